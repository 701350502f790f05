/*
 * A video found on the page now shown: its address and either its size ("3.0 MB") or its quality
 * label ("720p").
 */
package com.lorveto.saveit.model;

public class URLVideo {
    private String url;
    private String size;

    public URLVideo(String url, String size) {
        this.url = url;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }
}
