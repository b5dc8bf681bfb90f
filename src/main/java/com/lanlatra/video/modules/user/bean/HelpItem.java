/*
 * Holds one help entry: a title read from the "content" key, its body lines in contentList, and
 * transient fold state and views set by the UI.
 */
package com.lanlatra.video.modules.user.bean;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.text.span.IndentSpan;
import com.lanlatra.basic.util.ResourceExtKt;
import com.lanlatra.video.modules.user.widget.HelpContentTextView;

public class HelpItem {
  @SerializedName("content")
  private CharSequence title;
  /**
   * Cache of the built multi-line text; transient, so Gson neither reads nor writes it.
   */
  private transient CharSequence content;
  private String[] contentList;
  /** 最后一个 */
  public transient boolean last = false;
  /** 0 收起，1 展开 */
  public transient int expansionStatus = 0;
  public transient HelpContentTextView foldView;
  public transient View arrowView;
  public transient ObjectAnimator animator;
  public transient int foldHeight = -1;
  private int handleType;
  private int tagId;

  /**
   * 获取内容
   *
   * @param context context
   * @return 内容
   */
  public CharSequence getDisplayContent(Context context) {
    // Missing or empty lines give null, and a single line is returned as is without touching the
    // cache.
    if (contentList == null || contentList.length == 0) {
      return null;
    }

    if (contentList.length == 1) {
      return contentList[0];
    }

    if (content != null) {
      return content;
    }

    // Puts a newline and a star carrying a 10 dp IndentSpan before each line after the first, so
    // [a, b, c] becomes a, newline, star, b, newline, star, c; the first result is cached, so
    // later calls ignore the context and any change to contentList.
    SpannableStringBuilder sb = new SpannableStringBuilder();
    int padding = ResourceExtKt.dpToPx(context, 10.0F);
    for (int i = 0; i < contentList.length; i++) {
      sb.append(contentList[i]);
      if (i < contentList.length - 1) {
        SpannableString styleStr = new SpannableString("*");
        styleStr.setSpan(new IndentSpan(padding), 0, styleStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("\n");
        sb.append(styleStr);
      }
    }
    this.content = sb;
    return content;
  }

  public int getHandleType() {
    return handleType;
  }

  public CharSequence getTitle() {
    return title;
  }
}
