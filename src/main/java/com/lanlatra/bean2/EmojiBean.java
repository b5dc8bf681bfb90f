/*
 * An emoji stored as a code point and turned into its string on demand.
 */
package com.lanlatra.bean2;

public class EmojiBean {

  private Integer unicode;
  private String unicodeStr;

  public String getUnicodeStr() {
    // Built once via Character.toChars, which yields a surrogate pair above U+FFFF; throws when no
    // code point was set.
    if (unicodeStr == null) {
      if (unicode == null) {
        throw new NullPointerException("unicode==null");
      }
      unicodeStr = new String(Character.toChars(this.unicode));
    }
    return unicodeStr;
  }

  public EmojiBean() {
  }

  public EmojiBean(int unicode) {
    this.unicode = unicode;
  }
}
