/*
 * Holds four figures of a level's result: points, stars, rounds answered right and time left. Each
 * has a plain getter and setter with no range checks, and a new Score has all four at zero.
 */
package com.dalrefen.minijuegos.model;

/**
 * Best score recorded for one level.
 */
public class Score {

    private int points;
    private int stars;
    private int rightRounds;
    private int timeLeft;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getRightRounds() {
        return rightRounds;
    }

    public void setRightRounds(int rightRounds) {
        this.rightRounds = rightRounds;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }
}
