/*
 * Read-only view of a liked video with its display data, offered through ISimpleVideo. It declares
 * no setters and no constructor, so within the code shown its fields are never assigned. Only the
 * getters read them.
 */
package com.lanlatra.bean2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class VideoLikeDetail extends VideoLike implements ISimpleVideo {
    private String vodName; //电影名字
    private String vodPicThumb; //电影海报
    private int vodSerial; //最终更新至
    private int vodTotal; //电影总集数
    private float vodScore; //自己评分
    private float vodDoubanScore; //评分
    private String tag; //标签
    private String serialStr;
    private String vodActor; //演员
    private String typeName; //类型
    private int vodIsend; //是否完结


    private String vodClass;
    protected String vodArea; //地区
    protected String vodYear; //年份
    private String lastName;

    @Override
    public String getVodClass() {
        // Uses typeName when vodClass is null or empty, the same rule the history and
        // recommendation types follow.
        return TextUtils.isEmpty(vodClass) ? typeName : vodClass;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }


    public String getVodActor() {
        return vodActor;
    }


    public float getVodDoubanScore() {
        return vodDoubanScore;
    }

    public String getVodName() {
        return vodName;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public String getVodPicThumb() {
        return vodPicThumb;
    }

    @Override
    public int getTotalCount() {
        return vodTotal;
    }

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Nullable
    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public int getVodSerial() {
        return vodSerial;
    }

    @Override
    public boolean isFinished() {
        // Only vodIsend equal to 1 counts as finished; any other value returns false.
        return vodIsend == 1;
    }
}
