/*
 * Value holder for a grade. It keeps a name, an image and achievement text, plus integer figures
 * for levels completed, efficacy, speed, memory, observation and calculation. Two grades are equal
 * when their ids match, whatever their other fields.
 */
package com.dalrefen.minijuegos.model;

public class Grade {

    private int id;
    private String name;
    private int levelsComplete;
    private int efficacy;
    private int speed;
    private int memory;
    private int observation;
    private int calculation;
    private String achievement;
    private String image;

    /**
     * Leaves every field at 0 or null, to be filled through setters.
     */
    public Grade() {
    }

    /**
     * Sets every field, including the id that equals compares.
     */
    public Grade(int id, String name, int levelsComplete, int efficacy, int speed, int memory, int observation, int calculation, String achievement, String image) {
        this.id = id;
        this.name = name;
        this.levelsComplete = levelsComplete;
        this.efficacy = efficacy;
        this.speed = speed;
        this.memory = memory;
        this.observation = observation;
        this.calculation = calculation;
        this.achievement = achievement;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevelsComplete() {
        return levelsComplete;
    }

    public void setLevelsComplete(int levelsComplete) {
        this.levelsComplete = levelsComplete;
    }

    public int getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(int efficacy) {
        this.efficacy = efficacy;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Compares only ids and ignores every other field. The argument is cast without a type check,
     * so null throws NullPointerException and any non-Grade throws ClassCastException. Callers
     * must compare a Grade only with another Grade.
     */
    @Override
    public boolean equals(Object o) {
        return ((Grade)o).getId() == getId();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    public int getObservation() {
        return observation;
    }

    public void setObservation(int observation) {
        this.observation = observation;
    }

    public int getCalculation() {
        return calculation;
    }

    public void setCalculation(int calculation) {
        this.calculation = calculation;
    }
}
