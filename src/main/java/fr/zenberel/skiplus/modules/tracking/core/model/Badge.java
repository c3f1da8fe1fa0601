package fr.zenberel.skiplus.modules.tracking.core.model;

/**
 * A badge won with a pass, and the points it gave.
 */
public class Badge {

    private String name;
    private int points;

    public String getName() {
        return name;
    }

    public int getPoints() {
        return points;
    }
}
