package fr.zenberel.modules.common.utils;

import android.app.Activity;
import android.app.Fragment;

import fr.zenberel.app.AbstractApplication;
import fr.zenberel.app.MainActivity;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.ui.PdfFragment_;
import fr.zenberel.modules.common.ui.WebViewFragment_;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Opens what a {@link DataModel} names: a module, as a menu entry opens it, or a URL (a PDF in
 * the PDF viewer, any other page in the web view).
 */
@EBean
public class DataRedirector {

    public void redirect(Activity activity, DataModel dataModel) {
        Fragment fragment;
        if (dataModel.getUrl() != null) {
            if (dataModel.getUrl().toLowerCase().endsWith(".pdf")) {
                fragment = PdfFragment_.builder().url(dataModel.getUrl()).titleActionBar(dataModel.getTitle()).build();
            } else {
                fragment = WebViewFragment_.builder().url(dataModel.getUrl()).overidedTitle(dataModel.getTitle()).build();
            }
        } else {
            AbstractApplication application = (AbstractApplication) activity.getApplication();
            ConfigArgs configArgs = application.findConfig(dataModel.getModuleKey(), dataModel.getSourceId(), dataModel.getTitle());
            fragment = buildFragment(activity, configArgs, dataModel.isFromSuperModule());
        }
        if (fragment != null) {
            ((MainActivity) activity).showFragment(fragment);
        }
    }

    /**
     * The screen of a conf entry, with its source and title, or null when its module has none.
     */
    public static Fragment buildFragment(Activity activity, ConfigArgs configArgs, boolean fromSuperModule) {
        BaseModuleFactory factory = ((AbstractApplication) activity.getApplication()).getFactory(configArgs.getModule());
        FragmentBuilder<?, ?> builder = factory == null ? null : factory.buildFragmentBuilder(activity, configArgs);
        if (builder == null) {
            return null;
        }
        builder.arg("sourceIdArg", configArgs.getSourceId());
        builder.arg("moduleTitleArg", configArgs.getTitle());
        if (fromSuperModule) {
            builder.arg("fromSuperModule", Boolean.TRUE);
        }
        return (Fragment) builder.build();
    }
}
