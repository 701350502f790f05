/*
 * Maps one JSON app record onto fields through Gson. Each @SerializedName gives the exact JSON
 * key, so Gson fills the fields directly and the getters and setters play no part in parsing.
 * @Expose only matters when the Gson instance is built to skip fields that lack it, and every
 * field here carries it. Keys missing from the JSON leave the defaults: null for strings, 0 for id
 * and false for both booleans.
 */
package com.lorveto.saveit.Module.MoreApps;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with no declared constructor, so Gson creates it through the implicit
 * no-argument constructor and then writes each matching field.
 */
public class Apps {
    /**
     * Stays 0 when the JSON has no id key.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("icon_url")
    @Expose
    private String icon_url;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("latest_version")
    @Expose
    private String latest_version;
    /**
     * Stays false when the JSON has no is_only_banner key.
     */
    @SerializedName("is_only_banner")
    @Expose
    private boolean is_only_banner;
    @SerializedName("generated_in_app")
    @Expose
    private String generated_in_app;
    @SerializedName("developer_apps")
    @Expose
    private String developer_apps;
    @SerializedName("developer_name")
    @Expose
    private String developer_name;
    @SerializedName("developer_site")
    @Expose
    private String developer_site;
    @SerializedName("contact_format")
    @Expose
    private String contact_format;
    @SerializedName("share_format")
    @Expose
    private String share_format;
    @SerializedName("contact_email")
    @Expose
    private String contact_email;

    /**
     * The key is spelled messge_of_ad and must match the JSON exactly. The Java field can be
     * renamed freely, but changing this annotation string stops the field from being filled.
     */
    @SerializedName("messge_of_ad")
    @Expose
    private String messge_of_ad;

    @SerializedName("title_of_ad")
    @Expose
    private String title_of_ad;


    /**
     * Defaults to false when the key is absent, so a missing flag reads as not forced.
     */
    @SerializedName("is_force_update")
    @Expose
    private boolean is_force_update;


    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    /**
     * Named after the field rather than in isX style; Gson reads the field itself, so this name
     * has no effect on parsing.
     */
    public boolean getIs_only_banner() {
        return is_only_banner;
    }

    public void setIs_only_banner(boolean is_only_banner) {
        this.is_only_banner = is_only_banner;
    }

    public String getGenerated_in_app() {
        return generated_in_app;
    }

    public void setGenerated_in_app(String generated_in_app) {
        this.generated_in_app = generated_in_app;
    }

    public String getDeveloper_apps() {
        return developer_apps;
    }

    public void setDeveloper_apps(String developer_apps) {
        this.developer_apps = developer_apps;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public void setDeveloper_name(String developer_name) {
        this.developer_name = developer_name;
    }

    public String getDeveloper_site() {
        return developer_site;
    }

    public void setDeveloper_site(String developer_site) {
        this.developer_site = developer_site;
    }

    public String getContact_format() {
        return contact_format;
    }

    public void setContact_format(String contact_format) {
        this.contact_format = contact_format;
    }

    public String getShare_format() {
        return share_format;
    }

    public void setShare_format(String share_format) {
        this.share_format = share_format;
    }

    public String getContact_email() {
        return contact_email;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getMessge_of_ad() {
        return messge_of_ad;
    }

    public void setMessge_of_ad(String messge_of_ad) {
        this.messge_of_ad = messge_of_ad;
    }

    public String getTitle_of_ad() {
        return title_of_ad;
    }

    public void setTitle_of_ad(String title_of_ad) {
        this.title_of_ad = title_of_ad;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
