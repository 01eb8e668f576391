/*
 * Plain holder for sound, vibrate, background and background-movement flags plus a rateApp
 * integer. It has no logic beyond getters and setters.
 */
package com.dalrefen.minijuegos.model;

public class Configuration {

    private int id;
    private boolean sound;
    private boolean vibrate;
    private boolean backgroud;
    private boolean backgroudMovement;
    private int rateApp;

    /**
     * Leaves every flag false and both rateApp and id at 0.
     */
    public Configuration() {
    }

    /**
     * id is not set here. It stays 0 until setId is called.
     */
    public Configuration(boolean sound, boolean vibrate, boolean backgroud, boolean backgroudMovement, int rateApp) {
        this.sound = sound;
        this.vibrate = vibrate;
        this.backgroud = backgroud;
        this.backgroudMovement = backgroudMovement;
        this.rateApp = rateApp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isBackgroudMovement() {
        return backgroudMovement;
    }

    public void setBackgroudMovement(boolean backgroudMovement) {
        this.backgroudMovement = backgroudMovement;
    }

    public boolean isBackgroud() {
        return backgroud;
    }

    public void setBackgroud(boolean backgroud) {
        this.backgroud = backgroud;
    }

    public int getRateApp() {
        return rateApp;
    }

    public void setRateApp(int rateApp) {
        this.rateApp = rateApp;
    }
}
