package com.ixmerex.apksure.clicker;

import android.view.View;

import com.ixmerex.apksure.ui.activities.OnViewTap;

/**
 * View 点击辅助类 <br/>
 * <p>
 * 统一管理 View 的 OnClick 事件<br/>
 * <b>该类配合{@link OnViewTap}, 使不同层次的业务处理机制能够响应同一处回调消息</b><br/>
 * <br/>
 * <p>
 * <b>此类实现原理</b>: <br/>
 * <p>
 * 在此类内部对 View 的 OnClickListener 接口方法重写以充当该 View 的唯一实现类, 并在事件响应后依次向上层传递事件消息
 * <br/>
 */
public final class Clicker {

    /**
     * Instances exist only inside onClick. Each call builds a fresh one.
     */
    private Clicker() {
    }

    /**
     * 给 View 设置拦截标记
     *
     * @param v      被监听的 View
     * @param parent 将该Tap事件视为为 parent 导致，并获取 parent 的 tagObject 一并传递
     */
    public static void setInterrupterTag(View v, OnViewTap parent) {
        setInterrupterTag(v, parent, true);
    }

    /**
     * 给 View 设置拦截标记
     *
     * @param v      被监听的 View
     * @param parent 将该Tap事件视为为 parent 导致，并获取 parent 的 tagObject 一并传递
     */
    public static void setInterrupterTag(View v, OnViewTap parent, boolean weak) {
        // The Tag goes under the view's tag id, so Dispatcher's upward walk reaches parent when it
        // passes through v.
        Tag tag = Tag.tag(parent, weak);
        Tag.setTag(v, tag);
    }

    /**
     * 给 View 添加事件处理逻辑
     *
     * @param v      监听事件的 View
     * @param action 业务层级的事件处理逻辑
     */
    public static void onClick(View v, Object action) {
        Clicker clicker = new Clicker();
        clicker.bind(v, action);
    }

    private boolean bind(View v, Object action) {
        if (v == null || action == null) {
            return false;
        }
        // ======== 兼容 Boolean 类型
        if (action instanceof Boolean) {
            // true binds a plain tap with no attached object. false binds nothing.
            action = ((Boolean) action) ? Click.tap() : null;
        }
        // ======== 无事件处理器，不绑定 ===========================================
        if (action == null) {
            return false;
        }
        // ======== 事件处理器为 OnViewTap 类型 ===========================================
        if (action instanceof OnViewTap) {
            // TapDispatcher holds this handler weakly unless it implements Strength.
            v.setOnClickListener(new TapDispatcher(action));
            return true;
        }
        // ======== 事件处理器为 Click 类型 ===========================================
        if (action instanceof Click) {
            Click info = (Click) action;
            // A Click with tap disabled sets no click listener but still counts as bound.
            if (info.isEnableType(Click.TAP_TYPE)) {
                v.setOnClickListener(new TapDispatcher(info));
            }
            info.isEnableType(Click.LONG_CLICK_TYPE);
            return true;
        }
        // ======== 事件处理器为 OnClickListener 类型 ===========================================
        if (action instanceof View.OnClickListener) {
            // The order matters: an object that is both a click and a long-click listener only
            // gets the click listener.
            v.setOnClickListener((View.OnClickListener) action);
            return true;
        }
        if (action instanceof View.OnLongClickListener) {
            v.setOnLongClickListener((View.OnLongClickListener) action);
            return true;
        }
        if (action instanceof Object) {
            // Any other non-null action is dispatched through TapDispatcher, which holds it
            // weakly.
            v.setOnClickListener(new TapDispatcher(action));
            return true;
        }
        return false;
    }

}
