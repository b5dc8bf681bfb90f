/*
 * ParamSet with fixed answers: the default peer for every index, no flags, no mode, a peer limit
 * of zero and always connected. getPeersJson returns an array of size entries, each 100, built
 * once and reused while the size stays the same.
 */
package app.m3u8.proxy;

import org.json.JSONArray;
import org.json.JSONException;

final class JsonIndexArray implements ParamSet {
  private JSONArray indexArray;

  @Override
  public PeerSource.PeerInfo getPeer(int index) {
    return ParamSet.DEFAULT;
  }

  @Override
  public JSONArray getPeersJson(int size) throws JSONException {
    JSONArray array;
    // For example size 3 gives [100,100,100]; another size-3 call returns that same instance, and
    // a size-4 call replaces it.
    if (indexArray == null || indexArray.length() != size) {
      array = new JSONArray();
      for (int i = 0; i < size; ++i) {
        array.put(100);
      }
      indexArray = array;
    } else {
      array = indexArray;
    }
    return array;
  }

  @Override
  public int getPeerCount() {
    return FlagUtil.toInt(this);
  }

  @Override
  public int getMaxPeers() {
    return 0;
  }

  @Override
  public boolean[] getFlags() {
    return null;
  }

  @Override
  public boolean[] getSecondaryFlags() {
    return null;
  }

  @Override
  public Mode getMode() {
    return null;
  }

  @Override
  public boolean isConnected() {
    return true;
  }
}
