/*
 * Plain holder for one article, with public fields and no logic; articleImgs holds its images as
 * strings.
 */
package com.example.www.momokaola.bean;

import java.util.ArrayList;

/**
 * A must-read article.
 */
public class Article {

    public String articleId;
    public int isCollection;
    public String title;
    public String describe;
    public String nickname;
    public String createTimeStr;
    public int evaluateNum;
    public ArrayList<String> articleImgs;
}
