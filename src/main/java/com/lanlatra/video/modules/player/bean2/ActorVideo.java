/*
 * Adapts one video record to the ISimpleVideo interface. typeName serves as both the class and the
 * type name, vodTotal is the total count, and the serial string is converted to an int when read.
 */
package com.lanlatra.video.modules.player.bean2;

import androidx.annotation.Nullable;

import com.lanlatra.bean2.ISimpleVideo;

public class ActorVideo implements ISimpleVideo {

    private int id;
    private String vodName;
    private String vodActor;
    private String vodDirector;
    private String vodPic;
    private String vodArea;
    private String vodYear;
    private int vodTotal;
    private double vodDoubanScore;
    private int vodScore;
    private int vodHits;
    private String vodPicSlide;
    private String vodPicThumb;
    private int vodIsend;
    private int vodDoubanId;
    private String vodDuration;
    private String vodSerial;
    private String typeName;
    private String lastName;
    private String vodSlogan;

    private int vodScoreAll;

    private Object tags;
    private int typeId;

    public int getId() {
        return id;
    }

    public String getVodActor() {
        return vodActor;
    }

    /**
     * Returns the same value as getTypeName. It may be null.
     */
    @Nullable
    @Override
    public String getVodClass() {
        return typeName;
    }

    @Override
    public String getVodYear() {
        return vodYear;
    }

    public double getVodDoubanScore() {
        return vodDoubanScore;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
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

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public int getVodSerial() {
        // Parses vodSerial on every call, so "12" gives 12. A null or non-numeric string throws
        // NumberFormatException.
        return Integer.parseInt(vodSerial);
    }

    /**
     * Only a vodIsend of 1 counts as finished; 0 or any other value gives false.
     */
    @Override
    public boolean isFinished() {
        return vodIsend==1;
    }
}
