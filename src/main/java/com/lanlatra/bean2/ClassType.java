/*
 * A category with an id, a name and two type ids, parceled in the order id, name, typeOneId,
 * typeTwoId. Only id and name have setters.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassType implements Parcelable {

  private int id;
  private String name;
  
  private int typeOneId;
  private int typeTwoId;

  public ClassType() {
  }

  public int getId() {
    return id;
  }

  /**
   * Builds a new two-element array on each call, type one first, so a caller changing it does not
   * touch this object.
   */
  public int[] getTypeIds() {
    return new int[]{getTypeOneId(), getTypeTwoId()};
  }

  public String getName() {
    return name;
  }

  public int getTypeOneId() {
    return typeOneId;
  }

  public int getTypeTwoId() {
    return typeTwoId;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeInt(this.typeOneId);
    dest.writeInt(this.typeTwoId);
  }

  /**
   * Must mirror writeToParcel exactly, int, string, int, int; a misaligned read returns wrong
   * values rather than failing.
   */
  protected ClassType(Parcel in) {
    this.id = in.readInt();
    this.name = in.readString();
    this.typeOneId = in.readInt();
    this.typeTwoId = in.readInt();
  }

  public static final Parcelable.Creator<ClassType> CREATOR = new Parcelable.Creator<ClassType>() {
    @Override
    public ClassType createFromParcel(Parcel source) {
      return new ClassType(source);
    }

    @Override
    public ClassType[] newArray(int size) {
      return new ClassType[size];
    }
  };
}
