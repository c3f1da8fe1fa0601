/*
 * Carries one point-of-interest category from the REST payload: its id, label and POI list.
 * VillageMapConverter turns it into a Category. The no-argument constructor and setters let a JSON
 * mapper fill it field by field.
 */
package fr.zenberel.modules.villagemap.core.rest.dto;

import java.util.List;

public class CategoryDTO {

    private Long id;

    private List<PointOfInterestDTO> pois;

    private String label;

    public CategoryDTO() { }

    public CategoryDTO(Long id, List<PointOfInterestDTO> pois, String label) {
        this.id = id;
        this.pois = pois;
        this.label = label;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<PointOfInterestDTO> getPois() {
        return pois;
    }

    public void setPois(List<PointOfInterestDTO> pois) {
        this.pois = pois;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
