/*
 * Extends a history record with the video's display data: name, thumbnail, episode counts, scores,
 * cast, genre, region and year. Part of this data is exposed through ISimpleVideo. Fields are
 * filled through setters. The whole record is parcelled with the inherited fields first, then the
 * fields declared here.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class VideoHistoryDetail extends VideoHistory implements ISimpleVideo, Parcelable {
    private String vodName; //电影名字
    private String vodPicThumb; //电影海报
    private int vodSerial; //最终更新至
    private int vodTotal; //电影总集数
    private float vodScore; //自己评分
    private float vodDoubanScore; //评分
    private String tag; //标签
    /**
     * Like tag and vodScore, this field has no getter here and only leaves the object through the
     * Parcel.
     */
    private String serialStr;
    private String vodActor; //演员
    private String typeName; //类型
    private int vodIsend; //是否完结
    private String vodClass;
    protected String vodArea; //地区
    protected String vodYear; //年份
    private String lastName;

    public VideoHistoryDetail() {
    }

    public void setVodActor(String vodActor) {
        this.vodActor = vodActor;
    }

    public void setVodClass(String vodClass) {
        this.vodClass = vodClass;
    }

    public void setVodDoubanScore(float vodDoubanScore) {
        this.vodDoubanScore = vodDoubanScore;
    }

    public void setVodIsend(int vodIsend) {
        this.vodIsend = vodIsend;
    }

    public void setVodName(String vodName) {
        this.vodName = vodName;
    }

    public void setVodPicThumb(String vodPicThumb) {
        this.vodPicThumb = vodPicThumb;
    }

    public void setVodScore(float vodScore) {
        this.vodScore = vodScore;
    }

    public void setVodSerial(int vodSerial) {
        this.vodSerial = vodSerial;
    }

    public void setVodTotal(int vodTotal) {
        this.vodTotal = vodTotal;
    }

    @Override
    public String getVodClass() {
        // Falls back to typeName when vodClass is null or empty. For vodClass "" and typeName
        // "Drama" it returns "Drama".
        return TextUtils.isEmpty(vodClass) ? typeName : vodClass;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public int getTotalCount() {
        return vodTotal;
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

    public String getVodPicThumb() {
        return vodPicThumb;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first five writes repeat VideoHistory's layout exactly, because the Parcel
        // constructor reads them with super(in). The remaining writes must follow the same order
        // as the reads below it.
        dest.writeLong(this.duration);
        dest.writeInt(this.id);
        dest.writeInt(this.serial);
        dest.writeInt(this.vodId);
        dest.writeInt(this.playLine);
        dest.writeString(this.vodName);
        dest.writeString(this.vodPicThumb);
        dest.writeInt(this.vodSerial);
        dest.writeInt(this.vodTotal);
        dest.writeFloat(this.vodScore);
        dest.writeFloat(this.vodDoubanScore);
        dest.writeString(this.tag);
        dest.writeString(this.serialStr);
        dest.writeString(this.vodActor);
        dest.writeString(this.typeName);
        dest.writeInt(this.vodIsend);
        dest.writeString(this.vodClass);
        dest.writeString(this.vodArea);
        dest.writeString(this.vodYear);
        dest.writeString(this.lastName);
    }

    @Override
    public boolean isFinished() {
        // Only the value 1 counts as finished; 0 or any other value returns false.
        return vodIsend == 1;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    protected VideoHistoryDetail(Parcel in) {
        // Reads duration, id, serial, vodId and playLine first, matching the first five writes in
        // writeToParcel.
        super(in);
        this.vodName = in.readString();
        this.vodPicThumb = in.readString();
        this.vodSerial = in.readInt();
        this.vodTotal = in.readInt();
        this.vodScore = in.readFloat();
        this.vodDoubanScore = in.readFloat();
        this.tag = in.readString();
        this.serialStr = in.readString();
        this.vodActor = in.readString();
        this.typeName = in.readString();
        this.vodIsend = in.readInt();
        this.vodClass = in.readString();
        this.vodArea = in.readString();
        this.vodYear = in.readString();
        this.lastName = in.readString();
    }

    /**
     * Declared here so that unparcelling builds a VideoHistoryDetail, not the base class that the
     * inherited VideoHistory.CREATOR would build.
     */
    public static final Parcelable.Creator<VideoHistoryDetail> CREATOR = new Parcelable.Creator<VideoHistoryDetail>() {
        @Override
        public VideoHistoryDetail createFromParcel(Parcel source) {
            return new VideoHistoryDetail(source);
        }

        @Override
        public VideoHistoryDetail[] newArray(int size) {
            return new VideoHistoryDetail[size];
        }
    };

}
