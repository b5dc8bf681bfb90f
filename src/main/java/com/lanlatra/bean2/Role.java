/*
 * Parcelable holder of a role's name and avatar URL. writeToParcel writes the two strings, the
 * Parcel constructor reads them back, and CREATOR builds instances and arrays from a Parcel.
 */
package com.lanlatra.bean2;

import android.os.Parcel;
import android.os.Parcelable;

public class Role implements Parcelable {

  private String name;
  private String avatarUrl;

  public String getName() {
    return name;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public Role() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeString(this.avatarUrl);
  }

  /**
   * Reads must follow the write order exactly, name then avatarUrl, or the two values swap.
   */
  protected Role(Parcel in) {
    this.name = in.readString();
    this.avatarUrl = in.readString();
  }

  public static final Creator<Role> CREATOR = new Creator<Role>() {
    @Override
    public Role createFromParcel(Parcel source) {
      return new Role(source);
    }

    @Override
    public Role[] newArray(int size) {
      return new Role[size];
    }
  };
}
