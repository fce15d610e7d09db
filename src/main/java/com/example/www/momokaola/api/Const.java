/*
 * Holds shared string constants: preference keys for the stored token and the login state,
 * relative H5 page paths, and a directory for saved images. Most page paths end in an open query
 * such as id= or token=, so the caller appends the value before loading the page.
 */
package com.example.www.momokaola.api;

import android.os.Environment;

public class Const {

    //保存token的sharepreference名
    public static final String TOKEN = "token";

    //保存登录状态的sharepreference名
    public static final String LOGINTYPE = "logintype";
    public static final String NOLOGIN = "nologin";

    //h5地址
    public static final String ABOUT_US = "about-us.html";//关于我们
    public static final String PRIVACY="privacy.html";//隐私政策

    public static final String ARTICLE_DETAILS = "article-details.html?id=";//研究详情页面
    public static final String FIND_ARTICLE_DETAILS = "find-article-details.html?id=";//文章详情
    public static final String DISEASE_DETAIL = "disease-detail.html?id=";//疾病详情页面
    public static final String NOTE_DETAIL = "note-detail.html?id=";//笔记详情页面
    public static final String SAVE_DETAIL = "save-detail.html?id=";//保存详情页面
    public static final String CLINIC_DETAIL = "clinic-detail.html?id=";//推荐医疗机构详情
    public static final String DRILL_DETAIL = "drill-detail.html?id=";//临床详情页面
    public static final String SERVICE_DETAIL = "clinic-detail.html?id=";//服务机构页面
    public static final String PET_DETAIL = "pet-detail.html?id=";//我的宠物详情
    /**
     * Ends in token= rather than id=, so the caller appends the stored token instead of an item
     * id.
     */
    public static final String MY_RANK = "my-rank.html?token=";//我的积分和钱包页面

    //存放图片的地址
    public static String IMAGES_DIR = Environment.getExternalStorageDirectory() + "/MoMoKaoLa/";
}
