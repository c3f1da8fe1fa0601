package fr.zenberel.skiplus.modules.tracking.core.model;

/**
 * A Ski+ challenge (of a station's season or of a pass): its title and what it asks.
 */
public class Challenge {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The text of its row in a challenge list.
     */
    @Override
    public String toString() {
        return title;
    }
}
