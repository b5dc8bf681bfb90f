package com.lanlatra.video.modules.user.bean;

/**
 * One video of a film list being saved: its id, position and the owner's note on it.
 */
public class SubmitFilmBean {

    private int vodId;
    private int index;
    private String intro;

    public int getVodId() {
        return vodId;
    }

    public void setVodId(int vodId) {
        this.vodId = vodId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
