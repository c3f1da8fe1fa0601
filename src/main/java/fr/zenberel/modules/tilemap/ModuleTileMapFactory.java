package fr.zenberel.modules.tilemap;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.tilemap.ui.TileMapFragment_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the tiled photo map under the key "tilemap"; the photo of the entry's source comes
 * from the CMS. No dynamic widget.
 */
public class ModuleTileMapFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "tilemap";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return TileMapFragment_.builder();
    }

    @Override
    public String settingsName()
    {
        return "Photo";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        return null;
    }

}
