package com.example.www.momokaola.bean;

/**
 * A pet race (e.g. cat or dog).
 */
public class Races {

    public String id;
    /**
     * The id is a String, like the other ids in these beans.
     */
    public String race;
}
