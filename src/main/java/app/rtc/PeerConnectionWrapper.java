/*
 * Narrows a WebRTC peer connection to the offer/answer, ICE candidate and data channel calls, so
 * callers can hold either a live connection or a do-nothing one. WebRtcPeerConnection forwards
 * each call to the connection. The description calls pass whatever SdpObserver setObserver last
 * stored, so setObserver should come before createOffer, createAnswer or setting a description.
 */
package app.rtc;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public interface PeerConnectionWrapper
{
  void createOffer();

  void setLocalDescription(SessionDescription desc);

  void createAnswer();

  void setRemoteDescription(SessionDescription desc);

  void addIceCandidate(IceCandidate candidate);

  void setObserver(SdpObserver observer);

  DataChannel createDataChannel();

  void dispose();

  /**
   * True only for NoOpPeerConnection.
   */
  boolean isNoOp();

  class WebRtcPeerConnection implements PeerConnectionWrapper {
    private static final MediaConstraints CONSTRAINTS;
    private static final DataChannel.Init DATA_CHANNEL_INIT;
    static {
      // Offers and answers share one empty constraint set. The data channel is negotiated in-band,
      // ordered, and retries a message up to 30 times.
      CONSTRAINTS = new MediaConstraints();
      DataChannel.Init init = new DataChannel.Init();
      init.negotiated = false;
      init.ordered = true;
      init.maxRetransmits = 30;
      DATA_CHANNEL_INIT = init;
    }

    private final PeerConnection connection;
    /**
     * Becomes part of the data channel name; for example, label "a" gives "dc:a".
     */
    private final String label;
    /**
     * Null until setObserver is called, and replaced on each later call.
     */
    private SdpObserver observer;

    WebRtcPeerConnection(PeerConnection pc, String label)
    {
      this.connection = pc;
      this.label = label;
    }

    @Override
    public void createOffer()
    {
      connection.createOffer(observer, CONSTRAINTS);
    }

    @Override
    public void setLocalDescription(SessionDescription desc)
    {
      connection.setLocalDescription(observer, desc);
    }

    @Override
    public void createAnswer()
    {
      connection.createAnswer(observer, CONSTRAINTS);
    }

    @Override
    public void setRemoteDescription(SessionDescription desc)
    {
      connection.setRemoteDescription(observer, desc);
    }

    @Override
    public void addIceCandidate(IceCandidate candidate)
    {
      connection.addIceCandidate(candidate);
    }

    @Override
    public void setObserver(SdpObserver observer)
    {
      this.observer = observer;
    }

    @Override
    public DataChannel createDataChannel()
    {
      return connection.createDataChannel("dc:" + label, DATA_CHANNEL_INIT);
    }

    @Override
    public void dispose()
    {
      connection.dispose();
    }

    @Override
    public boolean isNoOp()
    {
      return false;
    }
  }

  /**
   * Every call has no effect and createDataChannel returns null, so callers can check isNoOp
   * before relying on a channel.
   */
  class NoOpPeerConnection implements PeerConnectionWrapper {

    @Override
    public void createOffer()
    {
    }

    @Override
    public void setLocalDescription(SessionDescription desc)
    {
    }

    @Override
    public void createAnswer()
    {
    }

    @Override
    public void setRemoteDescription(SessionDescription desc)
    {
    }

    @Override
    public void addIceCandidate(IceCandidate candidate)
    {
    }

    @Override
    public void setObserver(SdpObserver observer)
    {
    }

    @Override
    public DataChannel createDataChannel()
    {
      return null;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public boolean isNoOp()
    {
      return true;
    }
  }

}
