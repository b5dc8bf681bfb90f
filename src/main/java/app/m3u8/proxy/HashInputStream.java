/*
 * Passes reads straight through and reports the size of each chunk read to the FlowReporter for
 * the given hash type. Non-IO errors are wrapped so callers only ever see IOException.
 */
package app.m3u8.proxy;

import app.flow.FlowReporter;
import app.stats.SizeUtil;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class HashInputStream extends FilterInputStream {
    private final FlowReporter hasher;

    protected HashInputStream(InputStream source, byte hashType) {
        super(source);
        hasher = FlowReporter.getInstance(hashType);
    }

    @Override
    public int read() throws IOException {
        byte[] buf = new byte[1];
        int length = read(buf, 0, 1);
        return length != -1 ? (buf[0] & 0xFF) : -1;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int bytesRead = super.read(b, off, len);
            // End of stream (-1) and empty reads are not reported.
            if (bytesRead > 0) {
                hasher.recordFlow(SizeUtil.streamFlow(bytesRead));
            }
            return bytesRead;
        } catch (Throwable e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            } else {
                throw new IOException(e);
            }
        }
    }
}
