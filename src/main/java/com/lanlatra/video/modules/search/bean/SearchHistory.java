/*
 * A saved search keyword together with the time it was created, in epoch milliseconds. It
 * implements Parcelable so entries can cross component boundaries. The public constructor stamps
 * the current time. The Parcel constructor restores the saved time instead, so an entry keeps its
 * original timestamp after parcelling.
 */
package com.lanlatra.video.modules.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SearchHistory implements Parcelable {

    private String searchWord;//关键词
    private long searchTime;

    public static final Creator<SearchHistory> CREATOR = new Creator<SearchHistory>() {
        @Override
        public SearchHistory createFromParcel(Parcel in) {
            return new SearchHistory(in);
        }

        @Override
        public SearchHistory[] newArray(int size) {
            return new SearchHistory[size];
        }
    };

    /**
     * The reads mirror writeToParcel, a string and then a long. They do not call the public
     * constructor, so the time is not re-stamped.
     */
    protected SearchHistory(Parcel in) {
        searchWord = in.readString();
        searchTime = in.readLong();
    }

    /**
     * Stamps the creation time with System.currentTimeMillis. The keyword stays null until
     * setSearchWord is called.
     */
    public SearchHistory() {
        this.searchTime = System.currentTimeMillis();
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(searchWord);
        dest.writeLong(searchTime);
    }
}
