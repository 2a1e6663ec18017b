package com.lanritra.api;

/**
 * Result codes of the SDK. 2000 is success; 2001 a failed call; 2002 invalid arguments; 2003 an
 * error inside the SDK; 2005 a call the login may not make; 10001 an SDK not yet initialised.
 */
public class Code {

    public static final int CODE_SUCCEED = 2000;
    public static final int CODE_FAIL = 2001;
    public static final int CODE_PARAMS_INVALID = 2002;
    public static final int CODE_SYSTEM_ERROR = 2003;
    public static final int CODE_NONE_ACCESS = 2005;
    public static final int CODE_CLIENT_NONE_INITIAL = 10001;
}
