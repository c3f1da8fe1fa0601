/*
 * Plugs the webcam module into the shared module framework through BaseModuleFactory: a fixed
 * lookup key, a settings label, and a builder for the webcam list fragment.
 */
package fr.zenberel.modules.webcam;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.webcam.ui.WebcamListFragment_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the webcam module under the key "webcam": the list of the entry's webcams, no widget.
 */
public class ModuleWebcamFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "webcam";
    }

    /**
     * The builder is returned as is; nothing from ctx or configArgs is set on it here.
     */
    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return WebcamListFragment_.builder();
    }

    @Override
    public String settingsName()
    {
        return "Webcams";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        // Null here means this module offers no dynamic widget adapter.
        return null;
    }

}
