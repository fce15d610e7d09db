package com.example.www.momokaola.bean;

import java.util.List;

/**
 * Answer of the file upload server: code "1" and the relative paths of the stored files.
 */
public class UpLoadEntity {

    public String code;
    /**
     * Paths are relative, so the upload server's address must be put in front to load them.
     */
    public List<String> url;
}
