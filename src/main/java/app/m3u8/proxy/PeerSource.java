/*
 * Read-only view of a set of peers: a count, indexed access, connection state, a maximum, and a
 * JSON export capped by a query size.
 */
package app.m3u8.proxy;

import org.json.JSONArray;
import org.json.JSONException;

public interface PeerSource {

    int getPeerCount();

    PeerInfo getPeer(int i);

    boolean isConnected();

    int getMaxPeers();

    class PeerInfo {
        public final int peerId;


        public PeerInfo(int peerId, boolean connected) {
            this.peerId = peerId;
        }
    }

    JSONArray getPeersJson(int maxQueryPeerNumber) throws JSONException;
}
