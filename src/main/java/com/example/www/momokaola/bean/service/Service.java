package com.example.www.momokaola.bean.service;

import java.util.ArrayList;
import java.util.List;

/**
 * A service listing; status alone is the answer of the follow, collect and like toggles.
 */
public class Service {

    /**
     * The toggles fill only this field, e.g. 1 on and 0 off for a collect; the rest stay unset.
     */
    public int status;
    public String id;
    public String name;
    public String logo;
    public double distance;
    public List<String> phone;
    public float star;
    public String createtime;
    public ArrayList<String> serviceImgs;
    public String type;
    public int collectionNo;
    public int isCollection;
    public int topNo;
    public int isTop;
}
