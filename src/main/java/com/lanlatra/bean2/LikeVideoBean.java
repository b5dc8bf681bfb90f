/*
 * A liked video entry that implements ISimpleVideo and is parceled between components. Most fields
 * are read-only. The intro, collect flag and collect id have setters, so callers can change those
 * in place. Class and finished state are derived in getVodClass and isFinished rather than
 * returned raw.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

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

  public int getCollectId() {
    return collectId;
  }

  public String getFilmVodIntro() {
    return filmVodIntro;
  }

  @Override
  public String getVodClass() {
    // Falls back to typeName when vodClass is null or empty, so a row with no class string still
    // shows its type. If both are missing, the result is null.
    if (TextUtils.isEmpty(vodClass)) {
      return typeName;
    } else {
      return vodClass;
    }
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

  /**
   * The ISimpleVideo total count comes from the vodTotal field.
   */
  @Override
  public int getTotalCount() {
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
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeInt(this.vodId);
    dest.writeString(this.vodName);
    dest.writeString(this.vodActor);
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

  @Override
  public boolean isFinished() {
    // Only the value 1 counts as finished; 0, 2 or anything else reads as not finished.
    return vodIsend == 1;
  }

  public LikeVideoBean() {
  }

  /**
   * Mirror of writeToParcel. A new field needs a write and a read at the same position, or every
   * later field is read from the wrong slot.
   */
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
   * Android looks up this CREATOR by name. newArray only allocates an array of nulls of the given
   * size.
   */
  public static final Parcelable.Creator<LikeVideoBean> CREATOR =
      new Parcelable.Creator<LikeVideoBean>() {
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
