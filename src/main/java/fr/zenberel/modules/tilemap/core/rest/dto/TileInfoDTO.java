package fr.zenberel.modules.tilemap.core.rest.dto;

import fr.zenberel.modules.common.LocalizedString;

import java.util.ArrayList;
import java.util.List;

/**
 * A tiled photo as the CMS sends it: its size, the URL pattern of its tiles and the nodes of its path.
 */
public class TileInfoDTO {

    private int width;
    private int height;
    private String tileUrl;
    private List<NodeDTO> nodes = new ArrayList<>();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getTileUrl() {
        return tileUrl;
    }

    public List<NodeDTO> getNodes() {
        return nodes;
    }

    /**
     * A point of the path: its position in the photo's pixels and its label in each language.
     */
    public static class NodeDTO {

        private double x;
        private double y;
        private LocalizedString label;

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public LocalizedString getLabel() {
            return label;
        }
    }
}
