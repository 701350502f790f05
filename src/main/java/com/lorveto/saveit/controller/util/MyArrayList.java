package com.lorveto.saveit.controller.util;

import com.lorveto.saveit.model.URLVideo;

import java.util.ArrayList;

public class MyArrayList {
    /**
     * True when the list already holds a video with the same URL, so a resource seen twice is
     * offered once.
     */
    public static boolean CheckExist(ArrayList<URLVideo> list, URLVideo video) {
        for (URLVideo item : list) {
            if (item.getUrl().equals(video.getUrl())) {
                return true;
            }
        }
        return false;
    }
}
