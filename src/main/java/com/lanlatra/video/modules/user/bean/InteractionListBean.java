/*
 * One interaction record read by Gson. Both content fields pass through the comment content
 * adapter and createdAt through the time adapter; only type has a getter.
 */
package com.lanlatra.video.modules.user.bean;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.CommentContentGsonTypeAdapter;

/** 互动列表 */
public class InteractionListBean {
  private int commentId;
  @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
  private String commentContent;
  private int id;
  @JsonAdapter(value = CommentContentGsonTypeAdapter.class)
  private String replyContent;
  private int replyId;
  private int replyMemberId;
  private int memberId;
  private String nickname;
  private int type;  //自己视频被评论   = 0    自己评论被回复   = 1   视频被点赞   = 2  自己内容被分享    = 3
  private int vodId;
  private String vodName;
  private String vodPic;
  private String vodActor;
  @JsonAdapter(value = TimeTypeAdapter.class)
  private long createdAt;

  private int likeCount;
  private int isLike;    //1是  2否

  /**
   * Values follow the field's comment, from 0 for a comment on one's own video to 3 for shared
   * content.
   */
  public int getType() {
    return type;
  }
}
