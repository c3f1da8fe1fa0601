package fr.zenberel.modules.socialplus.core.rest.converter;

import org.androidannotations.annotations.EBean;

/**
 * Injected into SocialPlusManager; no line of this code converts through it.
 */
@EBean
public class FacebookPageConverter {
}
