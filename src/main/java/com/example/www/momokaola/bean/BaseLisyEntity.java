package com.example.www.momokaola.bean;

import java.util.List;

/**
 * Server response envelope carrying a list: code 1 means success.
 */
public class BaseLisyEntity<T> {

    /**
     * An int here, so success is code == 1, not "1".
     */
    public int code;
    public String info;
    public List<T> data;
}
