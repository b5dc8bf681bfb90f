/*
 * Picks originSize distinct random episode indexes out of a larger episode count and carries them
 * as a Parcelable. The choice is made in the constructor, or later in getIndexes. needSave flags a
 * choice made in getIndexes so the caller can persist it.
 */
package com.lanlatra.video.modules.player.bean2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class VideoLockedEpisode implements Parcelable {
    public transient boolean needSave;
    private final int originSize;
    private int[] indexes;

    public VideoLockedEpisode(int originSize, int size) {
        this.originSize = originSize;
        indexes = createIndexes(size);
    }

    protected VideoLockedEpisode(Parcel in) {
        originSize = in.readInt();
        int length = in.readInt();
        // A length of -1 means writeToParcel wrote a null array. A length of 0 gives an empty
        // array without reading from the parcel.
        if (length >= 0) {
            int[] indexes = new int[length];
            if (length > 0) {
                in.readIntArray(indexes);
            }
            this.indexes = indexes;
        }
    }

    private int[] createIndexes(int size) {
        // Returns null when size does not exceed originSize, for example originSize 5 with size 5.
        // Returns an empty array when originSize is 0 or less.
        if (originSize >= size) {
            return null;
        }
        if (originSize <= 0) {
            return new int[0];
        }
        Random random = new Random();
        Set<Integer> set = new HashSet<>(originSize);
        // Keeps drawing until there are originSize distinct values in 0..size-1. For example,
        // originSize 3 and size 10 could give {2, 7, 9}, in HashSet iteration order.
        while (set.size() < originSize) {
            set.add(random.nextInt(size));
        }

        int[] indexes = new int[originSize];
        int i = 0;
        for (Integer n :
                set) {
            indexes[i] = n;
            i++;
        }
        return indexes;
    }

    public int[] getIndexes(int size) {
        if (indexes == null) {
            // While indexes is still null, every call tries again, so a later, larger size can
            // produce them.
            indexes = createIndexes(size);
            if (indexes != null) {
                needSave = true;
            }
        }
        return indexes;
    }

    public int getOriginSize() {
        return originSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(originSize);
        if (indexes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(indexes.length);
            if (indexes.length > 0) {
                dest.writeIntArray(indexes);
            }
        }
    }

    public static final Creator<VideoLockedEpisode> CREATOR = new Creator<VideoLockedEpisode>() {
        @Override
        public VideoLockedEpisode createFromParcel(Parcel in) {
            return new VideoLockedEpisode(in);
        }

        @Override
        public VideoLockedEpisode[] newArray(int size) {
            return new VideoLockedEpisode[size];
        }
    };
}
