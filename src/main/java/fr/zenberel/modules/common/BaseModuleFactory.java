package fr.zenberel.modules.common;

import android.content.Context;

import fr.zenberel.modules.common.widget.BaseWidgetAdapter;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Makes the screens of one module. Its key matches the "module" value of a conf.json entry.
 */
public abstract class BaseModuleFactory {

    public abstract String getKey();

    /**
     * The builder of the module's screen for this entry, or null when the module has no screen.
     */
    public abstract FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs);

    public abstract String settingsName();

    /**
     * The dashboard widget of this entry, or null when the module has none.
     */
    public abstract BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs);
}
