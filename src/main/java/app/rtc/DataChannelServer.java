/*
 * Serves locally cached media segments to a peer over a data channel. handle dispatches on the
 * request type: type 1 reports the content length and a hash, type 2 opens or reuses a Channel and
 * streams it on the peer's send executor, and type 100 closes the channel and stops the session.
 * Channels live in a map keyed by request id and URL hash. Each channel is backed by the disk
 * cache when it holds the URL, otherwise by a file in session storage. All access to the map runs
 * under this object's lock.
 */
package app.rtc;

import android.util.Log;

import app.cache.Cache;
import app.cache.CacheFiles;
import app.cache.CacheManager;
import app.cache.disk.DiskCache;
import app.cache.disk.DiskCacheProvider;
import app.flow.FlowReporter;
import app.net.stream.RequestPacket;
import app.net.stream.ResponsePacket;
import app.stats.SizeUtil;
import app.util.FileUtils;
import app.util.P2PLog;
import app.util.TsChecker;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

final class DataChannelServer
{
  /**
   * A readable source for one streamed response. isValid is false once the backing data is gone or
   * the channel is closed.
   */
  interface Channel extends Closeable
  {
    InputStream getInputStream() throws IOException;

    boolean isClosed();

    boolean isValid();

    @Override
    void close() throws IOException;
  }

  /**
   * A first slot of -1 makes handle answer 404, because handle answers OK only for a positive
   * length.
   */
  private static final int[] EMPTY_RESULT = new int[] { -1 };
  private final FlowReporter statsReporter;
  private final RoomMember session;
  private final RtcPeer executorProvider;
  /**
   * Not synchronized itself; every reader and writer is a synchronized method or is called from
   * one.
   */
  private final Map<ChannelKey, Channel> channels = new HashMap<>();

  DataChannelServer(RoomMember session, RtcPeer executorProvider)
  {
    this.session = session;
    this.executorProvider = executorProvider;
    this.statsReporter = FlowReporter.getInstance(session.getFlags());
  }

  /**
   * Returns {length, hash}, preferring a disk cache snapshot and falling back to a session storage
   * file that passes the TS check. For example, a 1000-byte cached entry gives {1000, hashStream
   * result}. Lengths are cast to int.
   */
  private int[] loadContent(RequestPacket packet)
  {
    String url = packet.getUrl();
    if (url == null) {
      return EMPTY_RESULT;
    }
    DiskCache cache = DiskCacheProvider.getInstance();
    DiskCache.Snapshot snapshot = cache.get(url);
    if (snapshot != null) {
      return new int[] { (int) snapshot.getLength(), FileUtils.hashStream(snapshot.getInputStream()) };
    }
    Cache.Entry dir = findStorage();
    if (dir == null) {
      return new int[] { -1 };
    }
    File file = CacheFiles.resolveFile(dir, url);
    if (file != null && TsChecker.isTsFile(file)) {
      return new int[] { (int) file.length(), FileUtils.hashFile(file) };
    }
    return EMPTY_RESULT;
  }

  /**
   * Removes and closes the channel for this request. isStop also stops the whole session, and only
   * the type-100 branch of handle passes true.
   */
  private synchronized void closeConnection(RequestPacket packet, String reason, boolean isStop)
  {
    ChannelKey key = makeKey(packet);
    Channel channel = channels.remove(key);
    if (channel != null) {
      try {
        channel.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    if (isStop) {
      session.stop();
    }
    P2PLog.debug("DCServer", "close from:" + reason);
  }

  /**
   * Returns the stored channel for the key, or builds and stores a new one: a CacheChannel when
   * the disk cache holds the URL, otherwise a FileChannel. A stored channel that is no longer
   * valid is removed, closed if still open, and null is returned, so startStreaming answers with
   * an error instead of reopening it.
   */
  private Channel getConnection(RequestPacket packet)
  {
    ChannelKey key = makeKey(packet);
    Channel channel = channels.get(key);
    if (channel == null) {
      String url = packet.getUrl();
      if (url == null) {
        return null;
      }
      DiskCache cache = DiskCacheProvider.getInstance();
      if (cache.contains(url)) {
        channel = new CacheChannel(cache, url);
        channels.put(key, channel);
      } else {
        Cache.Entry dir = findStorage();
        if (dir == null) {
          return null;
        }
        // The file is not opened here; any open failure surfaces in streamData, whose catch turns
        // it into an "io error" response.
        File file = CacheFiles.resolveFile(dir, url);
        channel = new FileChannel(file);
        channels.put(key, channel);
      }
    } else if (!channel.isValid()) {
      channels.remove(key);
      if (!channel.isClosed()) {
        try {
          channel.close();
        } catch (IOException e) {
          P2PLog.error("DCServer", Log.getStackTraceString(e));
        }
      }
      channel = null;
    }
    return channel;
  }

  private Cache.Entry findStorage()
  {
    return CacheManager.getInstance().loadPath(session.getFlags(), session.getSessionId());
  }

  /**
   * Requests for the same URL but with different request ids get separate channels.
   */
  private ChannelKey makeKey(RequestPacket packet)
  {
    return new ChannelKey(packet.getRequestId(), packet.getUrlHash());
  }

  /**
   * Sends the data in reads of up to 60 KiB, each as a status-200 response carrying the chunk
   * length and the running offset. If every read fills the buffer, a 130 KiB source goes out as
   * 60, 60 and 10 KiB chunks at offsets 0, 61440 and 122880.
   */
  private void streamData(Channel channel, RequestPacket packet)
  {
    int requestId = packet.getRequestId();
    try {
      InputStream inputStream = channel.getInputStream();
      int seq = 0;
      int offset = 0;
      int readByte;
      byte[] data = new byte[60 * 1024];
      // isClosed is checked before each read so that a closeConnection from another thread stops
      // the loop.
      while (!channel.isClosed() && (readByte = inputStream.read(data)) >= 0) {
        seq++;
        // every sixth chunk is sent with message type 5 instead of 4
        int type = seq % 6 == 0 ? 5 : 4;
        ResponsePacket pack = new ResponsePacket((short) type, requestId, (short) 200);
        pack.setBody(data, readByte, offset);
        // A failed send ends streaming; sendError closes the channel and reports "time out".
        if (!session.sendEvent3(pack)) {
          sendError(packet, requestId, "time out");
          return;
        }
        offset += readByte;
        // Flow is recorded only after the chunk was sent.
        statsReporter.recordFlow(SizeUtil.create(true, readByte));
      }
      // At end of data the channel is released, unless it was already closed.
      if (!channel.isClosed()) {
        closeConnection(packet, "auto close", false);
      }
    } catch (Throwable e) {
      // An exception on an already closed channel is dropped silently; only an open channel logs
      // it and answers "io error".
      if (!channel.isClosed()) {
        P2PLog.error("DCServer", Log.getStackTraceString(e));
        sendError(packet, requestId,"io error");
      }
    }
  }

  /**
   * Streaming runs on the send executor, so handle returns without waiting for the data. If no
   * channel can be made, the peer gets a -2 response.
   */
  private void startStreaming(RequestPacket packet)
  {
    Channel connection = getConnection(packet);
    if (connection != null) {
      executorProvider.getSendExecutor().execute(() -> streamData(connection, packet));
    } else {
      ResponsePacket error = ResponsePacket.of((short) -2, packet.getRequestId());
      session.sendEvent3(error);
    }
  }

  /**
   * The channel is closed before the type-4, status -2 packet is sent.
   */
  private void sendError(RequestPacket packet, int requestId, String msg) {
    closeConnection(packet, msg, false);
    ResponsePacket error = new ResponsePacket((short) 4, requestId, (short) -2);
    session.sendEvent3(error);
  }

  /**
   * Type 1 answers OK with the total length and the hash as the cache offset, or 404. Type 2 and
   * type 100 return null, because their replies are sent elsewhere or not needed. Any other type
   * is logged and answered with status 0.
   */
  public synchronized ResponsePacket handle(RequestPacket packet)
  {
    if (packet.getType() == 1) {
      int[] ret = loadContent(packet);
      // A zero length also counts as missing, so empty content gets a 404.
      if (ret[0] > 0) {
        P2PLog.debug("DCServer", "found request : " + packet);
        ResponsePacket response = ResponsePacket.ofOk(packet.getRequestId());
        response.setTotalLength(ret[0]);
        response.setCacheOffset(ret[1]);
        return response;
      } else {
        return ResponsePacket.of((short) 404, packet.getRequestId());
      }
    } else if (packet.getType() == 2) {
      startStreaming(packet);
      return null;
    } else if (packet.getType() == 100) {
      closeConnection(packet, "msg close", true);
    } else {
      P2PLog.error("DCServer", "request(" + packet.toString() + ") type error " + packet.getType());
      return ResponsePacket.of((short) 0, packet.getRequestId());
    }
    return null;
  }

  /**
   * Closes every channel, printing any failure and carrying on, then empties the map. The session
   * is not stopped.
   */
  public synchronized void closeAll()
  {
    Collection<Channel> values = channels.values();
    for (Channel channel : values) {
      try {
        channel.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    channels.clear();
  }

  /**
   * The base close only closes the current stream; both subclasses override close to also mark
   * themselves closed.
   */
  private abstract static class AbstractChannel implements Channel
  {
    @Override
    public void close() throws IOException
    {
      ChannelUtils.closeInput(this);
    }

    public abstract void delete();
  }

  /**
   * Streams a session storage file. The stream is opened lazily on the first getInputStream.
   */
  private static class FileChannel extends AbstractChannel
  {
    private volatile InputStream stream;
    private volatile boolean closed = false;
    private final File file;

    private FileChannel(File file)
    {
      this.file = file;
    }

    @Override
    public void delete()
    {
      try {
        close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
      if (null == stream) {
        stream = new FileInputStream(file);
      }
      return stream;
    }

    @Override
    public boolean isClosed()
    {
      return closed;
    }

    @Override
    public boolean isValid()
    {
      return file.exists() && file.isFile() && !closed;
    }

    @Override
    public void close() throws IOException
    {
      if (stream != null) {
        stream.close();
      }
      // After this, isValid and isClosed report closed, and a second close does nothing.
      stream = null;
      closed = true;
    }
  }

  /**
   * Streams a disk cache entry by key, opened lazily from a snapshot.
   */
  private static class CacheChannel extends AbstractChannel
  {
    private volatile InputStream stream;
    private volatile boolean closed = false;
    private final DiskCache cache;
    private final String key;

    private CacheChannel(DiskCache cache, String key)
    {
      this.cache = cache;
      this.key = key;
    }

    @Override
    public void delete()
    {
      try {
        close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Unlike FileChannel, delete also removes the entry from the disk cache.
      cache.delete(key);
    }

    @Override
    public InputStream getInputStream() throws IOException
    {
      if (null == stream) {
        DiskCache.Snapshot snapshot = cache.get(key);
        // If the entry is gone, getInputStream returns null; the read in streamData then throws
        // and is reported as "io error".
        if (snapshot != null) {
          snapshot.getLength();
          stream = snapshot.getInputStream();
        }
      }
      return stream;
    }

    @Override
    public boolean isClosed()
    {
      return closed;
    }

    @Override
    public boolean isValid()
    {
      return cache.contains(key) && !closed;
    }

    @Override
    public void close() throws IOException
    {
      if (stream != null) {
        stream.close();
        stream = null;
      }
      closed = true;
    }
  }

  /**
   * Value key over two ints; equals and hashCode both use both fields, so it works as a HashMap
   * key.
   */
  private static class ChannelKey
  {
    private final int sessionId;
    private final int channelId;

    @Override
    public boolean equals(Object o)
    {
      if (this == o)
        return true;
      if (o == null || getClass() != o.getClass())
        return false;
      ChannelKey that = (ChannelKey) o;
      return sessionId == that.sessionId &&
        channelId == that.channelId;
    }

    @Override
    public int hashCode()
    {
      return Objects.hash(sessionId, channelId);
    }

    private ChannelKey (int sessionId, int channelId)
    {
      this.sessionId = sessionId;
      this.channelId = channelId;
    }
  }

}
