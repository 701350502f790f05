/*
 * One saved page: a history row (bookmark 0) or a bookmark (bookmark 1) in HisBookHelper.
 */
package com.lorveto.saveit.model;

public class URLItem {
    private String title;
    private String url;
    private int bookmark;

    public URLItem(String title, String url, int bookmark) {
        this.title = title;
        this.url = url;
        this.bookmark = bookmark;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isBookmark() {
        return bookmark == 1;
    }
}
