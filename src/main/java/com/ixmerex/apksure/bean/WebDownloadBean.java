/*
 * Fields are named after the JSON keys and have no setters, so only a reflective JSON parser fills
 * them. Every value is kept as a string, including version, size and ids.
 */
package com.ixmerex.apksure.bean;

/** What a web page hands the store to download a game, as JSON. */
public class WebDownloadBean {
    private String id;
    private String game_name;
    private String package_name;
    /**
     * Kept as text, so any numeric comparison must parse it first and handle text that isn't a
     * number.
     */
    private String version_num;
    private String version_name;
    private String down_url;
    private String package_size;
    private String game_grade_log_id;

    public String getId() {
        return id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getVersion_num() {
        return version_num;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDown_url() {
        return down_url;
    }

    public String getPackage_size() {
        return package_size;
    }

    public String getGame_grade_log_id() {
        return game_grade_log_id;
    }
}
