/*
 * Plain data for one game level: an id fixed at construction, its number and name, whether it can
 * be played, how many rounds it has, and its best Score.
 */
package com.dalrefen.minijuegos.model;

/**
 * One level of a game. A new level is not available until it is set so.
 */
public class Level {

    private int id;
    private int levelNumber;
    private String levelName;
    private boolean available;
    /**
     * This is the level's round count. With the score's right rounds it gives efficacy; for
     * example, 3 right of 5 counts as 60%.
     */
    private int maxRounds;
    private Score score;

    /**
     * Leaves score null, so callers set a Score before reading points or stars from it.
     */
    public Level() {
    }

    public Level(int id, int number) {
        this.id = id;
        this.levelNumber = number;
    }

    public int getId() {
        return id;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getMaxRounds() {
        return maxRounds;
    }

    public void setMaxRounds(int maxRounds) {
        this.maxRounds = maxRounds;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }
}
