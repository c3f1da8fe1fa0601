/*
 * Creates a new converter on each getInstance_ call and keeps the given context; init_ has nothing
 * to inject, so rebind only swaps the stored context.
 */
package fr.zenberel.modules.help.core.rest.converter;

import android.content.Context;

public final class Converter_
    extends Converter
{

    private Context context_;

    private Converter_(Context context) {
        context_ = context;
        init_();
    }

    public static Converter_ getInstance_(Context context) {
        return new Converter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
