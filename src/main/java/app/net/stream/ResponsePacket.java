/*
 * Response message from a peer, in two forms. A header response carries a status and, when 200,
 * the total body length and an optional cache offset; decoding a successful one creates the
 * DataCache that will receive the body. Data and key responses carry a status, a server offset and
 * a payload chunk. openStream turns a header response into a readable stream once setRequest has
 * supplied the member and the original request.
 */
package app.net.stream;

import app.rtc.RoomMember;
import app.util.P2PLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ResponsePacket extends Packet {

    /**
     * Supplies the url used for the CDN fallback in openStream.
     */
    private transient RequestPacket requestInfo;
    private final short statusCode;
    private byte[] body;
    /**
     * Payload bytes to encode. Only setBody sets it, so a decoded packet re-encodes with no
     * payload.
     */
    private int bodyLength;
    /**
     * -1 until a successful header response is decoded or setTotalLength is called.
     */
    private int totalLength = -1;
    /**
     * Encoded only when non-zero; becomes the DataCache length.
     */
    private int cacheOffset;
    private int serverOffset = 0;
    private transient RoomMember roomSession;
    private transient volatile InputStream contentStream;
    private final DataCache cache;

    /**
     * Shared instance with request id -1 and status 0. That status is not 200, so it encodes as a
     * bare status.
     */
    private static final ResponsePacket EMPTY = new ResponsePacket(-1, (short)0);

    protected ResponsePacket(int requestId, short statusCode) {
        this(TYPE_RESPONSE, requestId, statusCode);
    }

    /**
     * Request id -1 marks a status that is not tied to a request.
     */
    public static ResponsePacket ofStatus(short statusCode){
        return of(statusCode, -1);
    }

    public static ResponsePacket of(short statusCode, int requestId){
        return new ResponsePacket(requestId, statusCode);
    }

    public static ResponsePacket empty(){
        return EMPTY;
    }

    public static ResponsePacket ofOk(int requestId){
        return of((short) 200, requestId);
    }

    public ResponsePacket(short type, int requestId, short statusCode) {
        super(type, requestId);
        this.statusCode = statusCode;
        this.body = null;
        this.cache = null;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Passed to DataChannelInputStream as its cdnOffset argument, which lowers the fallback
     * threshold.
     */
    private transient int offset = 0;

    /**
     * Reads the 2-byte status first. For a 200 header response it reads the total length and, only
     * when exactly 4 bytes remain, the cache offset, then creates the cache keyed by request id.
     * For 200 data or key responses it reads a 4-byte server offset and copies everything after
     * the first 6 bytes as payload; if nothing follows, body stays null.
     */
    protected ResponsePacket(short type, int requestId, byte[] body) {
        super(type, requestId, body);
        final ByteBuffer buffer = ByteBuffer.wrap(body);
        statusCode = buffer.getShort();
        P2PLog.info("Response", "code:"+statusCode);
        if(TYPE_RESPONSE == type){
            this.body = null;
            if (isOk()){
                totalLength = buffer.getInt();
                if(buffer.remaining() == 4){
                    cacheOffset = buffer.getInt();
                }
                this.cache = new DataCache(requestId, totalLength, cacheOffset);
            } else {
                this.cache = null;
            }
        } else if(TYPE_RESPONSE_DATA == type || TYPE_RESPONSE_KEY == type){
            this.cache = null;
            if(statusCode == 200){
                serverOffset = buffer.getInt();
                int length = body.length - 6;
                if (length > 0){
                    this.body = new byte[length];
                    System.arraycopy(body, 6, this.body, 0, length);
                } else {
                    this.body = null;
                }
            } else {
                P2PLog.error(null, "error");
            }
        } else {
            this.cache = null;
            this.body = null;
        }
    }

    /**
     * Writes the layout the decoder reads. Header responses add 2 bytes of status, plus 4 of
     * length when 200, plus 4 of cache offset when non-zero: 200 with offset 0 gives 6+6 = 12
     * bytes. Data and key responses always add status and server offset, then bodyLength payload
     * bytes. Other types send the header alone.
     */
    @Override
    public ByteBuffer encodeBody(ByteBuffer stampBuffer) {
        ByteBuffer buffer = stampBuffer;
        if(TYPE_RESPONSE == type){
            int moreLength;
            if(isOk()){
                if(cacheOffset != 0){
                    moreLength = 10;
                } else {
                    moreLength = 6;
                }
            } else {
                moreLength = 2;
            }
            buffer = ByteBuffer.allocate(stampBuffer.capacity()+moreLength);
            buffer.put(stampBuffer);
            buffer.putShort(statusCode);
            if (isOk()){
                buffer.putInt(totalLength);
                if(cacheOffset != 0){
                    buffer.putInt(cacheOffset);
                }
            }
        } else if (TYPE_RESPONSE_DATA == type || TYPE_RESPONSE_KEY == type) {
            final int length;
            if (body == null || bodyLength == 0) {
                length = 0;
            } else {
                length = bodyLength;
            }
            buffer = ByteBuffer.allocate(stampBuffer.capacity()+6+length);
            buffer.put(stampBuffer);
            buffer.putShort(statusCode);
            buffer.putInt(serverOffset);
            if (length > 0) {
                buffer.put(body, 0, bodyLength);
            }
        }
        return buffer;
    }

    public int getTotalLength(){
        return totalLength;
    }

    public byte[] getBody() {
        return body;
    }

    public DataCache getCache() {
        return cache;
    }

    /**
     * Same as openStream with the CDN fallback enabled.
     */
    public InputStream getContentStream(){
        return openStream(true);
    }

    /**
     * Creates the stream once, double-checked on the volatile field. Returns null for responses
     * that are not header responses, when there is no cache, before setRequest, or if construction
     * threw.
     */
    public InputStream openStream(boolean isCdnEnabled){
        if(contentStream == null){
            if(TYPE_RESPONSE == type && cache != null && roomSession != null && requestInfo != null){
                synchronized (this){
                    if(contentStream == null){
                        try {
                            contentStream = new DataChannelInputStream(cache, roomSession, requestInfo.getUrl(), offset, isCdnEnabled);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        return contentStream;
    }

    public RoomMember getSession() {
        return roomSession;
    }

    public int getServerOffset(){
        return this.serverOffset;
    }

    public boolean isOk() {
        return statusCode == 200;
    }

    public void setTotalLength(int contentLength) {
        this.totalLength = contentLength;
    }

    /**
     * body may be longer than bodyLength; only its first bodyLength bytes are encoded.
     */
    public void setBody(byte[] body, int bodyLength, int offset) {
        this.body = body;
        this.bodyLength = bodyLength;
        this.serverOffset = offset;
    }

    public void setCacheOffset(int offset) {
        this.cacheOffset = offset;
    }

    public void setRequest(RoomMember session, RequestPacket request) {
        this.roomSession = session;
        this.requestInfo = request;
    }

    @Override
    public String toString() {
        return "Response{" +
            "type=" + type +
            ", requestId=" + requestId +
            ", code=" + statusCode +
            ", contentLength=" + totalLength +
            '}';
    }
}
