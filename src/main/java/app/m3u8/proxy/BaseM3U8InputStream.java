/*
 * Rewrites an HLS playlist, optionally gzip-compressed, into an in-memory byte buffer that callers
 * then read like any stream. The first read or available() call runs buildBuffer, which asks
 * parseLines to split the source into lines, classify each one through M3u8Line.parse and number
 * the segment lines, then renders every line back to text. URI lines resolve their address through
 * the subclass's resolveUrl, and the result is cached per line. The first EXT-X-KEY tag is the
 * only tag that gets its URI rewritten. With suffixing on, each segment address also gets a short
 * base-36 tag that encodes its position.
 */
package app.m3u8.proxy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.P2PLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Lifecycle: construct it, let the first read build the buffer, then read it to the end. Mark,
 * reset and skip are rejected, and the parsed lines and buffer are built only once per instance.
 */
public abstract class BaseM3U8InputStream extends InputStream {
    protected final InputStream source;
    protected final boolean gzip;
    /**
     * When true, rendered segment and key addresses get an extra suffix; see SegmentLine.render
     * and KeyLine.getResolvedUrl.
     */
    private final boolean suffixed;
    /**
     * Holds the 12 KiB copy buffer only while a gzip body is being inflated, and is cleared after
     * success.
     */
    private volatile byte[] copyBuffer;
    protected volatile byte[] buffer;
    /**
     * Holds raw String entries while parsing, and M3u8Line objects once parseLines has replaced
     * them in place.
     */
    protected volatile List<?> lines;
    protected int readOffset = 0;
    /**
     * Number of SegmentLine entries found, which SegmentLine.render encodes into its suffix.
     */
    protected int lineCount;
    /**
     * Set once the first EXT-X-KEY line has been turned into a KeyLine, so later tags stay plain
     * lines.
     */
    private boolean keyParsed = false;

    /**
     * Stays negative unless a subclass sets it; any negative value makes segments render with a
     * plain "0" suffix.
     */
    protected byte playlistIndex = -1;

    public BaseM3U8InputStream(InputStream source, boolean gzip, boolean suffixed) {
        this.source = source;
        this.gzip = gzip;
        this.suffixed = suffixed;
    }

    public void onNonPlaylistLine() {
    }

    /**
     * Assumes the first character is the tag marker, because the name is read from index 1. For
     * #EXT-X-KEY:METHOD=AES-128,URI="k.key" the attributes are METHOD and URI, uri becomes k.key
     * and keyIndex is 1. Attributes without '=' are dropped, and a tag with no URI yields null.
     */
    private KeyLine parseKeyLine(String lineText) {
        int colonIndex = lineText.indexOf(':');
        if (colonIndex == -1 || !"EXT-X-KEY".equals(lineText.substring(1, colonIndex))) {
            return null;
        }
        String[] attributes = lineText.substring(colonIndex + 1).split(",");
        String uri = null;
        List<KeyLine.KeyAttribute> attrList = new ArrayList<>();
        int keyIndex = 0;
        for (String attr : attributes) {
            int equalsIndex = attr.indexOf('=');
            if (equalsIndex != -1) {
                String name = attr.substring(0, equalsIndex);
                String value = attr.substring(equalsIndex + 1);
                attrList.add(new KeyLine.KeyAttribute(name, value));
                if ("URI".equals(name)) {
                    // Strips the surrounding quotes only when both are present, so an unquoted
                    // value is used as it is.
                    if (!TextUtils.isEmpty(value) && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
                        uri = value.substring(1, value.length() - 1);
                    } else {
                        uri = value;
                    }
                    keyIndex = attrList.size() - 1;
                }
            }
        }
        if (TextUtils.isEmpty(uri)) {
            return null;
        } else {
            return new KeyLine(this, lineText, attrList, keyIndex);
        }
    }

    @Override
    public int available() throws IOException {
        // Reports the full rendered length, and builds the buffer if this is the first call.
        return getBufferLength();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (Throwable ignore) {
        }
    }

    /**
     * For gzip sources, inflates the whole body into memory and closes the source. A null return
     * makes reader construction fail in parseLines, which then falls back to an empty playlist.
     */
    public InputStream getInputStream() {
        if (gzip) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            try {
                GZIPInputStream gzipIn = new GZIPInputStream(source);
                int bytesRead;
                if (copyBuffer == null) {
                    copyBuffer = new byte[12 * 1024];
                }
                while ((bytesRead = gzipIn.read(copyBuffer, 0, copyBuffer.length)) >= 0) {
                    byteStream.write(copyBuffer, 0, bytesRead);
                }
                gzipIn.close();
                copyBuffer = null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    source.close();
                    byteStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return new ByteArrayInputStream(byteStream.toByteArray());
        } else {
            return source;
        }
    }

    /**
     * Uses double-checked locking on the volatile buffer, so the lines are parsed and rendered
     * once even when several threads read at the same time. Any failure leaves an empty array
     * behind, so read then reports end of stream straight away and the work is not retried.
     */
    protected byte[] buildBuffer() {
        if (buffer == null) {
            synchronized (this) {
                if (buffer == null) {
                    long startTime = System.currentTimeMillis();
                    try {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        // Encodes with the platform default charset.
                        OutputStreamWriter writer = new OutputStreamWriter(byteStream);
                        P2PLog.info("BaseM3U8InputStream", "parseLines line start time:" + System.currentTimeMillis());
                        List<M3u8Line> lineList = parseLines();
                        P2PLog.info("BaseM3U8InputStream", "parseLines line end time:" + System.currentTimeMillis());
                        P2PLog.info("BaseM3U8InputStream", "write line start time:" + System.currentTimeMillis());
                        for (M3u8Line line : lineList) {
                            writer.write(line.render() + "\n");
                        }
                        P2PLog.info("BaseM3U8InputStream", "write line end time:" + System.currentTimeMillis());
                        byteStream.close();
                        // Closing the writer flushes its pending characters into byteStream, so it
                        // has to run before toByteArray. Closing the ByteArrayOutputStream first
                        // does nothing.
                        writer.close();
                        buffer = byteStream.toByteArray();
                    } catch (Throwable ignore) {
                    }
                    long endTime = System.currentTimeMillis();
                    P2PLog.info("BaseM3U8InputStream", "getBuffer time:" + (endTime - startTime));
                }

                if (buffer == null) {
                    buffer = new byte[0];
                }
            }
        }
        return buffer;
    }

    @Override
    public synchronized void mark(int readlimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    public int getBufferLength() {
        return buildBuffer().length;
    }

    /**
     * Reads every line into a list, replaces each entry with its parsed M3u8Line, then numbers the
     * segments in playlist order. The result is cached in lines, and a read failure gives an empty
     * list.
     */
    protected List<M3u8Line> parseLines() {
        if (lines == null) {
            BufferedReader reader = null;
            List<Object> lineList;
            try {
                reader = new BufferedReader(new InputStreamReader(getInputStream()));
                List<Object> rawLines = new LinkedList<>();
                String text;
                while ((text = reader.readLine()) != null) {
                    rawLines.add(text);
                }
                // Copied into an ArrayList so that the workers and the loops below can call set by
                // index cheaply.
                lines = lineList = new ArrayList<>(rawLines);
            } catch (Exception e) {
                e.printStackTrace();
                lines = lineList = Collections.emptyList();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            int cpuCount = Runtime.getRuntime().availableProcessors();

            // Large playlists are parsed in parallel, one chunk per processor
            int size = lineList.size();
            // For example, with 4 processors the parallel path starts at 4001 lines.
            if (size > cpuCount * 1000) {
                // The first key line is found here so that the workers do not race on it
                KeyLine firstKeyLine = null;
                int firstKeyIndex = -1;
                // Keeps scanning tags until one parses as a key. firstKeyIndex is used only when a
                // key was found.
                for (int i = 0; i < size && firstKeyLine == null; i++) {
                    String rawText = (String) lineList.get(i);
                    if (rawText.startsWith("#")) {
                        firstKeyLine = parseKeyLine(rawText);
                        firstKeyIndex = i;
                    }
                }
                // Setting this before the workers start makes M3u8Line.parse treat every tag as a
                // plain line, and the key line found above is put back afterwards.
                keyParsed = true;
                ExecutorService scheduler = Executors.newScheduledThreadPool(cpuCount);
                // Rounds up, so 4001 lines on 4 processors gives 1001 lines per worker and the
                // last worker takes the remaining 998.
                int countPerThread = size / cpuCount;
                if (size % cpuCount != 0) {
                    countPerThread++;
                }
                CountDownLatch latch = new CountDownLatch(cpuCount);
                for (int i = 0; i < cpuCount; i++) {
                    scheduler.execute(new ParseWorker(this, countPerThread, i, (List) lineList, latch));
                }
                boolean interrupted = false;
                // Waits until every worker has counted down, even across interrupts, then restores
                // the interrupt flag so the caller can still see it.
                while (true) {
                    try {
                        latch.await();
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                scheduler.shutdown();
                if (firstKeyLine != null) {
                    lineList.set(firstKeyIndex, firstKeyLine);
                }
            } else {
                for (int i = 0, length = lineList.size(); i < length; i++) {
                    lineList.set(i, M3u8Line.parse(this, (String) lines.get(i)));
                }
            }

            // Segment indices are assigned here, in order, after parsing, because the workers
            // finish in no fixed order. Every non-tag line counts, including nested playlist URIs.
            int segmentIndex = 0;
            for (int i = 0; i < size; i++) {
                Object line = lineList.get(i);
                if (line instanceof SegmentLine) {
                    ((SegmentLine) line).setIndex(segmentIndex);
                    segmentIndex++;
                }
            }
            lineCount = segmentIndex;
        }
        return (List<M3u8Line>) lines;
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int length = read(buf, 0, 1);
        // Masks the byte so values from 128 to 255 are not returned as negatives that look like
        // end of stream.
        return length != -1 ? (buf[0] & 0xFF) : -1;
    }

    @Override
    public synchronized void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long n) throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        byte[] buf = buildBuffer();
        if (buf.length == 0) {
            return -1;
        }

        if (buf.length > readOffset + byteCount) {
            System.arraycopy(buf, readOffset, buffer, byteOffset, byteCount);
            readOffset += byteCount;
            return byteCount;
        } else {
            int remaining = buf.length - readOffset;
            if (remaining > 0) {
                System.arraycopy(buf, readOffset, buffer, byteOffset, remaining);
                readOffset += remaining;
                return remaining;
            } else {
                return -1;
            }
        }
    }

    /**
     * Maps a raw URI from the playlist to the address written out. Its result is cached on the
     * line, so it is called at most once per line unless it returns null.
     */
    protected abstract String resolveUrl(String uri, UriLine line);

    /**
     * A non-tag line: either a media segment or, when its address ends in .m3u8, a nested playlist
     * that is rendered without a suffix.
     */
    protected static class SegmentLine extends UriLine {

        private int index = -1;

        private SegmentLine(BaseM3U8InputStream parent, String lineText) {
            super(parent, lineText);
        }

        @Override
        public String render() {
            if (isPlaylist()) {
                return super.render();
            } else {
                String url = super.getResolvedUrl();
                if (!parser.suffixed) {
                    return url;
                }
                // Falls back to "0" when the playlist index is unset or this segment lies outside
                // the counted range.
                if (parser.playlistIndex < 0 || index < 0 || parser.lineCount <= 0 || index >= parser.lineCount) {
                    return url + "0";
                }
                // Playlist index, segment index and segment count in base 36, followed by the length of that text
                String key = Integer.toString(parser.playlistIndex, 36) + "_" + Integer.toString(index, 36) + "_" + Integer.toString(parser.lineCount, 36);

                if (key.length() > 36) {
                    return url + "0";
                }

                // Appends the key's own length in base 36. For playlist 1, index 10 and 100
                // segments, the key is "1_a_2s", which is 6 characters long, so "1_a_2s6" is added
                // to the address.
                key += Integer.toString(key.length(), 36);
                return url + key;
            }
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * The first EXT-X-KEY tag. It keeps its attributes in their original order and swaps only the
     * URI value for the resolved address.
     */
    private static class KeyLine extends UriLine {
        private final List<KeyAttribute> attributes;
        private final int keyIndex;

        private KeyLine(BaseM3U8InputStream parent, String lineText, List<KeyAttribute> attrs, int keyIndex) {
            super(parent, lineText);
            this.attributes = attrs;
            this.keyIndex = keyIndex;
        }

        @Override
        public String render() {
            StringBuilder builder = new StringBuilder();
            builder.append("#").append("EXT-X-KEY").append(":");
            // Overwrites the stored URI value with the quoted resolved address. Later renders
            // still work, because resolvedUrl is cached and is not read back from the attribute.
            attributes.get(keyIndex).value = "\"" + getResolvedUrl() + "\"";
            for (int i = 0, length = attributes.size(); i < length; i++) {
                KeyAttribute attr = attributes.get(i);
                builder.append(attr.name).append("=").append(attr.value);
                if (i < length - 1) {
                    builder.append(",");
                }
            }
            return builder.toString();
        }

        @Override
        public String getResolvedUrl() {
            if (resolvedUrl == null) {
                resolveUrlOnce(unquote(attributes.get(keyIndex).value));
            }
            // With suffixing on, the key address always ends in "0" and carries no segment tag.
            return parser.suffixed ? resolvedUrl + "0" : resolvedUrl;
        }

        @Override
        public boolean isPlaylist() {
            return false;
        }

        @Override
        protected boolean isPlaylistUrl(String url) {
            return false;
        }

        private String unquote(String value) {
            if (value == null) {
                return null;
            }
            return value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;
        }

        private static final class KeyAttribute {
            private final String name;
            private String value;

            public KeyAttribute(String name, String value) {
                this.name = name;
                this.value = value;
            }
        }
    }

    /**
     * A line whose text is an address. It resolves once through the owning stream and caches both
     * the address and whether it points at a playlist.
     */
    public static class UriLine extends M3u8Line {
        protected final BaseM3U8InputStream parser;
        protected String resolvedUrl;
        protected String overrideUrl;
        private int playlistFlag = -1;

        private UriLine(BaseM3U8InputStream parent, String lineText) {
            super(lineText);
            this.parser = parent;
        }

        @Override
        public String render() {
            return getResolvedUrl();
        }

        public String getUrl() {
            getResolvedUrl();
            // Resolves first so resolvedUrl is filled in, then returns overrideUrl instead when
            // one is set.
            return overrideUrl != null ? overrideUrl : resolvedUrl;
        }

        public String getResolvedUrl() {
            return resolveUrlOnce(text);
        }

        protected String resolveUrlOnce(String uri) {
            if (resolvedUrl == null) {
                resolvedUrl = parser.resolveUrl(uri, this);
            }
            return resolvedUrl;
        }

        public boolean isPlaylist() {
            String url = getResolvedUrl();
            return isPlaylistUrl(url);
        }

        protected boolean isPlaylistUrl(String url) {
            if (playlistFlag == -1) {
                // Character code 63 is the question mark, so the .m3u8 check ignores any query
                // string, as in a.m3u8?x=1.
                int questionIndex = url.indexOf(63);
                if (questionIndex == -1) {
                    playlistFlag = url.endsWith(".m3u8") ? 1 : 0;
                } else {
                    playlistFlag = url.substring(0, questionIndex).endsWith(".m3u8") ? 1 : 0;
                }
            }
            return playlistFlag == 1;
        }
    }

    /**
     * Parses one contiguous slice of the shared list and writes results only to its own indices.
     * It always counts the latch down, even after an error, so parseLines cannot wait forever.
     */
    private static class ParseWorker implements Runnable {
        private final int chunkSize;
        private final int chunkIndex;
        private final List<Object> lines;
        private final CountDownLatch latch;
        private final BaseM3U8InputStream owner;

        @Override
        public void run() {
            try {
                for (int i = chunkSize * chunkIndex, end = Math.min(chunkSize * (chunkIndex + 1), lines.size()); i < end; i++) {
                    M3u8Line line = M3u8Line.parse(owner, (String) lines.get(i));
                    lines.set(i, line);
                    if (line instanceof SegmentLine) {
                        // Rendering here has each worker resolve its segment addresses in parallel
                        // and cache them. The rendered text itself is thrown away.
                        line.render();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            latch.countDown();
        }

        private ParseWorker(BaseM3U8InputStream owner, int chunkSize, int chunkIndex, List<Object> lines, CountDownLatch latch) {
            this.chunkSize = chunkSize;
            this.chunkIndex = chunkIndex;
            this.lines = lines;
            this.latch = latch;
            this.owner = owner;
        }
    }

    protected static class M3u8Line {
        protected final String text;

        private M3u8Line(String text) {
            this.text = text;
        }

        /**
         * Empty lines and tags become plain lines, except the first EXT-X-KEY tag, which becomes a
         * KeyLine. Every other line becomes a SegmentLine, and onNonPlaylistLine is called for
         * each one that does not point at a playlist.
         */
        public static M3u8Line parse(BaseM3U8InputStream parser, @NonNull String line) {
            if ("".equals(line)) {
                return new M3u8Line(line);
            }
            if (line.startsWith("#")) {
                if (parser.keyParsed) {
                    return new M3u8Line(line);
                } else {
                    KeyLine keyLine = parser.parseKeyLine(line);
                    if (keyLine == null) {
                        return new M3u8Line(line);
                    } else {
                        parser.keyParsed = true;
                        return keyLine;
                    }
                }
            } else {
                SegmentLine segmentLine = new SegmentLine(parser, line);
                if (!segmentLine.isPlaylist()) {
                    parser.onNonPlaylistLine();
                }
                return segmentLine;
            }
        }

        public String render() {
            return text;
        }
    }
}
