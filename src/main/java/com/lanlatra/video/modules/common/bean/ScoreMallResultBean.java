/*
 * Holds the result values freeTime, score and version, each readable through a getter and with no
 * setters.
 */
package com.lanlatra.video.modules.common.bean;

public class ScoreMallResultBean {
    private String freeTime;
    private int score;
    private int version;

    public String getFreeTime() {
        return freeTime;
    }

    public int getScore() {
        return score;
    }

    public int getVersion() {
        return version;
    }


}
