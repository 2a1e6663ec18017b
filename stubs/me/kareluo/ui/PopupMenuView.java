package me.kareluo.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for kareluo's UI library (me.kareluo.ui popup option menus, not served): a popup list
 * of a menu resource's items under the view it is shown at; a tap tells the listener the item's
 * position and closes it.
 */
public class PopupMenuView {
    private final Context context;
    private final List<OptionMenu> menus = new ArrayList<>();
    private OptionMenuView.OnOptionMenuClickListener listener;

    public PopupMenuView(Context context, int menuRes, Menu menu) {
        this.context = context;
        new MenuInflater(context).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) menus.add(new OptionMenu(menu.getItem(i)));
        }
    }

    public void setOnMenuClickListener(OptionMenuView.OnOptionMenuClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        PopupWindow window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menus.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(menus.get(i).getTitle());
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setOnClickListener(v -> {
                if (listener == null || listener.onOptionMenuClick(position, menus.get(position))) window.dismiss();
            });
            list.addView(item);
        }
        // Always a plain white drop-down of text rows under the anchor, where the library draws
        // its bubble with an arrow.
        window.showAsDropDown(anchor);
    }
}
