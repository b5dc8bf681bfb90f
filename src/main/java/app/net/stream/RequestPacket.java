/*
 * Request message asking a peer for data or a key. Data requests carry a url hash, a room hash and
 * the UTF-8 url; key requests carry only the two hashes. One constructor decodes a received body
 * and the other builds an outgoing request; encodeBody writes the layout the decoder reads.
 */
package app.net.stream;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RequestPacket extends Packet {

    private final String url;
    private final int urlHash;
    private final int roomHashCode;
    public transient boolean sendable = true;

    /**
     * Body layout is a 4-byte url hash and a 4-byte room hash, then, for data types, the rest as a
     * UTF-8 url. Other types leave both hashes 0 and the url null.
     */
    protected RequestPacket(short type, int requestId, byte[] body) {
        super(type, requestId, body);
        int hashCode = 0;
        String url = null;
        if(TYPE_REQUEST_DATA == type || TYPE_REQUEST_DATA2 == type){
            final ByteBuffer buffer = ByteBuffer.wrap(body);
            urlHash = buffer.getInt();
            hashCode = buffer.getInt();
            // Decodes from just after the eight hash bytes to the end of the body.
            url = new String(body, buffer.position(), body.length - buffer.position(), StandardCharsets.UTF_8);
        } else if(TYPE_REQUEST_KEY == type){
            final ByteBuffer buffer = ByteBuffer.wrap(body);
            urlHash = buffer.getInt();
            hashCode = buffer.getInt();
        } else {
            urlHash = 0;
        }
        roomHashCode = hashCode;
        this.url = url;
    }

    private int hashUrl(String url) {
        return url.hashCode();
    }

    /**
     * The url hash is computed locally with String.hashCode.
     */
    public RequestPacket(short type, String url, int roomHashCode, int requestId) {
        super(type, requestId);
        this.url = url;
        this.urlHash = hashUrl(url);
        this.roomHashCode = roomHashCode;
    }

    @Override
    public ByteBuffer encodeBody(ByteBuffer stampBuffer) {
        if(TYPE_REQUEST_DATA == type || TYPE_REQUEST_DATA2 == type){
            // An empty url sends the 6-byte header alone, without hashes.
            if(TextUtils.isEmpty(url)){
                return stampBuffer;
            }
            final byte[] body = url.getBytes(StandardCharsets.UTF_8);
            // Header, two ints, then the url bytes; e.g. a 3-byte url makes 6+8+3 = 17 bytes.
            final ByteBuffer buffer = ByteBuffer.allocate(stampBuffer.capacity()+body.length+8);
            buffer.put(stampBuffer);
            buffer.putInt(urlHash);
            buffer.putInt(roomHashCode);
            buffer.put(body);
            return buffer;
        } else if (TYPE_REQUEST_KEY == type) {
            // Key requests are 14 bytes: the header plus the two hashes.
            ByteBuffer buffer = ByteBuffer.allocate(stampBuffer.capacity()+8);
            buffer.put(stampBuffer);
            buffer.putInt(urlHash);
            buffer.putInt(roomHashCode);
            return buffer;
        } else {
            return stampBuffer;
        }
    }

    public int getRoomHashCode() {
        return roomHashCode;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean isReliable(){
        return true;
    }

    public int getUrlHash() {
        return urlHash;
    }

    @Override
    public String toString() {
        return "Request{" +
            "type=" + type +
            ", requestId=" + requestId +
            ", url='" + url + '\'' +
            ", urlHash=" + urlHash +
            ", roomHashCode="+roomHashCode+
            '}';
    }
}
