/*
 * Shows a settings text received as a fragment argument and uses the setting's title as the screen
 * title; the setting argument must be set, because getTitle and afterViews both read it without a
 * null check.
 */
package fr.zenberel.skiplus.modules.settings.fragment;

import android.widget.TextView;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.skiplus.modules.settings.model.SettingText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A text of the Ski+ settings, under its title.
 */
@EFragment(resName = "sp_settings_text_fragment")
public class SettingsTextFragment extends AbstractModuleFragment {

    @FragmentArg
    SettingText setting;

    @ViewById
    TextView sp_settings_text;

    @Override
    protected String getTitle() {
        return setting.getTitle();
    }

    @AfterViews
    void afterViews() {
        sp_settings_text.setText(setting.getText());
    }
}
