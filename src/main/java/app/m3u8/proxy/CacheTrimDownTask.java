/*
 * Task that, when run, trims the shared P2P index LRU with adjustment -1.
 */
package app.m3u8.proxy;

import app.task.TaskRunner;

class CacheTrimDownTask implements TaskRunner.Task<Void> {

  CacheTrimDownTask(PreloadManager preloadManager) {}

  @Override
  public Void invoke() {
    P2pCacheManager.getInstance().trimTo(-1);
    return null;
  }
}
