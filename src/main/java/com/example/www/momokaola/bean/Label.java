package com.example.www.momokaola.bean;

/**
 * A post label, as listed by findLabel.
 */
public class Label {
}
