package fr.zenberel.modules.common.pojo;

import java.io.Serializable;

/**
 * A point of a path on a tiled map: its position in the map's pixels and its label.
 */
public class MapPathNodeItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double x;
    private final double y;
    private final String label;

    public MapPathNodeItem(double x, double y, String label) {
        this.x = x;
        this.y = y;
        this.label = label;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public String getLabel() {
        return label;
    }
}
