/*
 * A plain mutable holder that pairs a DownloadAsync with an int id. No checks are made, so the
 * task may be null and ids may repeat across items.
 */
package com.lorveto.saveit.model;

import com.lorveto.saveit.controller.service.DownloadAsync;

public class TaskItem {
    private DownloadAsync async;
    private int id;

    public TaskItem(DownloadAsync async, int id) {
        this.async = async;
        this.id = id;
    }

    public DownloadAsync getAsync() {
        return async;
    }

    public void setAsync(DownloadAsync async) {
        this.async = async;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
