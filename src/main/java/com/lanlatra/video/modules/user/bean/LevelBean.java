/*
 * Read-only level and experience ints, such as current and next level, total experience and
 * today's experience with its daily maximum; there are no setters.
 */
package com.lanlatra.video.modules.user.bean;

public class LevelBean {
    private int level;
    private int nextLevel;
    private int nextLevelExp;
    private int allExp;
    private int levelExp;
    private int dayExp;
    private int dayMaxExp;

    public int getAllExp() {
        return allExp;
    }

    public int getDayExp() {
        return dayExp;
    }

    public int getDayMaxExp() {
        return dayMaxExp;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelExp() {
        return levelExp;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }
}
