package fr.zenberel.modules.villagemap.core.model;

import java.io.Serializable;

/**
 * A row of the filter list (a village or a POI category): its name and whether it is checked.
 */
public abstract class BaseVillageComponent implements Serializable {

    private boolean selected;

    public abstract String getName();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
