/*
 * Holds one comment as four strings, namely type, id, text and upvote count, with plain getters
 * and setters and no checks.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

/**
 * 日志评论
 */
public class CommentModule {
    private String commenttype;
    private String commentid;
    private String comment;
    /**
     * The upvote count is text, so callers must parse it before doing arithmetic and handle null
     * or non-numeric values themselves.
     */
    private String upvotecount;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommenttype() {
        return commenttype;
    }

    public void setCommenttype(String commenttype) {
        this.commenttype = commenttype;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getUpvotecount() {
        return upvotecount;
    }

    public void setUpvotecount(String upvotecount) {
        this.upvotecount = upvotecount;
    }
}
