package fr.zenberel.modules.video.core.model;

import java.io.Serializable;

/**
 * A video or a playlist of a channel. A playlist's thumbnail comes from its infos.
 */
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String thumbnail;

    public String getId() {
        return id;
    }

    /**
     * The URL of the item's image.
     */
    public String getThumbnail() {
        return thumbnail;
    }
}
