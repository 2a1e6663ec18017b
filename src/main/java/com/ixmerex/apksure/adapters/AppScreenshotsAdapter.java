/*
 * Shows a list of screenshot addresses as images in item_screenshot rows, loaded through Glide
 * with a cross-fade, full disk caching and fitCenter scaling. Tapping any image turns the whole
 * list into LocalMedia entries and opens PictureSelector's external preview at the tapped index.
 * The user can then move through every screenshot there. The context given to the constructor is
 * cast to Activity for that preview, so it has to be an Activity.
 */
package com.ixmerex.apksure.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ixmerex.apksure.R;
import com.ixmerex.apksure.ui.view.pictureselector.GlideEngine;
import com.ixmerex.apksure.utils.saf.Debug;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

public class AppScreenshotsAdapter extends RecyclerView.Adapter<AppScreenshotsAdapter.AppViewHolder> {

    /**
     * Kept as the caller's list object; its size drives getItemCount, and its order drives the
     * preview index.
     */
    private final ArrayList<String> screenShotsList;
    private final Context mContext;
    private Boolean isVertical = false;

    public AppScreenshotsAdapter(ArrayList<String> list, Context context) {
        screenShotsList = list;
        mContext = context;
    }

    @Override
    public AppViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Debug.D("AppScreenshotsAdapter 3");

        View view ;

            view =  LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_screenshot, parent, false);
        Debug.D("AppScreenshotsAdapter 4");


        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, final int position) {
        // Built again on each bind. With cross-fade enabled, the previous drawable fades out while
        // the loaded one fades in.
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();


            Glide.with(mContext)
                    .load(screenShotsList.get(position))
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(holder.screenshotImage);

            // The listener is reset on every bind, so a recycled holder opens the preview for its
            // current position.
            holder.screenshotImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built on each tap with one entry per address, in list order, so the tapped
                    // position points at the same screenshot in the preview.
                    List<LocalMedia> list = new ArrayList<>(screenShotsList.size());

                    for (String item : screenShotsList) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(item);
                        list.add(media);

                    }
                    // openExternalPreview starts the preview at the tapped index within the full
                    // list.
                    PictureSelector.create((Activity) mContext)
                            .setPictureStyle(new PictureParameterStyle())
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, list);
                }
            });



    }

    @Override
    public int getItemCount() {
        return screenShotsList.size();
    }

    /**
     * Defers to the base class, which returns RecyclerView.NO_ID.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    class AppViewHolder extends RecyclerView.ViewHolder {
        final ImageView screenshotImage;
        private final TextView tv_card_number;
        AppViewHolder(View itemView) {
            super(itemView);
            screenshotImage = itemView.findViewById(R.id.pop_item_image);
            tv_card_number = itemView.findViewById(R.id.tv_card_number);
        }
    }
}
