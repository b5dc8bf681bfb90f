/*
 * A basic video summary that implements ISimpleVideo, built by Gson from varied JSON and passed
 * between components as a Parcelable. Alternate keys accept id or Id and tags or tag. updatedAt
 * goes through TimeTypeAdapter and tags through VideoTagTypeAdapter. The parcel carries nineteen
 * fields, but tags and lastName are not part of it, so a copy rebuilt from a Parcel has both null.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.gson.TimeTypeAdapter;
import com.lanlatra.gsonadapter.VideoTagTypeAdapter;

import java.util.List;

public class SimpleVideo implements ISimpleVideo, Parcelable {

  /**
   * Static factory, equivalent to the public no-argument constructor.
   */
  public static SimpleVideo create() {
    return new SimpleVideo();
  }

  /**
   * Gson reads either id or Id here and writes id on output.
   */
  @SerializedName(value = "id", alternate = {"Id"})
  private int id;
  private String vodName;
  private String vodPicThumb;
  private int vodSerial;
  private int vodTotal;
  private float vodScore;
  private int vodIsend;
  private String vodActor;
  private float vodDoubanScore;
  private int vodDoubanId;
  private String vodClass;
  private int upmanId;
  private String upmanName;
  private int vodHits;
  /**
   * typeName, vodArea and vodYear are protected, so subclasses can reach them directly.
   */
  protected String typeName;
  protected String vodArea;
  protected String vodYear;
  /**
   * TimeTypeAdapter turns the updatedAt value into this long; it is parceled with writeLong and
   * readLong.
   */
  @JsonAdapter(TimeTypeAdapter.class)
  @SerializedName(value = "updatedAt")
  private long updatedTime;
  private String vodSlogan;

  /**
   * Read from either the tags or the tag key, through VideoTagTypeAdapter.
   */
  @JsonAdapter(VideoTagTypeAdapter.class)
  @SerializedName(value = "tags", alternate = "tag")
  private List<VideoTag> tags;

  private String lastName;

  /**
   * Returns the stored list itself, which is null when neither key was present or after rebuilding
   * from a Parcel.
   */
  public List<VideoTag> getTags2() {
    return tags;
  }

  public int getUpmanId() {
    return upmanId;
  }

  public String getUpmanName() {
    return upmanName;
  }

  public String getVodActor() {
    return vodActor;
  }

  public float getVodDoubanScore() {
    return vodDoubanScore;
  }

  public int getVodHits() {
    return vodHits;
  }

  public String getVodPicThumb() {
    return vodPicThumb;
  }

  public float getVodScore() {
    return vodScore;
  }

  public String getVodSlogan() {
    return vodSlogan;
  }

  /**
   * Empty only when the name is null and the id is 0 together. A video with id 5 and no name is
   * not empty.
   */
  public boolean isEmpty() {
    return vodName == null && id == 0;
  }

  public void setVodClass(String vodClass) {
    this.vodClass = vodClass;
  }

  public void setVodName(String vodName) {
    this.vodName = vodName;
  }

  public SimpleVideo() {

  }


  @Override
  public String getVodClass() {
    // Falls back to typeName when vodClass is null or empty; if both are missing, the result is
    // null.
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

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public int getTotalCount() {
    return vodTotal;
  }

  /**
   * Returns the same vodName field that setVodName writes.
   */
  public String getVideoName() {
    return vodName;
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
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.vodName);
    dest.writeString(this.vodPicThumb);
    dest.writeInt(this.vodSerial);
    dest.writeInt(this.vodTotal);
    dest.writeFloat(this.vodScore);
    dest.writeInt(this.vodIsend);
    dest.writeString(this.vodActor);
    dest.writeFloat(this.vodDoubanScore);
    dest.writeInt(this.vodDoubanId);
    dest.writeString(this.vodClass);
    dest.writeInt(this.upmanId);
    dest.writeString(this.upmanName);
    dest.writeInt(this.vodHits);
    dest.writeString(this.typeName);
    dest.writeString(this.vodArea);
    dest.writeString(this.vodYear);
    dest.writeLong(this.updatedTime);
    dest.writeString(this.vodSlogan);
  }

  @Override
  public boolean isFinished() {
    // Only the value 1 counts as finished; any other value reads as not finished.
    return vodIsend == 1;
  }

  public int getId() {
    return id;
  }

  /**
   * Mirror of writeToParcel. A new field needs a read at the same position as its write, or every
   * later field is read from the wrong slot.
   */
  protected SimpleVideo(Parcel in) {
    this.id = in.readInt();
    this.vodName = in.readString();
    this.vodPicThumb = in.readString();
    this.vodSerial = in.readInt();
    this.vodTotal = in.readInt();
    this.vodScore = in.readFloat();
    this.vodIsend = in.readInt();
    this.vodActor = in.readString();
    this.vodDoubanScore = in.readFloat();
    this.vodDoubanId = in.readInt();
    this.vodClass = in.readString();
    this.upmanId = in.readInt();
    this.upmanName = in.readString();
    this.vodHits = in.readInt();
    this.typeName = in.readString();
    this.vodArea = in.readString();
    this.vodYear = in.readString();
    this.updatedTime = in.readLong();
    this.vodSlogan = in.readString();
  }

  /**
   * Android looks up this CREATOR by name to rebuild SimpleVideo instances from a Parcel.
   */
  public static final Parcelable.Creator<SimpleVideo> CREATOR =
      new Parcelable.Creator<SimpleVideo>() {
        @Override
        public SimpleVideo createFromParcel(Parcel source) {
          return new SimpleVideo(source);
        }

        @Override
        public SimpleVideo[] newArray(int size) {
          return new SimpleVideo[size];
        }
      };
}
