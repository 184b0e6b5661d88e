package com.zaltavex.eventapp;

import android.app.Application;

import com.parse.Parse;

/**
 * Initialises the Parse SDK before any activity runs, with the application id and server URL of
 * res/values/strings.xml.
 */
public class EventApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }
}
