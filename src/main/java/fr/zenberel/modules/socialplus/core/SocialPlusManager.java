/*
 * Gathers, through AndroidAnnotations @Bean injection, what the social networks code works with: a
 * language helper, a cache manager, the REST client holder and seven converters. The class
 * declares no methods. Its fields are package-private, so only code in this package reaches them.
 */
package fr.zenberel.modules.socialplus.core;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.socialplus.core.rest.RestClientProxy;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookCommentsConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.FacebookPageConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramCommentsConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.InstagramUserConverter;
import fr.zenberel.modules.socialplus.core.rest.converter.TwitterConverter;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * The social networks module's manager: its REST client, cache and converters.
 */
@EBean
public class SocialPlusManager {

    @Bean LanguageHelper languageHelper;

    @Bean CacheManager cacheManager;

    /**
     * Its RestClient shares the RestTemplate that the common REST proxy base is given.
     */
    @Bean RestClientProxy restClient;

    /**
     * Three Facebook converters, three Instagram converters and one Twitter converter follow; each
     * converter class shown declares no members.
     */
    @Bean FacebookConverter facebookConverter;

    @Bean FacebookPageConverter facebookPageConverter;

    @Bean FacebookCommentsConverter facebookCommentsConverter;

    @Bean InstagramConverter instagramConverter;

    @Bean InstagramUserConverter instagramUserConverter;

    @Bean InstagramCommentsConverter instagramCommentsConverter;

    @Bean TwitterConverter twitterConverter;
}
