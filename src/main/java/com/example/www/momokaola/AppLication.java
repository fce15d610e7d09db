package com.example.www.momokaola;

import android.app.Application;

/**
 * The app's Application; keeps the instance so that code without a Context (the Retrofit
 * factories, SharedPreferenceUtils) can reach one.
 */
public class AppLication extends Application {

    private static AppLication instance;

    public static AppLication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, so getInstance returns null until the Application has been created.
        instance = this;
    }
}
