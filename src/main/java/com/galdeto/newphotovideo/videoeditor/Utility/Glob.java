package com.galdeto.newphotovideo.videoeditor.Utility;

/**
 * Values shared by the editor screens: the slide the preview shows, and the words that go with a
 * shared video.
 */
public class Glob {
    public static int statusCode = 0;
    public static String movieMakerName = "New Photo Video";
    public static String appStoreUrl = "https://play.google.com/store/apps/details?id=com.galdeto.newphotovideo";
}
