package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.hlab.fabrevealmenu.helper.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.model.FABMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FABRevealMenu (the library is not served): a tap on the anchor button shows or
 * hides a column of the menu's items (app:menuRes or setMenu); a tap on an item tells the listener its id.
 */
public class FABRevealMenu extends LinearLayout {

    private OnFABMenuSelectedListener mListener;
    private final List<FABMenuItem> mItems = new ArrayList<>();

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menuRes".equals(attrs.getAttributeName(i)) && attrs.getAttributeResourceValue(i, 0) != 0) {
                setMenu(attrs.getAttributeResourceValue(i, 0)); // the layout's app:menuRes, as the library reads it
            }
        }
    }

    /** Takes the items of a menu resource. */
    public void setMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new android.view.MenuInflater(getContext()).inflate(menuRes, menu);
        List<FABMenuItem> items = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            items.add(new FABMenuItem(item.getItemId(), item.getTitle()));
        }
        setMenuItems(items);
    }

    public void setMenuItems(List<FABMenuItem> items) {
        mItems.clear();
        mItems.addAll(items);
        removeAllViews();
        for (FABMenuItem item : mItems) {
            TextView view = new TextView(getContext());
            view.setText(item.getTitle());
            view.setPadding(24, 16, 24, 16);
            view.setOnClickListener(v -> {
                setVisibility(GONE);
                if (mListener != null) {
                    mListener.onMenuItemSelected(v, item.getId());
                }
            });
            addView(view);
        }
    }

    public void bindAnchorView(View anchor) {
        anchor.setOnClickListener(v -> setVisibility(getVisibility() == VISIBLE || mItems.isEmpty() ? GONE : VISIBLE));
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        mListener = listener;
    }
}
