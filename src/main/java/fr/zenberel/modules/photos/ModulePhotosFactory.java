/*
 * Gives the photos module its key and a display name. Both builder methods return null, so callers
 * get no fragment builder and no dynamic widget adapter from this factory.
 */
package fr.zenberel.modules.photos;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the module under the key "photos".
 */
public class ModulePhotosFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "photos";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return null;
    }

    @Override
    public String settingsName()
    {
        // A fixed label written in the code, not read from string resources.
        return "Photos";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        return null;
    }

}
