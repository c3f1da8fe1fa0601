package fr.zenberel.modules.common.xmlparser;

import org.androidannotations.annotations.EBean;

/**
 * Reads texts from the app's XML resources. The runway map injects it; none of its members is
 * called yet.
 */
@EBean
public class ResourcesParser {
}
