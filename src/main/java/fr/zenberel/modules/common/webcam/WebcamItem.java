package fr.zenberel.modules.common.webcam;

import java.io.Serializable;

/**
 * A webcam: its name and the URL of its image.
 */
public class WebcamItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String url;

    public WebcamItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
