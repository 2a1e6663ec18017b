/*
 * A vertical card built in code with an image above three text lines for a shared link's title,
 * text and site name. setLinkFromMeta fills or blanks all four and shows or hides the card. One
 * listener on the whole card forwards the current meta to the OnLinkClick and does nothing until
 * both a link and a listener are set.
 */
package com.lanritra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import richlink.ShareLinkMeta;

/**
 * A shared link inside a message: image, title, description and site; hidden until a link is
 * set. A click hands the link to the click listener.
 */
public class ShareContentView extends LinearLayout {

    public interface OnLinkClick {
        void onClick(View view, ShareLinkMeta meta);
    }

    private final ImageView mImage;
    private final TextView mTitle, mContent, mSite;
    private ShareLinkMeta mMeta;
    private OnLinkClick mClick;

    public ShareContentView(Context context) {
        this(context, null);
    }

    public ShareContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        addView(mImage = new ImageView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTitle = new TextView(context));
        addView(mContent = new TextView(context));
        addView(mSite = new TextView(context));
        setVisibility(GONE);
        // mMeta and mClick are read when the click happens, so later calls to setLinkFromMeta or
        // setClickListener take effect without registering again; a GONE card gets no clicks.
        setOnClickListener(v -> {
            if (mClick != null && mMeta != null) {
                mClick.onClick(v, mMeta);
            }
        });
    }

    /**
     * A null meta hides the card and blanks every text and the image, so a reused view keeps
     * nothing of an earlier link.
     */
    public void setLinkFromMeta(ShareLinkMeta meta) {
        mMeta = meta;
        setVisibility(meta != null ? VISIBLE : GONE);
        mTitle.setText(meta != null ? meta.getLinkTitle() : null);
        mContent.setText(meta != null ? meta.getDataContent() : null);
        mSite.setText(meta != null ? meta.getSiteName() : null);
        String image = meta != null ? meta.getResolvedAvatarUrl() : null;
        // Without an image url the earlier picture is cleared explicitly; with one, Glide loads
        // into the view and replaces any request already made on it.
        if (image != null) {
            Glide.with(mImage).load(image).into(mImage);
        } else {
            mImage.setImageDrawable(null);
        }
    }

    public void setClickListener(OnLinkClick click) {
        mClick = click;
    }
}
