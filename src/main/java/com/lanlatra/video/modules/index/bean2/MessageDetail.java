package com.lanlatra.video.modules.index.bean2;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.lanlatra.bean2.ISimpleVideo;

public class MessageDetail extends Message {

    private transient Video video;


    @SerializedName(value = "newExtra")
    protected JsonElement extra;

    private static class Extra1 {
        private Video video;
    }

    public static class Video implements ISimpleVideo {
        private int id;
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

        @Override
        public String getPicUrl() {
            return getTypeName();
        }

        @Override
        public String getDesc() {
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
        public String getTitle() {
            return vodArea;
        }

        @Nullable
        @Override
        public String getSubtitle() {
            return lastName;
        }

        @Override
        public int getYear() {
            return vodSerial;
        }

        @Override
        public boolean isFinished() {
            return vodIsend == 1;
        }

        private static final Video EMPTY = new Video();
    }
}
