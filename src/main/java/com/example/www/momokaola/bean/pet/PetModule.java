package com.example.www.momokaola.bean.pet;

/**
 * A module of the encyclopedia; id "1" to "7" picks the screen it opens.
 */
public class PetModule {

    /**
     * A string, so the screen is chosen by comparing text "1" to "7".
     */
    public String id;
    public String name;
}
