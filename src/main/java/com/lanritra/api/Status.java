/*
 * Declares shared status codes as interface constants; all twelve are negative and distinct,
 * running from -2000 down to -2011 one apart.
 */
package com.lanritra.api;

/**
 * 状态码
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public interface Status {

    /**
     * 初始状态
     */
    int STATUS_NONE = -2000;

    int STATUS_DOING = -2001;

    /**
     * 成功状态
     */
    int STATUS_SUCCEED = -2002;

    int STATUS_FAIL = -2003;

    int STATUS_PENDING = -2004;

    int STATUS_CANCEL = -2005;

    int STATUS_UNREAD = -2006;

    int STATUS_UPLOADING = -2007;

    // Distinct from STATUS_NONE despite the similar name: -2008 against -2000.
    int STATUS_NONE_INITIAL = -2008;

    int STATUS_ERROR = -2009;

    int STATUS_ARGS_INVALID = -2010;

    int STATUS_ALREADY_DONE = -2011;
}
