/*
 * Frames the messages exchanged over a WebRTC data channel. Every message starts with a 6-byte
 * big-endian header: a 2-byte type and a 4-byte request id. A type-specific body follows, which
 * subclasses write in encodeBody and read in their decoding constructors. parse dispatches on the
 * type to the request or response subclass.
 */
package app.net.stream;

import java.nio.ByteBuffer;

import org.webrtc.DataChannel;

public abstract class Packet {
    protected final int requestId;
    protected final short type;

    protected Packet(short type, int requestId) {
        this.type = type;
        this.requestId = requestId;
    }

    /**
     * The body is ignored here; subclass constructors decode it.
     */
    protected Packet(short type, int requestId, byte[] body) {
        this(type, requestId);
    }

    public int getRequestId() {
        return requestId;
    }

    public short getType() {
        return type;
    }

    /**
     * Encoded once and reused by later toBuffer calls.
     */
    private DataChannel.Buffer dataChannelBuffer;

    /**
     * Builds the header at position 0 and hands it to encodeBody, which returns it or a larger
     * buffer that begins with it. Rewinding makes the whole buffer get sent. On any error the
     * result is null, and encoding is tried again on the next call.
     */
    public DataChannel.Buffer toBuffer() {
        if (dataChannelBuffer == null) {
            try {
                ByteBuffer stampBuffer = ByteBuffer.allocate(6);
                stampBuffer.putShort(type);
                stampBuffer.putInt(requestId);
                stampBuffer.position(0);
                ByteBuffer buffer = encodeBody(stampBuffer);
                buffer.position(0);
                dataChannelBuffer = new DataChannel.Buffer(buffer, isReliable());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return dataChannelBuffer;
    }

    public static Packet parse(DataChannel.Buffer buffer) {
        ByteBuffer byteBuffer = buffer.data;
        // Uses capacity as the message length, so the buffer is expected at position 0 and filled
        // to capacity.
        int size = byteBuffer.capacity();
        if (size >= 6) {
            try {
                short type = byteBuffer.getShort();
                int requestId = byteBuffer.getInt();
                byte[] body = new byte[size-6];
                byteBuffer.get(body);
                if (type == TYPE_REQUEST_DATA || type == TYPE_REQUEST_DATA2 || type == TYPE_REQUEST_KEY) {
                    return new RequestPacket(type, requestId, body);
                } else if (type == TYPE_RESPONSE || type == TYPE_RESPONSE_DATA || type == TYPE_RESPONSE_KEY) {
                    return new ResponsePacket(type, requestId, body);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A message that is too short, has an unknown type or fails to decode yields null.
        return null;
    }

    public abstract ByteBuffer encodeBody(ByteBuffer stampBuffer);

    public boolean isReliable(){
        return true;
    }

    public static final short TYPE_REQUEST_DATA = 1;
    public static final short TYPE_REQUEST_DATA2 = 2;
    public static final short TYPE_RESPONSE = 3;
    public static final short TYPE_RESPONSE_DATA = 4;

    public static final short TYPE_REQUEST_KEY = 100;
    public static final short TYPE_RESPONSE_KEY = 5;
}
