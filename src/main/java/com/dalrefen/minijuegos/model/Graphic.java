/*
 * Holds speed, efficacy and efficiency either as plain values or, through setTotalsPercent, as
 * whole-number shares of their sum.
 */
package com.dalrefen.minijuegos.model;

public class Graphic {

    private int speed;
    private int efficacy;
    private int efficiency;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(int efficacy) {
        this.efficacy = efficacy;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(int efficiency) {
        this.efficiency = efficiency;
    }

    /**
     * Speed and efficacy take truncated shares and efficiency takes the remainder, so the three
     * sum to 100. For example, 30, 10 and 10 give 60, 20 and 20, and 1, 1 and 1 give 33, 33 and
     * 34.
     */
    public void setTotalsPercent(int speed, int efficacy, int efficiency) {
        int total = speed + efficacy + efficiency;

        // A zero total becomes 1 so the divisions below cannot fail.
        total = total == 0 ? 1 : total;

        this.speed = speed * 100 / total;
        this.efficacy = efficacy * 100 / total;

        // Only all-zero input leaves efficiency at 0 rather than 100.
        if(this.speed <= 0 && this.efficacy <= 0 && efficiency <= 0) {
            this.efficiency = 0;
        } else {
            this.efficiency = 100 - (this.speed) - (this.efficacy);
        }
    }

}
