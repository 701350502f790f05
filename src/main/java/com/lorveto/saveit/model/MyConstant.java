/*
 * Holds one shared string constant naming the app directory.
 */
package com.lorveto.saveit.model;

public class MyConstant {
    public static final String APP_DIR = "VidSaveVideoDownloader";
}
