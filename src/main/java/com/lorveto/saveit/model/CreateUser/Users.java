/*
 * Gson model of the user record returned inside CreateUserSuccess. Each field maps a snake_case
 * JSON key through @SerializedName. @Expose matters only if the Gson instance is built to require
 * it. Keys missing from the response leave booleans false, strings null and id 0, so absent flags
 * read as not granted. Besides the server-side flags, it echoes the country, device type, OS
 * version, app version and device id sent in createuser.
 */
package com.lorveto.saveit.model.CreateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {

    /**
     * This is kept as the raw string the server sends and is never parsed here, so any comparison
     * or date handling is up to the caller.
     */
    @SerializedName("last_date_of_subscription")
    @Expose
    private String last_date_of_subscription;
    /**
     * The purchase and access flags below are independent booleans, and nothing here makes them
     * consistent with one another.
     */
    @SerializedName("is_purchase_unlimited")
    @Expose
    private boolean is_purchase_unlimited;
    @SerializedName("is_purchase_watermark")
    @Expose
    private boolean is_purchase_watermark;
    @SerializedName("is_only_banner")
    @Expose
    private boolean is_only_banner;
    @SerializedName("is_purchase_ads")
    @Expose
    private boolean is_purchase_ads;
    @SerializedName("is_full_access")
    @Expose
    private boolean is_full_access;
    /**
     * Only a flag is stored here. Comparing latest_version with the installed version is left to
     * the caller.
     */
    @SerializedName("is_force_update")
    @Expose
    private boolean is_force_update;
    /**
     * This is held as a String, so comparing versions as text orders "10" before "9". Parse it
     * before comparing numerically.
     */
    @SerializedName("latest_version")
    @Expose
    private String latest_version;

    /**
     * The request sends app_version as an int, but it is read back as a String, so the two must be
     * converted before comparing.
     */
    @SerializedName("app_version")
    @Expose
    private String app_version;
    @SerializedName("os_version")
    @Expose
    private String os_version;
    @SerializedName("device_type")
    @Expose
    private String device_type;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("device_id")
    @Expose
    private String device_id;
    /**
     * This is declared after the other flags, but Gson matches by key name, so field order does
     * not affect parsing.
     */
    @SerializedName("is_purchase_subscription")
    @Expose
    private boolean is_purchase_subscription;

    public String getLast_date_of_subscription() {
        return last_date_of_subscription;
    }

    public void setLast_date_of_subscription(String last_date_of_subscription) {
        this.last_date_of_subscription = last_date_of_subscription;
    }

    /**
     * This field is placed between the methods, which Gson allows because it finds fields by
     * reflection regardless of position. Its value stays 0 when the key is absent.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The getters use the getIs_ prefix rather than isX, so callers and any bean-based tools must
     * use these exact names.
     */
    public boolean getIs_purchase_subscription() {
        return is_purchase_subscription;
    }

    public void setIs_purchase_subscription(boolean is_purchase_subscription) {
        this.is_purchase_subscription = is_purchase_subscription;
    }

    public boolean getIs_purchase_unlimited() {
        return is_purchase_unlimited;
    }

    public void setIs_purchase_unlimited(boolean is_purchase_unlimited) {
        this.is_purchase_unlimited = is_purchase_unlimited;
    }

    public boolean getIs_purchase_watermark() {
        return is_purchase_watermark;
    }

    public void setIs_purchase_watermark(boolean is_purchase_watermark) {
        this.is_purchase_watermark = is_purchase_watermark;
    }

    public boolean getIs_only_banner() {
        return is_only_banner;
    }

    public void setIs_only_banner(boolean is_only_banner) {
        this.is_only_banner = is_only_banner;
    }

    public boolean getIs_purchase_ads() {
        return is_purchase_ads;
    }

    public void setIs_purchase_ads(boolean is_purchase_ads) {
        this.is_purchase_ads = is_purchase_ads;
    }

    public boolean getIs_full_access() {
        return is_full_access;
    }

    public void setIs_full_access(boolean is_full_access) {
        this.is_full_access = is_full_access;
    }

    public boolean getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(boolean is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getLatest_version() {
        return latest_version;
    }

    public void setLatest_version(String latest_version) {
        this.latest_version = latest_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
