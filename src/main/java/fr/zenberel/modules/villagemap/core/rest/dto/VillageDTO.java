/*
 * Holds a village as read from the CMS JSON: its id, its name and its position as latitude and
 * longitude; a coordinate missing from the JSON stays 0.
 */
package fr.zenberel.modules.villagemap.core.rest.dto;

public class VillageDTO {

    private Long id;
    private String name;
    private double latitude;
    private double longitude;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
