/*
 * Builds PeerConnectionWrapper instances: either a real one around a new WebRTC peer connection
 * labelled with an id, or one whose methods do nothing.
 */
package app.rtc;

import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

public final class PeerConnectionHelper
{
  public static PeerConnectionWrapper createPeerConnection(
      PeerConnectionFactory factory,
      PeerConnection.RTCConfiguration config,
      PeerConnection.Observer observer,
      String id)
  {
    PeerConnection pc = factory.createPeerConnection(config, observer);
    return new PeerConnectionWrapper.WebRtcPeerConnection(pc, id);
  }

  public static PeerConnectionWrapper createNoOpWrapper()
  {
    return new PeerConnectionWrapper.NoOpPeerConnection();
  }
}
