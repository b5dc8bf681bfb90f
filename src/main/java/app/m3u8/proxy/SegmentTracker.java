/*
 * Holds a position within total items and a recorded range, where rangeEnd is a segment count and
 * rangeStart a segment number. Moving the position into a different segment marks the range stale
 * until setRange is called again. A total of -1 means unlimited.
 */
package app.m3u8.proxy;

import app.util.P2PLog;

/**
 * 主要实现了跟踪用户位置的功能。
 */
public class SegmentTracker {
  private int rangeStart = -1;
  private int rangeEnd = -1;
  private int currentPos;
  private final int total;
  private boolean stale;

  /**
   * Copies only the range; the position starts at 0 and stale at false.
   */
  SegmentTracker(SegmentTracker store, int tot) {
    this.total = tot;
    this.rangeStart = store.rangeStart;
    this.rangeEnd = store.rangeEnd;
  }

  static SegmentTracker create() {
    return new SegmentTracker(-1);
  }

  /**
   * E.g. total 100 in 4 segments gives size 25: position 60 maps to 2, position 100 to 4, clamped
   * to 3.
   */
  synchronized int computeSegment(int segmentCount) {
    // 分段大小
    float size = (float) total / segmentCount;
    int outg = (int) (currentPos / size);

    // 需要对超过总数的做一下处理
    return Math.min(outg, segmentCount - 1);
  }

  public int getCurrentPos() {
    return this.currentPos;
  }

  public int getTotal() {
    return this.total;
  }

  synchronized boolean isStale() {
    return this.stale;
  }

  boolean isUnlimited() {
    return this.total == -1;
  }

  synchronized void setRange(int start, int end) {
    this.rangeStart = start;
    this.rangeEnd = end;
    this.stale = false;
  }

  public synchronized void updatePos(int pos) {
    if (this.currentPos != pos) {
      P2PLog.info(null, "currentPos:" + pos);
      this.currentPos = pos;

      // Only a fully set range is compared.
      if (this.rangeStart != -1 && this.rangeEnd != -1) {
        if (computeSegment(this.rangeEnd) != this.rangeStart) {
          this.stale = true;
        }
      }
    }
  }

  SegmentTracker(int total) {
    this.total = total;
  }

  public interface TrackerFactory {
    SegmentTracker create(byte expected);
  }
}
