/*
 * Models a paged video listing. It holds a status code and message, then a data block with
 * page_size, total_page, page and the list of video entries. Each entry carries media URLs, size,
 * dimensions, like and comment counts, and a linked game record.
 */
package com.ixmerex.apksure.gsyvideoplayer.bean;

import com.ixmerex.apksure.api.GameDetail;

import java.util.List;

public class Video {
    public int code = 0;
    public String msg = null;
    public DataBean data = null;

    public static class DataBean {
        public int page_size = 0;
        public int total_page = 0;
        public String page;
        public List<VideoDataBean> list;

        public static class VideoDataBean {
            public int id = 0;
            public double upload_at = 0;
            public int videoRes = 0;
            public String title;
            public String content;
            public String thumb;
            public String src;
            public String url;
            public String from_type_str;
            public int width;
            public int height;
            public long game_size;
            public int have_like = 0;
            public int like_count = 0;
            public int comment_count = 0;
            public int game_id;
            public GameDetail.Data game;

            /**
             * Only have_like equal to 1 counts as liked; the default 0 and any other value return
             * false.
             */
            public boolean isLiked(){
                return have_like == 1;
            }
        }
    }
}
