package com.example.www.momokaola.bean;

/**
 * A user in the follow and fans lists; istrue is the follow state.
 */
public class UserInfo {

    public String userid;
    public String headimg;
    public String nickname;
    public String gradeName;
    public int grade;
    /**
     * An int follow flag, not a boolean.
     */
    public int istrue;
}
