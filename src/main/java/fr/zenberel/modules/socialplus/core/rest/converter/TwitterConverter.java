/*
 * Empty injectable bean for Twitter data, declaring no members.
 */
package fr.zenberel.modules.socialplus.core.rest.converter;

import org.androidannotations.annotations.EBean;

@EBean
public class TwitterConverter {
}
