/*
 * Holds an emoji as a Unicode code point and builds its string form lazily on first request.
 */
package com.lanlatra.video.modules.player.bean2;

public class EmojiBean {

    private String unicodeStr;
    private Integer unicode;

    public String getUnicodeStr() {
        if (unicodeStr == null) {
            if (unicode == null) {
                throw new NullPointerException("unicode==null");
            }
            // Code points above U+FFFF become a two-char surrogate pair.
            unicodeStr = new String(Character.toChars(unicode));
        }
        return unicodeStr;
    }

    public EmojiBean(int unicode) {
        this.unicode = unicode;
    }

    public EmojiBean() {
    }
}
