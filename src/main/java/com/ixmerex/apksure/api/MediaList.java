/*
 * Wraps a list of GameDetail.Data.MediaItem with an int code and a message.
 */
package com.ixmerex.apksure.api;

import java.util.List;

public class MediaList {
    public List<GameDetail.Data.MediaItem> data;
    public int code;
    public String msg;
}
