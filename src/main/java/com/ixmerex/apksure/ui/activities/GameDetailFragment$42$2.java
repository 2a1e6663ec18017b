package com.ixmerex.apksure.ui.activities;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * Clickable text span whose click only shows a toast with a fixed message in the fragment's
 * context; it sends nothing and changes no state.
 */
class GameDetailFragment$42$2
extends ClickableSpan {
    final GameDetailFragment$42 clickListener;

    GameDetailFragment$42$2(GameDetailFragment$42 gameDetailFragment$42) {
        this.clickListener = gameDetailFragment$42;
    }

    @Override
    public void onClick(View view) {
        // The length argument 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.clickListener.fragment.requireContext(), (CharSequence)"\u5df2\u63d0\u4ea4\u4e3e\u62a5\uff0c\u611f\u8c22\u60a8\u7684\u53cd\u9988", (int)0).show();
    }
}
