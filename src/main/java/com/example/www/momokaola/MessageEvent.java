package com.example.www.momokaola;

/**
 * EventBus event; RetrofitFactory posts "needlogin" when the server asks the user to log in.
 */
public class MessageEvent {

    /**
     * Matched with equals, so the text must be exactly "needlogin" to open login.
     */
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
