package com.example.www.momokaola.bean;

import java.util.List;

/**
 * The hot search terms and the user's own search history.
 */
public class SearchEntity {

    /**
     * Each term is wrapped in a search object, not a plain String.
     */
    public List<search> hotSearch;
    public List<search> userSearch;
}
