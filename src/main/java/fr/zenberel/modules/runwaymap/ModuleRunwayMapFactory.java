package fr.zenberel.modules.runwaymap;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.pojo.MapData;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.runwaymap.ui.RunwayMapFragment_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the runway map under the key "runwaymap"; its conf entry gives the map's data
 * ("mapData": width, height, tileUrl, north, south, west, east). No dynamic widget.
 */
public class ModuleRunwayMapFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "runwaymap";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return RunwayMapFragment_.builder().mapData(configArgs.get("mapData", MapData.class));
    }

    @Override
    public String settingsName()
    {
        return "Plan des pistes";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        return null;
    }

}
