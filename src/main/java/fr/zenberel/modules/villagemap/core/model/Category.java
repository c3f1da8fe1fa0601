/*
 * Represents a POI category as a row of the filter list. getName returns labelCategory, so the row
 * shows the label, and the inherited selected flag records whether the row is checked. The POI
 * list is kept as passed, not copied.
 */
package fr.zenberel.modules.villagemap.core.model;

import java.util.List;

/**
 * A POI category and its POIs.
 */
public class Category extends BaseVillageComponent {

    private Long idCategory;
    private String labelCategory;
    private List<PointOfInterest> pois;

    public Category(Long id, String label, List<PointOfInterest> pois) {
        this.idCategory = id;
        this.labelCategory = label;
        this.pois = pois;
    }

    public Long getIdCategory() {
        return idCategory;
    }

    public String getLabelCategory() {
        return labelCategory;
    }

    public List<PointOfInterest> getPois() {
        return pois;
    }

    @Override
    public String getName() {
        return labelCategory;
    }
}
