package com.ixmerex.apksure.commentdialog.multi;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** The comment rows of the comment management page; the same rows as the comment dialogs. */
public class CommentFragmentMutiAdapter extends CommentDialogMutiAdapter {

    public CommentFragmentMutiAdapter(List<MultiItemEntity> data) {
        super(data);
    }
}
