/*
 * Keeps per-comment reply paging and expansion state, all transient, tied to one
 * SquareRecommendComment fixed at construction. Its reply list and count fall back to the
 * comment's own replies when no full list has been set.
 */
package com.lanlatra.video.modules.square.bean;

import java.util.List;

/**
 * 广场推荐评论回复更多
 */
public class SquareRecommendCommentReplyMore {
    public static final int PAGE_COUNT = 10;

    public transient boolean expansion = false;
    public transient boolean expansioned = false;
    public transient int commentPosition;
    public transient boolean isLoadEnd = false;
    public transient int cacheOff = 0;
    public transient boolean loading = false;
    public transient int page = 1;
    public transient List<SquareRecommendCommentReply> replyListCache;
    private transient List<SquareRecommendCommentReply> allReplyList;
    /**
     * Starts at -1 until assigned, while page starts at 1 and cacheOff at 0.
     */
    public transient int firstReplyPosition = -1;


    private final SquareRecommendComment comment;

    public SquareRecommendCommentReplyMore(SquareRecommendComment comment) {
        this.comment = comment;
    }

    public List<SquareRecommendCommentReply> getAllReplyList() {
        // Links each reply back to the owning comment on every call, since setAllReplyList stores
        // the list without doing so.
        if (allReplyList != null) {
            for (SquareRecommendCommentReply r : allReplyList) {
                r.comment = comment;
            }
        }
        return allReplyList;
    }

    public void setAllReplyList(List<SquareRecommendCommentReply> allReplyList) {
        this.allReplyList = allReplyList;
    }

    public SquareRecommendComment getComment() {
        return comment;
    }

    public int getReplyCount() {
        // An empty full list counts as absent; for example an empty allReplyList with three inline
        // replies yields 3, and no lists at all yields 0.
        if (allReplyList != null && !allReplyList.isEmpty()) {
            return allReplyList.size();
        }

        List<SquareRecommendCommentReply> replyList = comment.getReplyList();
        if (replyList == null) {
            return 0;
        }
        return replyList.size();
    }
}
