package com.lanritra.api.ui;

import android.view.View;

import com.lanritra.api.message.Struct;

/**
 * index counts within the sub-type named by type, not across the whole struct.
 */
public interface OnStructClickListener {

    /**
     * 消息体Struct点击事件.
     *
     * @param tv      TextView.
     * @param struct  struct.
     * @param content 需要展示的Label.
     * @param type    点击内容的类型.
     * @param index   对应的子类型中的下标.
     * @return 返回true则表明已被处理.
     */
    boolean onStructClick(View tv, Struct struct, CharSequence content, int type, int index);
}
