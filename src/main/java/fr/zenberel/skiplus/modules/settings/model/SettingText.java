package fr.zenberel.skiplus.modules.settings.model;

import java.io.Serializable;

/**
 * A text of the Ski+ settings: its title and its text.
 */
public class SettingText implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String text;

    public SettingText(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
