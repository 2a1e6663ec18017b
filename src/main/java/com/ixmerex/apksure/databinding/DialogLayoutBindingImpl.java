/*
 * Implements the dialog layout binding. Each of seven setters stores its value, sets one dirty bit
 * under the object lock and requests a rebind; executeBindings later turns the collected bits into
 * text and visibility updates. The title, message, checkbox, left, right and center texts are each
 * shown when non-null, and written as "" and hidden with GONE when null. contentLayout shows or
 * hides a FrameLayout holder and is passed on to fill it. The row holding the left and right
 * buttons is visible when either of those texts is non-null. Bit 0x80, set by invalidateAll from
 * the constructor, makes every block run and is the only bit that wires the three buttons to
 * Clicker.
 */
package com.ixmerex.apksure.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogLayoutBindingImpl extends DialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final android.widget.LinearLayout mboundView5;

    public DialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root LinearLayout 0, title 1, message 2, checkbox 3, content holder 4,
        // button row 5, left 6, center 7 and right 8, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Once mapBindings has resolved each view, that view's tag is set back to null.
        this.dialogLayoutCenterTV.setTag(null);
        this.dialogLayoutCheckBox.setTag(null);
        this.dialogLayoutLeftTV.setTag(null);
        this.dialogLayoutRightTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty before the first pass, so executeBindings runs every block,
        // including the one-time click wiring.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced with 0x80 alone; every block in executeBindings tests 0x80
                // together with its own bit, so this single bit is enough to redo all of them.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the setter that reports the same id through
        // notifyPropertyChanged; an unknown id changes nothing and returns false.
        if (28 == variableId) {
            setLeftText((java.lang.Object) variable);
        }
        else if (4 == variableId) {
            setCheckBoxText((java.lang.Object) variable);
        }
        else if (51 == variableId) {
            setTitleText((java.lang.Object) variable);
        }
        else if (6 == variableId) {
            setContentLayout((java.lang.Object) variable);
        }
        else if (38 == variableId) {
            setRightText((java.lang.Object) variable);
        }
        else if (3 == variableId) {
            setCenterText((java.lang.Object) variable);
        }
        else if (32 == variableId) {
            setMessageText((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@Nullable java.lang.Object LeftText) {
        // Every setter keeps this order: write the field, set its own bit under the lock (left
        // 0x1, checkbox 0x2, title 0x4, content 0x8, right 0x10, center 0x20, message 0x40),
        // notify listeners of the id, then request a rebind. Several setters in a row only OR more
        // bits, and one later pass handles them all.
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCheckBoxText(@Nullable java.lang.Object CheckBoxText) {
        this.mCheckBoxText = CheckBoxText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitleText(@Nullable java.lang.Object TitleText) {
        this.mTitleText = TitleText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setContentLayout(@Nullable java.lang.Object ContentLayout) {
        this.mContentLayout = ContentLayout;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setRightText(@Nullable java.lang.Object RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setCenterText(@Nullable java.lang.Object CenterText) {
        this.mCenterText = CenterText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessageText(@Nullable java.lang.Object MessageText) {
        this.mMessageText = MessageText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under one lock; the bits above 0x80 that are OR'd in
            // below go only into this local copy and never reach mDirtyFlags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object leftText = mLeftText;
        java.lang.Object checkBoxText = mCheckBoxText;
        java.lang.Object titleText = mTitleText;
        java.lang.Object contentLayout = mContentLayout;
        java.lang.Object rightText = mRightText;
        java.lang.Object centerText = mCenterText;
        java.lang.Object messageText = mMessageText;

        // The locals below hold computed visibilities and flags and keep their defaults when a
        // block is skipped. That is harmless because each view update at the end is guarded by the
        // same mask as the block that computed its value.
        int leftTextViewVISIBLEViewGONE = 0;
        boolean rightTextNull = false;
        boolean checkBoxTextNull = false;
        boolean titleTextNull = false;
        boolean leftTextNull = false;
        boolean contentLayoutNullMboundView5VISIBLEViewGONE = false;
        boolean leftTextNullMboundLlLeftTvVISIBLEViewGONE = false;
        int checkBoxTextNullViewVISIBLEViewGONE = 0;
        int titleTextNullViewVISIBLEViewGONE = 0;
        boolean centerTextNull = false;
        int centerTextNullViewVISIBLEViewGONE = 0;
        int messageTextNullViewVISIBLEViewGONE = 0;
        int contentLayoutNullViewVISIBLEViewGONE = 0;
        boolean messageTextNull = false;
        int rightTextNullViewVISIBLEViewGONE = 0;
        boolean rightTextNotNullLeftTextNull = false;
        boolean leftTextOrRightTextNotNull = true;
        int mboundView5VISIBLEViewGONE = 0;
        // 0x91 is left (0x1), right (0x10) and full (0x80): the button row depends on both texts,
        // so this block runs when either changes, while the left-button part inside uses only
        // 0x81.
        if ((dirtyFlags & 0x91L) != 0) {

                if ((dirtyFlags & 0x81L) != 0) {
                    if (leftText == null) {
                        leftTextNull = true;
                    } else {
                        leftTextNull = false;
                    }
                    if ((dirtyFlags & 0x81L) != 0) {
                        if (leftTextNull) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000000L;
                        }
                    }
                        if (leftTextNull) {
                            leftTextViewVISIBLEViewGONE = android.view.View.GONE;
                        } else {
                            leftTextViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        }
                }
                    // Evaluated whenever the outer block runs, even when only the right text
                    // changed, because the button row needs the current left value read from the
                    // field.
                    if (leftText != null) {
                        leftTextNullMboundLlLeftTvVISIBLEViewGONE = true;
                    } else {
                        leftTextNullMboundLlLeftTvVISIBLEViewGONE = false;
                    }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (leftTextNullMboundLlLeftTvVISIBLEViewGONE) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        // 0x40000 marks a null left text in the local mask and is tested again
                        // when the button-row visibility is computed.
                        dirtyFlags |= 0x40000L;
                    }
                }
        }
        // The remaining text blocks share this shape: null gives GONE and later an empty string,
        // non-null gives VISIBLE. Each mask is the value's own bit plus 0x80, for example 0x82 for
        // the checkbox and 0xc0 for the message.
        if ((dirtyFlags & 0x82L) != 0) {

                if (checkBoxText == null) {
                    checkBoxTextNull = true;
                } else {
                    checkBoxTextNull = false;
                }
                if ((dirtyFlags & 0x82L) != 0) {
                    if (checkBoxTextNull) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                    if (checkBoxTextNull) {
                        checkBoxTextNullViewVISIBLEViewGONE = android.view.View.GONE;
                    } else {
                        checkBoxTextNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
        }
        if ((dirtyFlags & 0x84L) != 0) {

                if (titleText == null) {
                    titleTextNull = true;
                } else {
                    titleTextNull = false;
                }
                if ((dirtyFlags & 0x84L) != 0) {
                    if (titleTextNull) {
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                    if (titleTextNull) {
                        titleTextNullViewVISIBLEViewGONE = android.view.View.GONE;
                    } else {
                        titleTextNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
        }
        if ((dirtyFlags & 0x88L) != 0) {

                // contentLayout is tested for non-null rather than null, so the holder is VISIBLE
                // when a layout is given and GONE otherwise.
                if (contentLayout != null) {
                    contentLayoutNullMboundView5VISIBLEViewGONE = true;
                } else {
                    contentLayoutNullMboundView5VISIBLEViewGONE = false;
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    if (contentLayoutNullMboundView5VISIBLEViewGONE) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                    if (contentLayoutNullMboundView5VISIBLEViewGONE) {
                        contentLayoutNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    } else {
                        contentLayoutNullViewVISIBLEViewGONE = android.view.View.GONE;
                    }
        }
        if ((dirtyFlags & 0x90L) != 0) {

                if (rightText == null) {
                    rightTextNull = true;
                } else {
                    rightTextNull = false;
                }
                if ((dirtyFlags & 0x90L) != 0) {
                    if (rightTextNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                    if (rightTextNull) {
                        rightTextNullViewVISIBLEViewGONE = android.view.View.GONE;
                    } else {
                        rightTextNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
        }
        if ((dirtyFlags & 0xa0L) != 0) {

                if (centerText == null) {
                    centerTextNull = true;
                } else {
                    centerTextNull = false;
                }
                if ((dirtyFlags & 0xa0L) != 0) {
                    if (centerTextNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                    if (centerTextNull) {
                        centerTextNullViewVISIBLEViewGONE = android.view.View.GONE;
                    } else {
                        centerTextNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                if (messageText == null) {
                    messageTextNull = true;
                } else {
                    messageTextNull = false;
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                    if (messageTextNull) {
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                    if (messageTextNull) {
                        messageTextNullViewVISIBLEViewGONE = android.view.View.GONE;
                    } else {
                        messageTextNullViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    }
        }
        // A null center text becomes "" so that CustomBinding.text receives a non-null value,
        // while the visibility computed above hides the view. When the center bit is clean the
        // local is set to null, but it goes unused, because the write below is guarded by the same
        // 0xa0 test.
        if ((dirtyFlags & 0xa0L) != 0) {

            if (centerTextNull) {
                centerText = "";
            }
        } else {
            centerText = null;
        }
        // True only when the left text is null (0x40000 was set in the left block) and the right
        // text field is non-null. rightText still holds the field value here, because its "" and
        // null substitutions come later.
        rightTextNotNullLeftTextNull = (dirtyFlags & 0x40100L) != 0 && (dirtyFlags & 0x40000L) != 0 && rightText != null;
        if ((dirtyFlags & 0x82L) != 0) {

            if (checkBoxTextNull) {
                checkBoxText = "";
            }
        } else {
            checkBoxText = null;
        }
        if ((dirtyFlags & 0x81L) != 0) {

            if (leftTextNull) {
                leftText = "";
            }
        } else {
            leftText = null;
        }
        if ((dirtyFlags & 0x84L) != 0) {

            if (titleTextNull) {
                titleText = "";
            }
        } else {
            titleText = null;
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            if (messageTextNull) {
                messageText = "";
            }
        } else {
            messageText = null;
        }
        if ((dirtyFlags & 0x90L) != 0) {

            if (rightTextNull) {
                rightText = "";
            }
        } else {
            rightText = null;
        }
        // the button row is shown when the left or the right button has text
        if ((dirtyFlags & 0x91L) != 0) {
            // The flag starts true and stays true when the left text is non-null; otherwise it
            // takes the right-only result. Example: left null and right "OK" gives VISIBLE, while
            // left and right both null gives GONE.
            if (!leftTextNullMboundLlLeftTvVISIBLEViewGONE) {
                leftTextOrRightTextNotNull = rightTextNotNullLeftTextNull;
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (leftTextOrRightTextNotNull) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if (leftTextOrRightTextNotNull) {
                mboundView5VISIBLEViewGONE = android.view.View.VISIBLE;
            } else {
                mboundView5VISIBLEViewGONE = android.view.View.GONE;
            }
        }
        // Only the 0x80 bit reaches this block, so the three buttons are passed to Clicker.onClick
        // with Click.tap() on the first pass and after invalidateAll, and never after a plain
        // setter call.
        if ((dirtyFlags & 0x80L) != 0) {

            com.ixmerex.apksure.clicker.Clicker.onClick(this.dialogLayoutCenterTV, com.ixmerex.apksure.clicker.Click.tap());
            com.ixmerex.apksure.clicker.Clicker.onClick(this.dialogLayoutLeftTV, com.ixmerex.apksure.clicker.Click.tap());
            com.ixmerex.apksure.clicker.Clicker.onClick(this.dialogLayoutRightTV, com.ixmerex.apksure.clicker.Click.tap());
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            com.ixmerex.apksure.binding.CustomBinding.text(this.dialogLayoutCenterTV, centerText);
            this.dialogLayoutCenterTV.setVisibility(centerTextNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.dialogLayoutCheckBox.setVisibility(checkBoxTextNullViewVISIBLEViewGONE);
            com.ixmerex.apksure.binding.CustomBinding.text(this.dialogLayoutCheckBox, checkBoxText);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // leftText is "" here when the field was null, so the view still receives text before
            // it is hidden.
            com.ixmerex.apksure.binding.CustomBinding.text(this.dialogLayoutLeftTV, leftText);
            this.dialogLayoutLeftTV.setVisibility(leftTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            com.ixmerex.apksure.binding.CustomBinding.text(this.dialogLayoutRightTV, rightText);
            this.dialogLayoutRightTV.setVisibility(rightTextNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            com.ixmerex.apksure.binding.CustomBinding.text(this.mboundView1, titleText);
            this.mboundView1.setVisibility(titleTextNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            com.ixmerex.apksure.binding.CustomBinding.text(this.mboundView2, messageText);
            this.mboundView2.setVisibility(messageTextNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // Visibility is set first, then the holder and the value, which may be null, are
            // handed to CustomBinding.inflateLayout.
            this.mboundView4.setVisibility(contentLayoutNullViewVISIBLEViewGONE);
            com.ixmerex.apksure.binding.CustomBinding.inflateLayout(this.mboundView4, contentLayout);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Applied when either button text changes, so clearing one text hides the whole row
            // only if the other is also null.
            this.mboundView5.setVisibility(mboundView5VISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftText
        flag 1 (0x2L): checkBoxText
        flag 2 (0x4L): titleText
        flag 3 (0x8L): contentLayout
        flag 4 (0x10L): rightText
        flag 5 (0x20L): centerText
        flag 6 (0x40L): messageText
        flag 7 (0x80L): null
    flag mapping end*/
}
