/*
 * Each getInstance_ call returns a new parser. Having no fields to inject, init_ is empty, and
 * rebind merely replaces the stored context.
 */
package fr.zenberel.modules.common.xmlparser;

import android.content.Context;

public final class ResourcesParser_
    extends ResourcesParser
{

    private Context context_;

    private ResourcesParser_(Context context) {
        context_ = context;
        init_();
    }

    public static ResourcesParser_ getInstance_(Context context) {
        return new ResourcesParser_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
