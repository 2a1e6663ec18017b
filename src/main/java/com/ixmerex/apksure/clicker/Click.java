package com.ixmerex.apksure.clicker;

/**
 * 用于在设置点击事件时同时携带额外信息
 */
public final class Click {

    /**
     * These values are bit flags combined in mType, so any new type needs its own distinct bit.
     */
    public final static int TAP_TYPE = 1;
    public final static int LONG_CLICK_TYPE = 2;

    // ====== 连击间隔缺省值
    public final static int DITHER_DEFAULT = 100;

    /**
     * By default only tap is enabled.
     */
    private int mType = TAP_TYPE;
    private boolean mCoverExist = false;
    private boolean mIterateBinding = true;
    private Object mObject;
    /**
     * TapDispatcher posts only when this is above 0. Null or 0 or less delivers the tap at once.
     */
    private Integer mDitherDuration = DITHER_DEFAULT, mResId;

    /**
     * A null target leaves mObject null.
     */
    public Click(Object target, boolean weak) {
        if (target != null) {
            this.object(target, weak);
        }
    }

    /**
     * @return 一个 TAP 事件
     */
    public static Click tap() {
        return tap(null);
    }

    /**
     * @param object 「事件关联对象」
     * @return Click
     */
    public static Click tap(Object object) {
        return tap(object, true);
    }

    /**
     * @param object 「事件关联对象」
     * @return Click
     */
    public static Click tap(Object object, boolean weak) {
        return tap(object, weak, null);
    }

    /**
     * @param object         「事件关联对象」
     * @param ditherDuration 双击间隔时长
     * @return 一个 TAP 事件
     */
    public static Click tap(Object object, boolean weak, Integer ditherDuration) {
        return new Click(object, weak).ditherDuration(ditherDuration);
    }

    /**
     * @param object 关联的对象
     * @param weak   是否使用对象的弱引用
     */
    public Click object(Object object, boolean weak) {
        if (object != null) {
            // Strings stay strongly held even when weak is requested. Other objects are wrapped so
            // the click does not keep them alive.
            if (weak && !(object instanceof String)) {
                object = new InnerWeak<>(object);
            }
        } else {
            object = null;
        }
        mObject = object;
        return this;
    }

    /**
     * 是否需要判断用于 DataBinding 的 ViewDataBinding 对象
     */
    public Click iterateBinding(boolean iterateBinding) {
        mIterateBinding = iterateBinding;
        return this;
    }

    /**
     * 双击 dither 间隔
     *
     * @param ditherDuration 双击 dither 间隔
     */
    public Click ditherDuration(Integer ditherDuration) {
        mDitherDuration = ditherDuration;
        return this;
    }

    /**
     * 资源 id
     *
     * @param resId id
     */
    public Click resId(Integer resId) {
        this.mResId = resId;
        return this;
    }

    /**
     * @param coverExist 是否存在覆盖按钮
     */
    public Click cover(boolean coverExist) {
        mCoverExist = coverExist;
        return this;
    }

    protected Object getObject() {
        Object object = mObject;
        if (object != null && object instanceof InnerWeak) {
            object = ((InnerWeak) object).get();
        }
        // Once the weak referent is collected, mObject is cleared, and later calls return null
        // without unwrapping again.
        if (object == null) {
            mObject = null;
        }
        return object;
    }

    protected Integer getResId() {
        return mResId;
    }

    /**
     * 单击事件触发类型
     *
     * @param type   单击事件触发类型
     * @param enable 该类型触发事件是否可执行
     */
    public boolean type(int type, boolean enable) {
        switch (type) {
            case TAP_TYPE:
                // For example, mType 3 with TAP disabled becomes 2.
                mType = enable ? (mType | TAP_TYPE) : (mType & ~TAP_TYPE);
                return true;
            case LONG_CLICK_TYPE:
                mType = enable ? (mType | LONG_CLICK_TYPE) : (mType & ~LONG_CLICK_TYPE);
                return true;
            default:
                // An unknown type leaves mType unchanged.
                return false;
        }
    }

    /**
     * @param type 单击事件触发类型
     * @return 判断 type 对应的单击事件触发类型是否可执行
     */
    protected boolean isEnableType(int type) {
        // This is true if any bit of type is enabled, so TAP_TYPE | LONG_CLICK_TYPE passes when
        // either one is on.
        return (type & mType) > 0;
    }

    protected Integer getDitherDuration() {
        return mDitherDuration;
    }

    protected boolean isCoverExist() {
        return mCoverExist;
    }

    protected boolean isIterateBinding() {
        return mIterateBinding;
    }

}
