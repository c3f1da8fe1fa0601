/*
 * Holds one village's identifier, name and map coordinates as a village-map component. It orders
 * villages by identifier, so a list of them can be sorted into id order.
 */
package fr.zenberel.modules.villagemap.core.model;

import java.io.Serializable;

public class Village extends BaseVillageComponent implements Serializable, Comparable<Village> {

    private Long idVillage;
    private String name;
    private double latitude;
    private double longitude;

    public Village() { }

    /**
     * Latitude and longitude stay at 0.0 here, so such a village sits at coordinates 0,0 until its
     * setters are called.
     */
    public Village(Long id, String name) {
        this.idVillage = id;
        this.name = name;
    }

    public Village(Long id, String name, double lat, double lon) {
        this.idVillage = id;
        this.name = name;
        this.latitude = lat;
        this.longitude = lon;
    }

    public Long getIdVillage() {
        return idVillage;
    }

    public void setIdVillage(Long idVillage) {
        this.idVillage = idVillage;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Orders by idVillage ascending. A null argument gives -1, so this village counts as earlier.
     * The same instance or equal ids give 0. Two set ids are compared by value, never by
     * reference.
     */
    @Override
    public int compareTo(Village another) {
        int result = 0;
        if (another == null) {
            result = -1;
        } else if (this == another) {
            result = 0;
        } else if (this.getIdVillage() == null || another.getIdVillage() == null) {
            // A village whose id was never set comes after those with one.
            result = this.getIdVillage() == another.getIdVillage() ? 0 : (this.getIdVillage() == null ? 1 : -1);
        } else if (this.getIdVillage().equals(another.getIdVillage())) {
            result = 0;
        } else {
            // Long.compareTo decides here: ids 3 and 7 give a negative result, and 7 against 3 a
            // positive one.
            result = this.getIdVillage().compareTo(another.getIdVillage());
        }
        return result;
    }

}
