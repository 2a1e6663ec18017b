package com.ixmerex.apksure.flag;

/** Status codes of tasks: each state has its own negative value. */
public interface Status {
    int STATUS_NONE = -2000;
    int STATUS_DOING = -2001;
    int STATUS_SUCCEED = -2002;
    int STATUS_FAIL = -2003;
    int STATUS_PENDING = -2004;
    int STATUS_CANCEL = -2005;
    int STATUS_UNREAD = -2006;
    int STATUS_UPLOADING = -2007;
}
