/*
 * Supplies the help screen for conf entries whose module key is help. Its builder gets the entry's
 * phone list and localized description, and DataRedirector.buildFragment then adds the source id
 * and title before building. It offers no dashboard widget.
 */
package fr.zenberel.modules.help;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.help.core.model.Phone;
import fr.zenberel.modules.help.ui.HelpListFragment_;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the help module under the key "help": the phones and description of its conf entry.
 */
public class ModuleHelpFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "help";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        // The anonymous TypeReference subclass carries the full type ArrayList<Phone>, which a
        // class literal cannot express, so the list is requested with its element type.
        return HelpListFragment_.builder()
                .phones(configArgs.get("phones", new TypeReference<ArrayList<Phone>>() {}))
                .description(configArgs.get("description", LocalizedString.class));
    }

    @Override
    public String settingsName()
    {
        // The label of this module in the settings.
        return "Secours";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        // No adapter is returned, so this entry has no dynamic dashboard widget.
        return null;
    }

}
