package com.galdeto.newphotovideo.collagemaker.other;

/**
 * Display names of the apps the collage maker knows by package: itself and the apps it shares to.
 */
public class AppPackages {

    /** The app's name, or the package itself for an unknown one. */
    public static String getAppName(String packageName) {
        if ("com.galdeto.newphotovideo".equals(packageName)) {
            return "New Photo Video";
        } else if ("com.whatsapp".equals(packageName)) {
            return "WhatsApp";
        } else if ("com.facebook.katana".equals(packageName)) {
            return "Facebook";
        } else if ("com.instagram.android".equals(packageName)) {
            return "Instagram";
        }
        return packageName;
    }
}
