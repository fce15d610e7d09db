package com.example.www.momokaola.bean.find;

import java.util.ArrayList;

/**
 * A feed row: an article when relateType is 1, a circle post otherwise.
 */
public class FindEntity {

    /**
     * Only one of circleInfo and articleInfo is meant to be read per row, chosen by this value.
     */
    public int relateType;
    public Circle circleInfo;
    public ArticleInfo articleInfo;

    /**
     * The article of a feed row.
     */
    public static class ArticleInfo {
        public String articleId;
        public String headimg;
        public String nickname;
        public String createTimeStr;
        public String title;
        public int topNum;
        public int isPraise;
        public int collectNum;
        public int isCollect;
        /**
         * Named articleImageList here but articleImgs in Article, so the two classes cannot share
         * one field name.
         */
        public ArrayList<String> articleImageList;
    }
}
