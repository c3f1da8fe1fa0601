/*
 * Injectable bean with no members; its subclass's getInstance_ supplies the instances.
 */
package fr.zenberel.modules.common.utils;

import org.androidannotations.annotations.EBean;

@EBean
public class ShowcaseUtils {
}
