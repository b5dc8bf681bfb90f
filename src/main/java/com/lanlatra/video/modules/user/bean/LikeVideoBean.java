package com.lanlatra.video.modules.user.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanlatra.bean2.ISimpleVideo;

/**
 * Parcelable video entry that also serves as an ISimpleVideo. Writes and reads must stay in the
 * same field order, or every later field reads the wrong value.
 */
public class LikeVideoBean implements ISimpleVideo, Parcelable {

    private int id;
    private int vodId;
    private String vodName;
    private String vodActor;
    private float vodDoubanScore;
    private String vodPic;
    private String typeName;
    private String vodArea;
    private String vodYear;
    private int vodTotal;
    private int vodSerial;
    private int vodIsend;
    private String filmVodIntro;
    private int hasCollect;
    private int collectId;
    private String vodClass;
    private String lastName;

    public LikeVideoBean() {
    }

    public int getCollectId() {
        return collectId;
    }

    public String getFilmVodIntro() {
        return filmVodIntro;
    }

    // Falls back to the type name when no class is set
    @Override
    public String getVodClass() {
        // Both null and "" count as unset, and then typeName is returned, which may itself be
        // null.
        if (TextUtils.isEmpty(vodClass)) {
            return typeName;
        }
        return vodClass;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    public int getHasCollect() {
        return hasCollect;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    public String getVodActor() {
        return vodActor;
    }

    public float getVodDoubanScore() {
        return vodDoubanScore;
    }

    public int getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    @Override
    public int getVodTotal() {
        return vodTotal;
    }

    public String getVodPic() {
        return vodPic;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setFilmVodIntro(String filmVodIntro) {
        this.filmVodIntro = filmVodIntro;
    }

    public void setHasCollect(int hasCollect) {
        this.hasCollect = hasCollect;
    }

    @Override
    public String getVodArea() {
        return vodArea;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public int getVodSerial() {
        return vodSerial;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.vodId);
        dest.writeString(this.vodName);
        dest.writeString(this.vodActor);
        // The score is a float, so writeFloat and readFloat must stay paired; mixing in writeInt
        // would shift everything after it.
        dest.writeFloat(this.vodDoubanScore);
        dest.writeString(this.vodPic);
        dest.writeString(this.typeName);
        dest.writeString(this.vodArea);
        dest.writeString(this.vodYear);
        dest.writeInt(this.vodTotal);
        dest.writeInt(this.vodSerial);
        dest.writeInt(this.vodIsend);
        dest.writeString(this.filmVodIntro);
        dest.writeInt(this.hasCollect);
        dest.writeInt(this.collectId);
        dest.writeString(this.vodClass);
        dest.writeString(this.lastName);
    }

    /**
     * Only the value 1 counts as ended; 0 or any other value reads as not ended.
     */
    @Override
    public boolean isVodEnd() {
        return vodIsend == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    protected LikeVideoBean(Parcel in) {
        this.id = in.readInt();
        this.vodId = in.readInt();
        this.vodName = in.readString();
        this.vodActor = in.readString();
        this.vodDoubanScore = in.readFloat();
        this.vodPic = in.readString();
        this.typeName = in.readString();
        this.vodArea = in.readString();
        this.vodYear = in.readString();
        this.vodTotal = in.readInt();
        this.vodSerial = in.readInt();
        this.vodIsend = in.readInt();
        this.filmVodIntro = in.readString();
        this.hasCollect = in.readInt();
        this.collectId = in.readInt();
        this.vodClass = in.readString();
        this.lastName = in.readString();
    }

    /**
     * The framework finds CREATOR by this exact name through reflection, so it must stay public
     * static final and keep its name.
     */
    public static final Parcelable.Creator<LikeVideoBean> CREATOR = new Parcelable.Creator<LikeVideoBean>() {
        @Override
        public LikeVideoBean createFromParcel(Parcel source) {
            return new LikeVideoBean(source);
        }

        @Override
        public LikeVideoBean[] newArray(int size) {
            return new LikeVideoBean[size];
        }
    };
}
