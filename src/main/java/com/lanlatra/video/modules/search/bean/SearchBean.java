package com.lanlatra.video.modules.search.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanlatra.bean2.ISimpleVideo;

/**
 * 搜索结果，推荐
 */
public class SearchBean implements ISimpleVideo {

    private int id; /* int true 记录ID */
    private transient CharSequence richText;  //影片名称 高亮
    private transient CharSequence richProtagonist; //主演 高亮
    private transient CharSequence richAuthor; //导演 高亮
    private int typeId; /* int true 影片类型/视频分类ID */
    private String typeName; /* string true 视频分类名称 */
    private int vodTotal; /* int true 总集数 */
    private int vodSerial; /* int true 更新集数 */
    private String vodDirector; /* string true 影片导演 */
    private String vodActor; /* string true 影片主演 */
    private String vodName; /* string true 影片名称 */
    protected String vodArea; /* string true 影片地区 */
    protected String vodYear; /* string true 影片年代 */
    private String vodDuration; /* string true 影片时长 */
    private String vodPic; /* string true 图片地址 */
    private String vodPicSlide; /* string true 轮播图地址 */
    private String vodPicThumb; /* string true 缩略图地址 */
    private float vodDoubanScore; /* number true 影片评分 */
    private String vodClass; /* string true 影片类型 */
    private int vodScore; /* number true 本站评分 */
    private int vodDoubanId; /* number true 影片豆瓣ID */
    private int vodIsend; /* number true 是否完结 */
    private String vodOuterChain; /* string true 视频资源 */
    private int vodScoreAll; /* number true 评分总分 */
    private HighLight highLight;
    private String lastName;  /* string true 片源名称 */

    public static class HighLight {
        private String vodName;
        private String vodActor;

        public String getVodActor() {
            return vodActor;
        }

        public String getVodName() {
            return vodName;
        }
    }

    public HighLight getHighLight() {
        return highLight;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getVodClass() {
        if (TextUtils.isEmpty(vodClass)) {
            return typeName;
        }
        return vodClass;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    public CharSequence getRichText() {
        return richText == null ? vodName : richText;
    }

    public CharSequence getRichActor() {
        return richProtagonist == null ? vodActor : richProtagonist;
    }

    public String getVodActor() {
        return vodActor;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public CharSequence getDisplayActor() {
        return getRichActor();
    }

    public float getVodDoubanScore() {
        return vodDoubanScore;
    }

    public String getVodName() {
        return vodName;
    }

    public CharSequence getDisplayName() {
        return getRichText();
    }

    public void setRichText(CharSequence richText) {
        this.richText = richText;
    }

    public String getVodPicThumb() {
        return vodPicThumb;
    }

    public void setRichActor(CharSequence richProtagonist) {
        this.richProtagonist = richProtagonist;
    }

    @Override
    public int getTotalCount() {
        return vodTotal;
    }

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Override
    @Nullable
    public String getLastName() {
        return lastName;
    }

    @Override
    public int getVodSerial() {
        return vodSerial;
    }

    @Override
    public boolean isFinished() {
        return vodIsend == 1;
    }
}
