package com.lanritra.data;

/**
 * onMatch returns MATCHED, CONTINUE or BREAK. MatchInvoker skips the element on null or on any
 * other value.
 */
public interface Matchable<T> {
    /**
     * 获得匹配数量
     * @return 匹配数量
     */
    default int getMax() {
        // -1 means no limit on the number of matches.
        return -1;
    }

    /**
     * 是否匹配
     * @param m 模型对象
     * @return MATCHED：匹配，CONTINUE：不匹配，BREAK：立即跳出匹配
     */
    Integer onMatch(T m);

    //============================================================
    // <T>匹配标识</T>
    //============================================================
    /** 匹配 */
    static final int MATCHED                = -2001;

    /** 不匹配 */
    static final int CONTINUE               = -2002;

    /** 停止匹配 */
    static final int BREAK                  = -2003;
}
