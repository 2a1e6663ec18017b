package com.lanritra.api.user;

import android.content.Context;

import com.lanritra.api.Listener;

/**
 * 分享链接
 */
public interface OnShareLinkClick extends Listener {

    /**
     * 是否响应分享链接跳转
     * @param context 上下文
     * @param shareLink 链接地址
     * @return true 响应事件 否则继续传递下去
     */
    boolean onShareLinkClickClicked(Context context, String shareLink);
}
