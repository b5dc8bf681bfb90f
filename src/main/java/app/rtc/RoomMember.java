/*
 * One peer in a room. It covers session setup through offers, answers and ICE candidates, sending
 * and queueing packets, handling requests with a LatchListener, and pausing, stopping, resetting
 * and releasing the session.
 */
package app.rtc;

import android.util.Pair;

import app.cache.key.TaggedKey;
import app.net.stream.Packet;
import app.net.stream.RequestPacket;
import app.net.stream.ResponsePacket;
import app.proxy.model.TypedValue2;

import org.webrtc.IceCandidate;

public interface RoomMember
{
  void setLabel(String label);

  void startSession();

  void createAnswer();

  void sendPacket(ResponsePacket packet, String label);

  void addObserver(TypedValue2 adapter);

  int writeBuffer(boolean flag);

  void addCandidate(IceCandidate candidate);

  void reset();

  void enqueue(Packet packet);

  void stop();

  void addExtra(String key, Pair<String, String>... pairs);

  int getSize();

  TaggedKey getId();

  int getCount();

  String getSessionId();

  /**
   * DataChannelServer treats a false result as a timed-out send and stops streaming.
   */
  boolean sendEvent3(Packet packet);

  void setPaused(boolean paused);

  boolean trySend(Packet p);

  void createOffer();

  byte getFlags();

  void release();

  int getState();

  boolean handleRequest(RequestPacket packet, LatchListener listener);
}
