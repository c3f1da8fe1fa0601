/*
 * Supplies the framework with the super module's key, settings label and entry screen. Only
 * buildFragmentBuilder reads ConfigArgs, turning the entry's configuration into arguments for
 * ModuleSuperFragment.
 */
package fr.zenberel.modules.supermodule;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.supermodule.core.model.ModuleItem;
import fr.zenberel.modules.supermodule.ui.ModuleSuperFragment_;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the super module under the key "supermodule": a screen that lists other modules,
 * under the entry's image and description.
 */
public class ModuleSuperFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "supermodule";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        // Copies four config entries into fragment arguments. moduleItems is read through a
        // Jackson TypeReference so the ModuleItem element type survives generic erasure. img and
        // imgFile are read as strings, and localizedDescription as a LocalizedString.
        return ModuleSuperFragment_.builder()
                .moduleItems(configArgs.get("moduleItems", new TypeReference<ArrayList<ModuleItem>>() { }))
                .img(configArgs.getString("img"))
                .imgFile(configArgs.getString("imgFile"))
                .localizedDescription(configArgs.get("localizedDescription", LocalizedString.class));
    }

    @Override
    public String settingsName()
    {
        return "Super module";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        return null;
    }

}
