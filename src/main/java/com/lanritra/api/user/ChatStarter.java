package com.lanritra.api.user;

import android.content.Context;

import com.lanritra.api.CSDKSession;
import com.lanritra.api.Group;

/**
 * 自定义跳转参数
 */
public interface ChatStarter {

    /**
     * 是否响应跳转
     * @param context       上下文
     * @param sessionData   会话数据
     * @return              true 响应跳转事件 否则继续往下传递
     */
    boolean startChat(Context context, CSDKSession sessionData);

    /**
     * 是否响应分享跳转事件
     * @param context       上下文
     * @param extra         额外信息
     * @return              true 响应跳转事件 否则继续往下传递
     */
    boolean startShare(Context context, Object extra);
    /**
     * 点击进群邀请
     */
    boolean joinGroup(Context context, Group group);
}
