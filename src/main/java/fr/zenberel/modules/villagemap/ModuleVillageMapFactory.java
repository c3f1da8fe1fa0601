/*
 * Registers the village map module with the shared module framework: it gives the module key
 * "villagemap", the label shown in settings, and a builder for VillageMapFragment_. Both context
 * and config arguments are ignored.
 */
package fr.zenberel.modules.villagemap;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.villagemap.ui.VillageMapFragment_;

import org.androidannotations.api.builder.FragmentBuilder;

public class ModuleVillageMapFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "villagemap";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return VillageMapFragment_.builder();
    }

    @Override
    public String settingsName()
    {
        return "Plan Village";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        // Returns null, so this module supplies no dynamic widget adapter and callers must handle
        // null.
        return null;
    }

}
