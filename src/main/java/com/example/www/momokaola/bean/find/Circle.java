/*
 * Plain holder for one circle post, with public fields and no logic; the counters and the isPraise
 * and isCollect flags are ints, and the pictures are a list of strings.
 */
package com.example.www.momokaola.bean.find;

import java.util.ArrayList;

/**
 * A circle post: releaseType 2 is pictures, 3 is a video.
 */
public class Circle {

    public String circleId;
    public int releaseType;
    public String headimg;
    public String nickname;
    public String createTimeStr;
    public String describe;
    public String title;
    public int topNum;
    public int isPraise;
    public int collectNum;
    public int isCollect;
    public ArrayList<String> circleImgs;
    public String vedioUrl;
    public String coverImage;
}
