package com.example.www.momokaola.bean;

/**
 * A dot under the pet banner, selected for the page shown.
 */
public class BannerPoint {

    /**
     * Defaults to false, so a new dot starts unselected.
     */
    public boolean isSelected;
}
