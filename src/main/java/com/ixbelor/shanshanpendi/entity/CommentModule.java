/*
 * Bean for one comment: its id, type, text and upvote count, each a string with a plain getter and
 * setter.
 */
package com.ixbelor.shanshanpendi.entity;

public class CommentModule {
    private String commentid;
    private String commenttype;
    private String comment;
    /**
     * The upvote count is text, so incrementing it means parsing it to a number and writing a
     * string back.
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
