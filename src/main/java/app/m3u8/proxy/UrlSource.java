/*
 * Parses an HLS playlist stream and exposes its segment URLs, resolving relative URIs against the
 * playlist's own URL. resolveUrl makes each URI absolute using lazily cached host and directory
 * prefixes and, outside mode 2, rewrites it through ProxyFactory. urlList is a lazy view of the
 * URLs on the segment lines returned by parseLines. getCode reports the inherited playlistIndex,
 * which setTaskId sets.
 */
package app.m3u8.proxy;

import java.io.InputStream;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

class UrlSource extends BaseM3U8InputStream implements ParamSet.Mode {
    private final String url;
    private final ProxyFactory resolver;
    /**
     * Modes 0 and 1 rewrite URLs through the proxy, with 1 passing isReal as true; mode 2 leaves
     * them absolute and unproxied.
     */
    private final int mode;
    private boolean open = true;
    private volatile String hostPrefix;
    private volatile String dirPrefix;

    public UrlSource(String url, InputStream inputStream, ProxyFactory resolver, boolean gzipped, boolean isReal) {
        this(url, inputStream, resolver, gzipped, isReal ? 1 : 0);
    }

    public UrlSource(String url, InputStream inputStream, ProxyFactory resolver, boolean gzipped, int mode) {
        super(inputStream, gzipped, mode != 2);
        this.url = url;
        this.resolver = resolver;
        this.mode = mode;
    }

    /**
     * Read-only view: the positions of segment lines within parseLines() are computed once, on the
     * first get or size, under the outer instance's lock; get(i) returns the URL of the i-th
     * segment line.
     */
    private final List<String> urlList = new AbstractList<String>() {
        private volatile List<Integer> indices;

        private void buildIndices() {
            if (indices == null) {
                synchronized (UrlSource.this) {
                    if (indices == null) {
                        int i = 0;
                        List<M3u8Line> lines = parseLines();
                        List<Integer> result = new ArrayList<>(lines.size() / 2);
                        for (M3u8Line line : parseLines()) {
                            if (line instanceof SegmentLine) {
                                result.add(i);
                            }
                            ++i;
                        }
                        indices = result;
                    }
                }
            }
        }

        @Override
        public String get(int index) {
            buildIndices();
            return ((SegmentLine) lines.get(indices.get(index))).getUrl();
        }

        @Override
        public int size() {
            buildIndices();
            return indices.size();
        }
    };

    private final Object hostLock = new Object();

    private String hostOf() {
        if (hostPrefix == null) {
            synchronized (hostLock) {
                if (hostPrefix == null) {
                    String baseUrl = url;
                    int prefix = 0;
                    if (baseUrl.startsWith("http://")) {
                        String replacedUrl = baseUrl.substring(7);
                        int n = replacedUrl.indexOf('/');
                        prefix = 7 + n;
                        hostPrefix = url.substring(0, prefix);
                    } else if (baseUrl.startsWith("https://")) {
                        String replacedUrl = baseUrl.substring(8);
                        int n = replacedUrl.indexOf('/');
                        prefix = 8 + n;
                        hostPrefix = url.substring(0, prefix);
                    } else {
                        hostPrefix = "";
                    }
                }
            }
        }
        return hostPrefix;
    }

    private final Object dirLock = new Object();

    private String dirOf() {
        if (dirPrefix == null) {
            synchronized (dirLock) {
                if (dirPrefix == null) {
                    int n = url.lastIndexOf("/");
                    dirPrefix = url.substring(0, n + 1);
                }
            }
        }
        return dirPrefix;
    }

    void setTaskId(byte taskId) {
        // Changing the id drops the inherited buffer; setting the same id keeps it.
        if (playlistIndex != taskId) {
            playlistIndex = taskId;
            buffer = null;
        }
    }

    @Override
    public List<String> getUrls() {
        return urlList;
    }

    @Override
    public byte getCode() {
        return playlistIndex;
    }

    @Override
    protected String resolveUrl(String value, UriLine line) {
        String url = value;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = url.startsWith("/") ? hostOf() : dirOf();
            url += value;
        }
        if (mode != 2) {
            boolean isReal = mode == 1;
            // The absolute URL is stored on the line before the returned value is replaced by its
            // proxied form.
            line.overrideUrl = url;
            if (line.isPlaylistUrl(url)) {
                // Nested playlists are rewritten with this playlist's URL as their parent.
                url = resolver.buildPlaylistUrl(url, true, this.url, null, isReal);
            } else {
                url = ProxyFactory.wrapUrl(url, isReal);
            }
        }
        return url;
    }

    @Override
    public void onNonPlaylistLine() {
        if (open) {
            open = false;
        }
    }

    /**
     * Parses first, then reports whether onNonPlaylistLine has not yet been called.
     */
    final boolean isFirstRead() {
        parseLines();
        return open;
    }

}
