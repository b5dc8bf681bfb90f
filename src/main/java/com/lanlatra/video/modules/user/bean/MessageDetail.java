/*
 * Extends Message with a video attached through a raw JSON element bound from the key newExtra.
 * getVideo decodes that element on its first call with the shared Gson instance from GsonProvider
 * and caches the outcome, using a private EMPTY sentinel so an extra without a usable video is
 * decoded only once.
 */
package com.lanlatra.video.modules.user.bean;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.basic.util.GsonProvider;
import com.lanlatra.bean2.ISimpleVideo;
import com.lanlatra.video.modules.index.bean2.Message;

public class MessageDetail extends Message {

    /**
     * Transient, so Gson neither fills nor writes it; it holds only the decoded cache, or EMPTY
     * after a lookup that found no video.
     */
    private transient Video video;


    @SerializedName(value = "newExtra")
    protected JsonElement extra;

    /**
     * Mirrors the extra object's shape so Gson can pull its nested video key out into a Video.
     */
    private static class Extra1 {
        private Video video;
    }

    public long getTime() {
        return getCreatedAt();
    }

    @Nullable
    public Video getVideo() {
        // A null extra, a non-object one such as an array or string, or an object without a video
        // key all store EMPTY, and later calls return null without parsing again.
        if (video == null) {
            Extra1 e = extra != null && extra.isJsonObject() ? GsonProvider.getGson().fromJson(extra, Extra1.class) : null;
            video = e != null && e.video != null ? e.video : Video.EMPTY;
        }
        // Maps the sentinel back to null, which is why the getter is marked Nullable.
        return video == Video.EMPTY ? null : video;
    }

    public static class Video implements ISimpleVideo {
        private int id;
        /**
         * Takes either vodActor or actorName from the JSON.
         */
        @SerializedName(value = "vodActor", alternate = "actorName")
        private String actorName;
        private String vodName;
        private String typeName;
        private int vodTotal;
        private int vodIsend;
        private String vodYear;
        private String vodPic;
        private float vodDoubanScore;
        private String vodArea;
        private String lastName;
        private int vodSerial;

        public int getId() {
            return id;
        }

        public String getCover() {
            return vodPic;
        }

        public String getVodName() {
            return vodName;
        }

        public String getActor() {
            return actorName;
        }

        public float getScore() {
            return vodDoubanScore;
        }

        @Override
        public String getVodClass() {
            return getTypeName();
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

        @Override
        public String getVodArea() {
            return vodArea;
        }

        @Nullable
        @Override
        public String getLastName() {
            return lastName;
        }

        @Override
        public int getVodSerial() {
            return vodSerial;
        }

        @Override
        public boolean isFinished() {
            return vodIsend == 1;
        }

        /**
         * Never handed to callers; getVideo compares against it by reference to tell a cached miss
         * from a real video.
         */
        private static final Video EMPTY = new Video();
    }
}
