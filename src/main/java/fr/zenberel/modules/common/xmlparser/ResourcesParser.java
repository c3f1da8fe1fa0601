package fr.zenberel.modules.common.xmlparser;

import org.androidannotations.annotations.EBean;

/**
 * An empty bean: the runway map injects it and calls nothing on it.
 */
@EBean
public class ResourcesParser {
}
