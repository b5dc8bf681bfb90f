/*
 * A video category entry with an id, a name, a sort key and a selection flag. It can be passed
 * between components as a Parcel.
 */
package com.lanlatra.video.modules.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassType implements Parcelable {

    private int type_id;
    private String type_name;
    private boolean isCheck;
    private int type_sort;

    public static final Creator<ClassType> CREATOR = new Creator<ClassType>() {
        @Override
        public ClassType createFromParcel(Parcel in) {
            return new ClassType(in);
        }

        @Override
        public ClassType[] newArray(int size) {
            return new ClassType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type_id, type_name and type_sort in this order. The Parcel constructor must read them
     * back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type_id);
        dest.writeString(type_name);
        dest.writeInt(type_sort);
    }

    public ClassType() {
    }

    /**
     * Restores the three parcelled fields in write order. Fields not read keep their Java
     * defaults.
     */
    protected ClassType(Parcel in) {
        type_id = in.readInt();
        type_name = in.readString();
        type_sort = in.readInt();
    }


}
