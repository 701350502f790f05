/*
 * Holds the fixed backend base URL and public static fields that any class can read or reassign;
 * weblinkurl starts out equal to BASE_URL.
 */
package com.lorveto.saveit.Constant;

public class Constants {

    public static final String BASE_URL = "http://backend.example";




    public static String videoUrl;
    public static int selectedVideoPos = 0;
    public static int contextPosition = 0;
    public static int selectedId;

    public static boolean isAdRemove = false;
    public static boolean isIntroComplete = false;

    public static String weblinkurl = BASE_URL;


}
