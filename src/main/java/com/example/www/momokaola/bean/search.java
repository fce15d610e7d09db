package com.example.www.momokaola.bean;

/**
 * One search term.
 */
public class search {

    /**
     * The field shares the class's name, so a term is read as entry.search.
     */
    public String search;
}
