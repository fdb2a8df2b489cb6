/*
 * Application subclass whose onCreate only calls the superclass; it also declares a static
 * initialized flag.
 */
package com.galdeto.newphotovideo.videoeditor.Other;

import android.app.Application;

public class MyApplication extends Application {

    public static boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();

    }
}
