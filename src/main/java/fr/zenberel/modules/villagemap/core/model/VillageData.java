package fr.zenberel.modules.villagemap.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The villages and POI categories of a village map source (empty lists until set).
 */
public class VillageData implements Serializable {

    private List<Village> villages = new ArrayList<Village>();
    private List<Category> categories = new ArrayList<Category>();

    public List<Village> getVillages() {
        return villages;
    }

    public void setVillages(List<Village> villages) {
        this.villages = villages;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
