package fr.zenberel.skiplus.modules.tracking.core.model;

/**
 * The day of a pass, in metric units: the last reading (time, altitude in m, speed in km/h), the
 * totals (time in minutes, distance in km, max speed, max altitude, vertical drop, runs), the score
 * and the score of the next level, the altitude over the day and the vertical drop of each run.
 */
public class Statistic {

    private String currentTime;
    private int currentAltitude;
    private float currentSpeed;
    private int time;
    private float distance;
    private float maxSpeed;
    private int maxAltitude;
    private int denivele;
    private int down;
    private int score;
    private int nextScore;
    private String[] altitudeTimes = new String[0];
    private float[] altitudes = new float[0];
    private float[] runs = new float[0];

    public String getCurrentTime() {
        return currentTime;
    }

    public int getCurrentAltitude() {
        return currentAltitude;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public int getTime() {
        return time;
    }

    public float getDistance() {
        return distance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public int getMaxAltitude() {
        return maxAltitude;
    }

    public int getDenivele() {
        return denivele;
    }

    public int getDown() {
        return down;
    }

    public int getScore() {
        return score;
    }

    public int getNextScore() {
        return nextScore;
    }

    public String[] getAltitudeTimes() {
        return altitudeTimes;
    }

    public float[] getAltitudes() {
        return altitudes;
    }

    public float[] getRuns() {
        return runs;
    }
}
