package fr.zenberel.skiplus.modules.tracking.core.rest;

/**
 * The snow report of a station, in metric units: snow heights low and high (cm), the fresh snow
 * (cm) and its date, temperatures low and high (°C), open and total lifts and tracks.
 */
public class DetailStation {

    private int lowSnowHeight;
    private int heightSnowHeight;
    private int freshSnowHeight;
    private String freshSnowDate;
    private int lowTemp;
    private int heightTemp;
    private int openLifts;
    private int totalLifts;
    private int openTracks;
    private int totalTracks;

    public int getLowSnowHeight() {
        return lowSnowHeight;
    }

    public int getHeightSnowHeight() {
        return heightSnowHeight;
    }

    public int getFreshSnowHeight() {
        return freshSnowHeight;
    }

    public String getFreshSnowDate() {
        return freshSnowDate;
    }

    public int getLowTemp() {
        return lowTemp;
    }

    public int getHeightTemp() {
        return heightTemp;
    }

    public int getOpenLifts() {
        return openLifts;
    }

    public int getTotalLifts() {
        return totalLifts;
    }

    public int getOpenTracks() {
        return openTracks;
    }

    public int getTotalTracks() {
        return totalTracks;
    }
}
