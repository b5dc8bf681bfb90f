/*
 * Holds one medal, read from JSON and passed between components as a Parcelable. The picture
 * getters do not return the stored picture strings. Instead they ask MedalImageHelper for an image
 * keyed by medalId, level and a state name, and the stored strings only travel through the Parcel.
 * All thirteen fields are written and read in one fixed order.
 */
package com.lanlatra.video.modules.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.lanlatra.basic.gson.TimeTypeAdapter;

import app.medal.image.MedalImageHelper;

/** 勋章 */
public class MedalBean implements Parcelable {
    private int id;
    private int medalId;
    private int level;
    private int award;
    private String defaultPic;
    private String lightPic;
    private String light1Pic;
    private String light2Pic;
    private int isLight;    //0未点亮  1已点亮
    @JsonAdapter(value = TimeTypeAdapter.class)
    private long lightTime;
    private String name;
    private String desc;
    private String ruleName;

    public MedalBean() {
    }

    public int getAward() {
        return award;
    }

    public String getDefaultPic() {
        return getPic("default");
    }

    public String getDesc() {
        return desc;
    }

    public int getIsLight() {
        return isLight;
    }

    public int getLevel() {
        return level;
    }

    public String getLight1Pic() {
        return getPic("light1");
    }

    public String getLightPic() {
        return getPic("light");
    }

    public long getLightTime() {
        return lightTime;
    }

    public int getMedalId() {
        return medalId;
    }

    /**
     * The picture getters route here, passing "default", "light" and "light1"; a medal with
     * medalId 3 and level 2 gets the image for 3, 2 and that state.
     */
    public String getPic(String state) {
        return MedalImageHelper.getMedalImage(medalId, level, state);
    }

    public String getRuleName() {
        return ruleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor; the four
        // picture strings travel even though the getters compute their result instead.
        dest.writeInt(this.id);
        dest.writeInt(this.medalId);
        dest.writeInt(this.level);
        dest.writeInt(this.award);
        dest.writeString(this.defaultPic);
        dest.writeString(this.lightPic);
        dest.writeString(this.light1Pic);
        dest.writeString(this.light2Pic);
        dest.writeInt(this.isLight);
        dest.writeLong(this.lightTime);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.ruleName);
    }

    /**
     * Reads the thirteen values back in writeToParcel's order.
     */
    protected MedalBean(Parcel in) {
        this.id = in.readInt();
        this.medalId = in.readInt();
        this.level = in.readInt();
        this.award = in.readInt();
        this.defaultPic = in.readString();
        this.lightPic = in.readString();
        this.light1Pic = in.readString();
        this.light2Pic = in.readString();
        this.isLight = in.readInt();
        this.lightTime = in.readLong();
        this.name = in.readString();
        this.desc = in.readString();
        this.ruleName = in.readString();
    }

    public static final Creator<MedalBean> CREATOR = new Creator<MedalBean>() {
        @Override
        public MedalBean createFromParcel(Parcel source) {
            return new MedalBean(source);
        }

        @Override
        public MedalBean[] newArray(int size) {
            return new MedalBean[size];
        }
    };
}
