/*
 * Media stream kinds keyed by an extension string; fromValue matches exactly and case-sensitively,
 * returning null when none matches.
 */
package app.proxy2;

public enum StreamType {
    HLS("m3u8");

    public final String value;

    StreamType(String value) {
        this.value = value;
    }

    public static StreamType fromValue(String value) {
        for (StreamType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
