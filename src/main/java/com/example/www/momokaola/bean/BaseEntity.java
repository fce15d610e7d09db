package com.example.www.momokaola.bean;

/**
 * Server response envelope carrying one object: code "1" means success, info is the message.
 */
public class BaseEntity<T> {

    /**
     * A string here, compared with "1", unlike BaseLisyEntity's int code.
     */
    public String code;
    public String info;
    public T data;

    public T getData() {
        return data;
    }
}
