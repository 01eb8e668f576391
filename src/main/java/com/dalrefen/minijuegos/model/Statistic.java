/*
 * Plain holder for six integer figures: calculation, memory, observation, speed, experience and
 * efficacy. It has only the implicit constructor, so each figure starts at 0. There is no
 * validation or derived value, and every getter returns whatever its setter last stored, negative
 * values included.
 */
package com.dalrefen.minijuegos.model;

public class Statistic {

    private int calculation;
    private int memory;
    private int observation;
    private int speed;
    private int experience;
    private int efficacy;

    public int getCalculation() {
        return calculation;
    }

    public void setCalculation(int calculation) {
        this.calculation = calculation;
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

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(int efficacy) {
        this.efficacy = efficacy;
    }
}
