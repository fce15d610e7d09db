package com.example.www.momokaola.bean;

/**
 * The answer of a login: the token sent with later requests.
 */
public class User {

    /**
     * Stored under Const.TOKEN by LoginActivity after a successful login.
     */
    public String token;
}
