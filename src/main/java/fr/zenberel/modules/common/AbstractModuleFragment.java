package fr.zenberel.modules.common;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.widget.Toast;

import fr.zenberel.app.MainActivity;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager;
import fr.zenberel.modules.common.utils.AnalyticsHelper;
import fr.zenberel.modules.common.utils.DataRedirector;
import fr.zenberel.modules.common.utils.ThemeHelper;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Base of every module screen: the shared helpers, the four common arguments, the title and the
 * host's loading indicator.
 */
public abstract class AbstractModuleFragment extends Fragment {

    @Bean
    protected LanguageHelper languageHelper;

    @Bean
    protected ThemeHelper themeHelper;

    @Bean
    protected AnalyticsHelper analyticsHelper;

    @Bean
    protected SettingsManager settingsManager;

    @Bean
    protected DataRedirector dataRedirector;

    @FragmentArg("sourceIdArg")
    protected Long sourceId;

    @FragmentArg("fromSuperModule")
    protected Boolean fromSuperModule;

    @FragmentArg("moduleTitleArg")
    protected String overidedTitle;

    @FragmentArg("moduleFragmentArg")
    protected LocalizedString moduleMessage;

    /**
     * Whether this screen holds the host's loading indicator on (released in onDestroyView).
     */
    private boolean loading;

    @Override
    public void onDestroyView() {
        setLoadingState(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getTitle());
    }

    /**
     * The title shown in the action bar: the title given in the arguments.
     */
    protected String getTitle() {
        return overidedTitle;
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setTitle(String title) {
        Activity activity = getActivity();
        if (activity != null && title != null) {
            activity.setTitle(title);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void setLoadingState(boolean active) {
        if (active != loading && getActivity() instanceof MainActivity) {
            loading = active;
            ((MainActivity) getActivity()).setLoading(active);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void showToast(String message, int duration) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), message, duration).show();
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void redirectDataModel(DataModel dataModel) {
        if (getActivity() != null) {
            dataRedirector.redirect(getActivity(), dataModel);
        }
    }

    /**
     * Shows the built fragment in the host's content frame, on the back stack.
     */
    public void startFragment(FragmentBuilder<?, ? extends Fragment> builder) {
        ((MainActivity) getActivity()).showFragment(builder.build());
    }

    /**
     * Goes back by the given number of screens.
     */
    public void deleteFragments(int count) {
        FragmentManager fragmentManager = getFragmentManager();
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStack();
        }
    }
}
