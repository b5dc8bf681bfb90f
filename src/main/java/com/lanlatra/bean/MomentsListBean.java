/*
 * A moments list item that Gson fills, mapping the blurb key to intro and picture to image. It
 * also travels between components as a Parcelable.
 */
package com.lanlatra.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MomentsListBean implements Parcelable {

  private String id;
  private String name;
  @SerializedName("blurb")
  private String intro;
  @SerializedName("picture")
  private String image;

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getIntro() {
    return intro;
  }

  public String getName() {
    return name;
  }

  private boolean isCheck;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.intro);
    dest.writeString(this.image);
  }

  public MomentsListBean() {
  }

  /**
   * Reads the four strings in the same order writeToParcel writes them. Parcel stores no field
   * names, so changing one order without the other silently swaps values such as name and intro.
   */
  protected MomentsListBean(Parcel in) {
    this.id = in.readString();
    this.name = in.readString();
    this.intro = in.readString();
    this.image = in.readString();
  }

  /**
   * Android looks up this CREATOR field by name to rebuild the bean from a Parcel.
   */
  public static final Parcelable.Creator<MomentsListBean> CREATOR =
      new Parcelable.Creator<MomentsListBean>() {
        @Override
        public MomentsListBean createFromParcel(Parcel source) {
          return new MomentsListBean(source);
        }

        @Override
        public MomentsListBean[] newArray(int size) {
          return new MomentsListBean[size];
        }
      };
}
