/*
 * JSON-backed extended user profile holding tags, a slogan, an address, a longitude, and province,
 * city and area IDs with their names, plus a free-form extra object. Only setters are declared
 * here. Each one writes a single key through putJsonValueSafe and returns this profile, so calls
 * can be chained. Detail stores an instance as a nested object and builds a new one from that
 * object when it is read.
 */
package com.lanritra.api.user;

import com.lanritra.data.JsonEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户扩展信息
 */
public final class Profile extends JsonEntity {

    /**
     * 标签
     */
    private static String TAGS = "tags";

    /**
     * 位置服务
     */
    private static String POSITIONED = "positioned";

    /**
     * 地址
     */
    private static String ADDRESS = "address";

    /**
     * 经度
     */
    private static String LONGITUDE = "longitude";

    /**
     * 口号
     */
    private static String SLOGAN = "slogan";

    /**
     * 所在省份ID
     */
    private static String PROVINCE = "province";

    /**
     * 所在省份名称
     */
    private static String PROVINCE_NAME = "provinceName";

    /**
     * 所在城市ID
     */
    private static String CITY = "city";

    /**
     * 所属城市名称
     */
    private static String CITY_NAME = "cityName";

    /**
     * 所属区域ID
     */
    private static String AREA = "area";

    /**
     * 所属区域名称
     */
    private static String AREA_NAME = "areaName";

    private static String EXTRA = "extra";

    public Profile() {
        // Delegates to the JSON constructor with null instead of an existing object.
        this(null);
    }

    public Profile(JSONObject jObj) {
        super(jObj);
    }

    public Profile setAddress(String address) {
        return putJsonValueSafe(this, ADDRESS, address);
    }

    public Profile setArea(String area) {
        return putJsonValueSafe(this, AREA, area);
    }

    public Profile setAreaName(String areaName) {
        return putJsonValueSafe(this, AREA_NAME, areaName);
    }

    /**
     * Province, city and area take ID strings; their display names go through the matching name
     * setters.
     */
    public Profile setCity(String city) {
        return putJsonValueSafe(this, CITY, city);
    }

    public Profile setCityName(String cityName) {
        return putJsonValueSafe(this, CITY_NAME, cityName);
    }

    /**
     * Stored as a nested object under its own key.
     */
    public Profile setExtra(JSONObject extra) {
        return putJsonValueSafe(this, EXTRA, extra);
    }

    public Profile setLongitude(double longitude) {
        return putJsonValueSafe(this, LONGITUDE, longitude);
    }

    public Profile setProvince(String province) {
        return putJsonValueSafe(this, PROVINCE, province);
    }

    public Profile setProvinceName(String provinceName) {
        return putJsonValueSafe(this, PROVINCE_NAME, provinceName);
    }

    public Profile setSlogan(String slogan) {
        return putJsonValueSafe(this, SLOGAN, slogan);
    }

    /**
     * Tags are stored as a JSON array, the only array-valued setter in this class.
     */
    public Profile setTags(JSONArray tags) {
        return putJsonValueSafe(this, TAGS, tags);
    }
}
