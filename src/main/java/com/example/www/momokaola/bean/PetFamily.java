package com.example.www.momokaola.bean;

/**
 * A pet family (breed) of a race; isSelected and letters are set by the app only.
 */
public class PetFamily {

    public String id;
    public String family;
    public String headimg;
    /**
     * An int flag, unlike BannerPoint's boolean isSelected.
     */
    public int isSelected;
    public String letters;
}
