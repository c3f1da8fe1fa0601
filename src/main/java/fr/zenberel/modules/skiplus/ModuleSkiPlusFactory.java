/*
 * Supplies the module framework with Ski+'s key, settings label and entry screen through four
 * overrides that return fixed values. None of them reads the Context or ConfigArgs it is given.
 */
package fr.zenberel.modules.skiplus;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.skiplus.modules.core.menu.NavigationDrawerFragment_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers Ski+ under the key "skiplus": it opens on the Ski+ menu and has no dynamic widget.
 */
public class ModuleSkiPlusFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "skiplus";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        // Returns the menu fragment's builder without setting any argument, so this module's
        // ConfigArgs never reach the screen it opens.
        return NavigationDrawerFragment_.builder();
    }

    @Override
    public String settingsName()
    {
        // Label shown in settings, kept apart from the lookup key above.
        return "Ski+";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        return null;
    }

}
