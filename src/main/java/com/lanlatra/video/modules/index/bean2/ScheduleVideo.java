/*
 * Describes one scheduled video entry parsed from JSON and exposed through ISimpleVideo, with an
 * update text available through getUpdateSerial. Its id comes from vodId, and it has no class
 * field of its own.
 */
package com.lanlatra.video.modules.index.bean2;

import com.lanlatra.bean2.ISimpleVideo;

public class ScheduleVideo implements ISimpleVideo {

    private int vodId;
    private String vodName;
    private String typeName;
    private int typeId;
    private float vodDoubanScore;
    private int vodIsend;
    private int vodSerial;
    private String vodActor;
    private String vodYear;
    private int vodTotal;
    private int vodScore;
    private String vodArea;

    /**
     * Returns the update text as a raw string, or null when the key is absent from the JSON.
     */
    public String getUpdateSerial() {
        return updateSerial;
    }

    private String vodPic;
    private String updateSerial;
    private String lastName;

    public String getVodActor() {
        return vodActor;
    }

    /**
     * Always returns null, so code reading this through ISimpleVideo has to handle a null class
     * for schedule entries.
     */
    @Override
    public String getVodClass() {
        return null;
    }

    @Override
    public String getVodYear() {
        return vodYear;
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

    @Override
    public String getTypeName() {
        return typeName;
    }

    public String getVodPic() {
        return vodPic;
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
        return vodSerial;
    }

    @Override
    public boolean isFinished() {
        // Finished only when vodIsend is exactly 1.
        return vodIsend == 1;
    }
}
