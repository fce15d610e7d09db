package com.example.www.momokaola.bean;

/**
 * An encyclopedia entry (symptom, illness, estimate, drill, age or ranking); letters is set by the app only.
 */
public class Illness {

    public String id;
    public String name;
    public String title;
    /**
     * Filled by the app, not the server; IllnessPinyinComparator sorts on it.
     */
    public String letters;
    public String pet_age;
    public String man_age;
    public String describe;
    public String content;
}
