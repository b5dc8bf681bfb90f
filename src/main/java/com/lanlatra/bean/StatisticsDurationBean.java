package com.lanlatra.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage time not yet reported, in ms per day.
 */
public class StatisticsDurationBean {

  private Map<String, Long> durations = new HashMap<>();

  public long getAllDuration() {
    long all = 0;
    for (Long d : durations.values()) {
      all += d;
    }
    return all;
  }

  public void put(String day, long duration) {
    durations.put(day, duration);
  }
}
