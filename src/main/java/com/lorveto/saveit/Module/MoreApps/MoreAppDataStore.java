/*
 * The one app getMoreApps picked, as showPopUpDialog shows it.
 */
package com.lorveto.saveit.Module.MoreApps;

/**
 * Holds the single app's details as plain mutable fields. Each setter stores its argument
 * unchanged and each getter returns the stored field, with no checks or conversions. A String
 * field that is never set reads as null. id and appname are written through their setters here,
 * but they have no getter in this class.
 */
public class MoreAppDataStore {
    private int id;
    private String appname;
    private String appicon;
    private String appurl;
    private String adTitle;
    private String adMsg;

    public void setId(int id) {
        this.id = id;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdMsg() {
        return adMsg;
    }

    public void setAdMsg(String adMsg) {
        this.adMsg = adMsg;
    }
}
