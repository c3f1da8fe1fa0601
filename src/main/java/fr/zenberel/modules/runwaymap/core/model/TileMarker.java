package fr.zenberel.modules.runwaymap.core.model;

import java.io.Serializable;

/**
 * A photo placed on the runway map: its title, its image URL and its position in the map's pixels.
 */
public class TileMarker implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String image;
    private double x;
    private double y;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
