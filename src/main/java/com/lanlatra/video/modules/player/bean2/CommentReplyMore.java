/*
 * Holds paging and expansion state for one comment's replies. Comment.getMore creates it and keeps
 * it for that comment. Replies loaded beyond the embedded list are stored with setAllReplyList.
 * Callers read and update the public transient fields directly.
 */
package com.lanlatra.video.modules.player.bean2;

import java.util.List;

public class CommentReplyMore {

    public static final int PAGE_COUNT = 10;

    private final Comment comment;


    public transient List<CommentReply> replyListCache;
    /**
     * 当前展开状态
     */
    public transient boolean expansion = false;

    public transient boolean expansioned = false;

    public transient boolean isLoadEnd = false;
    /**
     * 已缓存的偏移量
     */
    public transient int cacheOff = 0;

    public transient int commentPosition;

    public transient boolean loading = false;

    public transient int page = 1;

    public transient int firstReplyPosition = -1;

    private transient List<CommentReply> allReplyList;

    public CommentReplyMore(Comment parent) {
        this.comment = parent;
    }


    public int getReplyCount() {
        // Uses the comment's embedded replies until a non-empty full list is set. With neither
        // list, the count is 0; for example, a null embedded list gives 0.
        if (allReplyList == null || allReplyList.isEmpty()) {
            List<CommentReply> list = comment.getReplyList();
            return list == null ? 0 : list.size();
        }
        return allReplyList.size();
    }

    public List<CommentReply> getAllReplyList() {
        if (allReplyList!= null) {
            // Sets each reply's owning comment before returning, the same way Comment.getReplyList
            // does.
            for (CommentReply reply : allReplyList) {
                reply.comment = comment;
            }
        }
        return allReplyList;
    }

    public Comment getComment() {
        return comment;
    }

    public void setAllReplyList(List<CommentReply> allReplyList) {
        this.allReplyList = allReplyList;
    }
}
