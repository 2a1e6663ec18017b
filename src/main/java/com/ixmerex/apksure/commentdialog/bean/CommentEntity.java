package com.ixmerex.apksure.commentdialog.bean;

/** The item types of the comment lists: a comment, a reply, "more replies", and the empty placeholder. */
public final class CommentEntity {
    public static final int TYPE_COMMENT_PARENT = 1;
    public static final int TYPE_COMMENT_CHILD = 2;
    public static final int TYPE_COMMENT_MORE = 3;
    public static final int TYPE_COMMENT_EMPTY = 4;

    private CommentEntity() {
    }
}
