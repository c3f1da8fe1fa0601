package fr.zenberel.modules.common.pojo;

import java.io.Serializable;

/**
 * A tiled map: its size in pixels, the URL pattern of its tiles ({col} and {row} stand for a tile's
 * column and row) and, for a geographic map, the bounds that place a position on it.
 */
public class MapData implements Serializable {

    private static final long serialVersionUID = 1L;

    private int width;
    private int height;
    private String tileUrl;
    private Double north;
    private Double south;
    private Double west;
    private Double east;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public void setTileUrl(String tileUrl) {
        this.tileUrl = tileUrl;
    }

    public Double getNorth() {
        return north;
    }

    public Double getSouth() {
        return south;
    }

    public Double getWest() {
        return west;
    }

    public Double getEast() {
        return east;
    }
}
