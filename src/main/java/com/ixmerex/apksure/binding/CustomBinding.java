/*
 * Static helpers that apply loosely typed values to views. Text and images are handed to filler
 * and loader objects. A container gets children from a layout id, a detached view, a binding's
 * root, or a collection of any of these. Other helpers set a fixed top padding, the selected state
 * and a background resource. Each helper ignores value types it does not handle.
 */
package com.ixmerex.apksure.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixmerex.apksure.ui.view.ImageLoader;
import com.ixmerex.apksure.ui.view.TextFiller;

import java.util.Collection;

/**
 * 自定义DataBinding属性
 */
public class CustomBinding {

    public static void text(TextView textView, Object obj) {
        new TextFiller().set(textView, obj);
    }

    /**
     * 根据 Object 类型的不同 inflate 布局
     *
     * @param parent 父布局
     * @param child  子布局
     */
    public static void inflateLayout(View parent, Object child) {
        if (parent == null || !(parent instanceof ViewGroup) || child == null) {
            return;
        }
        if (child instanceof Integer) {
            // A layout id of 0 adds nothing. Otherwise it is inflated with attachToRoot true, so
            // the inflated root is added to parent.
            if (child.equals(0)) {
                return;
            }
            DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), (Integer) child, (ViewGroup) parent, true);
        } else if (child instanceof View && ((View) child).getParent() == null) {
            // The child copies the parent's own width and height; with a parent at MATCH_PARENT by
            // 200px, the child gets MATCH_PARENT by 200px. Without layout params, both are
            // WRAP_CONTENT.
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            ((ViewGroup) parent).addView((View) child, new ViewGroup.LayoutParams(width, height));
        } else if (child instanceof ViewDataBinding) {
            View root = ((ViewDataBinding) child).getRoot();
            // The root goes through the View branch, so the same detached-only rule applies.
            if (root != null && root.getParent() == null) {
                inflateLayout(parent, root);
            }
        } else if (child instanceof Collection && ((Collection) child).size() > 0) {
            Collection collection = (Collection) child;
            // Each element is handled recursively, so nested collections also work; elements of
            // unhandled types add nothing.
            for (Object obj : collection) {
                inflateLayout(parent, obj);
            }
        }
    }

    public static void setNotchPadding(View view, Object notch) {
        if (view == null) return;
        float scale = view.getResources().getDisplayMetrics().density;
        // With density 2.0: 20 * 2 + 0.5 = 40.5, truncated to 40, plus an unscaled 50 gives 90px.
        int topPadding = (int) (20 * scale + 0.5f) + 50;
        view.setPadding(view.getPaddingLeft(), topPadding, view.getPaddingRight(), view.getPaddingBottom());
    }


    public static void setSelected(View view, boolean isSelected) {
        if (view == null) return;
        view.setSelected(isSelected);
    }


    public static void setBackground(View view, Object obj) {
        if (view == null || obj == null) return;
        // Only an Integer is applied, as a background resource id; other types leave the
        // background unchanged.
        if (obj instanceof Integer) {
            view.setBackgroundResource((Integer) obj);
        }
    }

    public static void image(ImageView imageView, Object obj) {
        (new ImageLoader()).load(imageView, obj);
    }


}
