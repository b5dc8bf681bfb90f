/*
 * A new-video entry with id, name and a nullable level badge code.
 */
package com.lanlatra.video.modules.search.bean;

public class NewVideoBean {
    private int id; /* id */
    private String vodName; /* 视频名称 */
    private Integer level; /* 最新等级 0: 1: NEW 2: HOT 3: ㊙️ */

    /**
     * Returns a boxed Integer, so the value may be null.
     */
    public Integer getLevel() {
        return level;
    }

    public String getVodName() {
        return vodName;
    }
}
