/*
 * Shows a theme as a card that holds a centred title and an optional message, stacked vertically.
 * init builds the views in code, so every constructor calls it, and the message starts hidden.
 * setTheme names the card and colours it from the given theme's own attributes, and setMessage
 * shows or hides the second line.
 */
package com.ixmerex.apksure.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixmerex.apksure.R;
import com.ixmerex.apksure.utils.Theme;
import com.ixmerex.apksure.utils.Utils;
import com.google.android.material.card.MaterialCardView;

public class ThemeView extends MaterialCardView {
    private TextView mThemeTitle;
    private TextView mThemeMessage;

    public ThemeView(@NonNull Context context) {
        super(context);
        init();
    }

    public ThemeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThemeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LinearLayoutCompat linearLayout = new LinearLayoutCompat(getContext());
        linearLayout.setOrientation(LinearLayoutCompat.VERTICAL);
        // The card is a FrameLayout, so its child takes FrameLayout params; centre gravity keeps
        // the column vertically centred when the card is taller than it.
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER;
        addView(linearLayout, linearLayoutParams);

        mThemeTitle = new AppCompatTextView(getContext());
        mThemeTitle.setGravity(Gravity.CENTER);
        mThemeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        LinearLayoutCompat.LayoutParams themeTitleParams = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(mThemeTitle, themeTitleParams);

        mThemeMessage = new AppCompatTextView(getContext());
        mThemeMessage.setGravity(Gravity.CENTER);
        mThemeMessage.setVisibility(View.GONE);
        LinearLayoutCompat.LayoutParams themeMessageParams = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(mThemeMessage, themeMessageParams);
    }

    /**
     * Colours are resolved through a ContextThemeWrapper around the given theme. Each card
     * therefore shows that theme's primary and accent colours, not those of the theme the view
     * runs under.
     */
    public void setTheme(Theme.ThemeDescriptor theme) {
        mThemeTitle.setText(theme.getName(getContext()));
        Context context = new ContextThemeWrapper(getContext(), theme.getTheme());

        final int colorPrimary = Utils.getThemeColor(context, R.attr.colorPrimary);
        setCardBackgroundColor(colorPrimary);
        final int accentColor = Utils.getThemeColor(context, R.attr.colorAccent);
        setStrokeColor(accentColor);
        mThemeTitle.setTextColor(accentColor);

        // Context.getColorStateList exists only from API 23, so older devices keep the card's
        // default ripple.
        if (Utils.apiIsAtLeast(23)) {
            setRippleColor(context.getColorStateList(R.color.selector_theme_card_ripple));
        }
        mThemeMessage.setTextColor(Utils.getThemeColor(context, android.R.attr.textColorPrimary));
    }

    public void setMessage(CharSequence message) {
        // Null hides the line; any other text, even empty, shows it.
        if (message == null) {
            mThemeMessage.setVisibility(View.GONE);
        } else {
            mThemeMessage.setVisibility(View.VISIBLE);
            mThemeMessage.setText(message);
        }
    }

    /**
     * Takes a string resource ID and always makes the line visible.
     */
    public void setMessage(int message) {
        mThemeMessage.setVisibility(View.VISIBLE);
        mThemeMessage.setText(message);
    }
}
