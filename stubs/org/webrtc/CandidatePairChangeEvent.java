// Stand-in for WebRTC's CandidatePairChangeEvent (never raised in one process).
package org.webrtc;

public final class CandidatePairChangeEvent {
}
