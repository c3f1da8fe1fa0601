package fr.zenberel.modules.help.core.rest.dto;

/**
 * The user's position sent to the CMS, with the number called and the user's own number.
 */
public class PositionDTO {

    private final double latitude;
    private final double longitude;
    private final String phone;
    private final String userPhone;

    public PositionDTO(double latitude, double longitude, String phone, String userPhone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone = phone;
        this.userPhone = userPhone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
