package com.lanlatra.bean;

import com.lanlatra.basic.global.GlobalStore;

import java.util.List;

/**
 * The level earned by play time, with the keys of what it unlocks (e.g. "7".."9": download slots).
 */
public class UserLevel {

  private List<String> keys;

  public static boolean hasLevelKey(String key) {
    UserLevel current = GlobalStore.getInstance().get(UserLevel.class);
    return current != null && current.keys != null && current.keys.contains(key);
  }

  public static boolean isLocked(String key) {
    return !hasLevelKey(key);
  }
}
