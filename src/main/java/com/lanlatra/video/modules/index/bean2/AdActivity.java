/*
 * Holds one ad activity's counts, title, content and duration as read from JSON; isAvailable
 * compares the two counts, and setGotTimes is the only way to change a value after parsing.
 */
package com.lanlatra.video.modules.index.bean2;

public class AdActivity {

    private int avaliableTimes;
    private String content;
    private int duration;
    private int gotTimes;
    private int id;
    private String title;

    /**
     * True only when some times are allowed and fewer have been got: 3 allowed with 2 got gives
     * true, 3 with 3 gives false, and 0 allowed is always false.
     */
    public boolean isAvailable() {
        return avaliableTimes > 0 && avaliableTimes > gotTimes;
    }

    public int getAvaliableTimes() {
        return avaliableTimes;
    }

    public int getDuration() {
        return duration;
    }

    public int getGotTimes() {
        return gotTimes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setGotTimes(int gotTimes) {
        this.gotTimes = gotTimes;
    }
}
