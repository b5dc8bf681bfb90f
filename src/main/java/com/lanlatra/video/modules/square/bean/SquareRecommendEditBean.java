/*
 * Holds editor state: text content, a hint and an id.
 */
package com.lanlatra.video.modules.square.bean;

public class SquareRecommendEditBean {
    private String content;
    private String hint;
    private int id;

    public String getContent() {
        // Null and empty content both come back as an empty string, so this getter never returns
        // null.
        if (content == null) {
            return "";
        }

        if (content.isEmpty()) {
            return "";
        }
        return content;
    }

    public String getHint() {
        return hint;
    }

    public int getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setId(int id) {
        this.id = id;
    }
}
