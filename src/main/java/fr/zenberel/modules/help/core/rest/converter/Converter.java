/*
 * Builds the position object posted to the CMS from a location's latitude and longitude, the
 * called phone's number (its name is not sent) and the user's number.
 */
package fr.zenberel.modules.help.core.rest.converter;

import android.location.Location;

import fr.zenberel.modules.help.core.model.Phone;
import fr.zenberel.modules.help.core.rest.dto.PositionDTO;

import org.androidannotations.annotations.EBean;

@EBean
public class Converter {

    public PositionDTO toDTO(Location location, Phone phone, String userPhone) {
        return new PositionDTO(location.getLatitude(), location.getLongitude(), phone.getNumber(), userPhone);
    }
}
