/*
 * Callbacks for incoming requests, connection setup and responses from room members.
 */
package app.rtc;

import app.net.stream.RequestPacket;
import app.net.stream.ResponsePacket;

public interface LatchListener
{
  void onRequest(RoomMember member, RequestPacket packet);

  void onConnected();

  void onResponse(ResponsePacket response, RoomMember member);
}
