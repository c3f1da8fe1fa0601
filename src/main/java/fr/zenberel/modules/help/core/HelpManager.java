/*
 * Turns a location, the phone being called and the user's own number into one position object
 * through the converter, then hands it to the REST proxy, which posts it. Any RestException from
 * the post reaches the caller unchanged.
 */
package fr.zenberel.modules.help.core;

import android.location.Location;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.rest.exception.RestException;
import fr.zenberel.modules.help.core.model.Phone;
import fr.zenberel.modules.help.core.rest.RestClientProxy;
import fr.zenberel.modules.help.core.rest.converter.Converter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class HelpManager
{
    @Bean LanguageHelper languageHelper;

    @Bean RestClientProxy restClientProxy;

    @Bean CacheManager cacheManager;

    @Bean Converter converter;

    /**
     * Sends the user's position, the number called and the user's own number to the CMS.
     */
    public void sendPosition(Location location, Phone phone, String userPhone) throws RestException
    {
        // Conversion runs before the post, so a null location or phone fails in the converter
        // before any request is made.
        restClientProxy.sendPosition(converter.toDTO(location, phone, userPhone));
    }
}
