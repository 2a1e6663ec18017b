/*
 * An immutable holder filled once by the constructor with all seven values and read through
 * getters. The data list is kept as the caller passed it, so later changes to that list show
 * through getData.
 */
package com.ixmerex.apksure.model;

import com.ixmerex.apksure.api.Store;

import java.util.List;

/** One section of a store's home page: its header, display type and apps. */
public class HomeItemModel {
    private final int id;
    private final String area;
    private final String header;
    private final String subHeader;
    private final String type;
    /**
     * The section's apps, typed by the item class nested in Store's response.
     */
    private final List<Store.Data.Type.Item> data;
    private final String key;

    public HomeItemModel(int id, String area, String header, String subHeader, String type,
                         List<Store.Data.Type.Item> data, String key) {
        this.id = id;
        this.area = area;
        this.header = header;
        this.subHeader = subHeader;
        this.type = type;
        this.data = data;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getHeader() {
        return header;
    }

    public String getSubHeader() {
        return subHeader;
    }

    public String getType() {
        return type;
    }

    public List<Store.Data.Type.Item> getData() {
        return data;
    }

    public String getKey() {
        return key;
    }
}
