/*
 * Extends SettingsTextFragment by filling in its helper fields, copying its arguments out of the
 * fragment Bundle, binding its single TextView and moving several UI calls onto the main thread.
 * During onCreate, init_ registers this object with a notifier that is current only for that call.
 * onViewCreated later makes that notifier call onViewChanged, which looks up the view and then
 * runs afterViews. Instances come from builder(), whose FragmentBuilder_ writes the same Bundle
 * keys that injectFragmentArguments_ reads back.
 */
package fr.zenberel.skiplus.modules.settings.fragment;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.skiplus.modules.settings.R;
import fr.zenberel.skiplus.modules.settings.model.SettingText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsTextFragment_
    extends SettingsTextFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them. Changing one side only leaves the matching field at its default with no error.
     */
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";

    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";

    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";

    public final static String SOURCE_ID_ARG = "sourceIdArg";

    public final static String SETTING_ARG = "setting";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Bound to the main looper, so every Runnable posted below runs on the UI thread whatever
     * thread posted it.
     */
    private android.os.Handler handler_ = new android.os.Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and super.onCreate run, so the registration
        // inside init_ attaches to it. The previous notifier is restored afterwards, so other
        // components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass's onCreate already sees the injected
        // arguments and helpers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept. The layout is inflated only when that call
        // returns null, with attachToRoot false so the framework adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.sp_settings_text_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass tears down, so later findViewById calls return null and do
        // not reach a detached hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Each helper comes from getInstance_ with the host activity, so this needs the fragment
        // to be attached, as it is in onCreate.
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SettingsTextFragment_.FragmentBuilder_ builder() {
        return new SettingsTextFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup goes through this class's findViewById and so needs contentView_ to be set.
        // afterViews runs only once the field is assigned.
        this.sp_settings_text = ((TextView) hasViews.findViewById(R.id.sp_settings_text));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no Bundle, every field keeps its value. Each key is also checked on its own, so an
        // absent key leaves that field as it was instead of nulling it.
        if (args!= null) {
            if (args.containsKey(FROM_SUPER_MODULE_ARG)) {
                // The boxed Boolean is read with getSerializable to match the builder's
                // putSerializable. Any other type stored under the key throws ClassCastException.
                fromSuperModule = ((Boolean) args.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args.getString(OVERIDED_TITLE_ARG);
            }
            if (args.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args.getSerializable(SOURCE_ID_ARG));
            }
            if (args.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = args.getParcelable(MODULE_MESSAGE_ARG);
            }
            if (args.containsKey(SETTING_ARG)) {
                setting = ((SettingText) args.getSerializable(SETTING_ARG));
            }
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        // On the main thread the superclass runs at once. From any other thread the call is posted
        // and returns at once, so the caller cannot assume it has taken effect yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    SettingsTextFragment_.super.redirectDataModel(dataModel);
                }
            });
        }
    }

    @Override
    public void setTitle(final String title) {
        // Uses the same main-thread routing as redirectDataModel; title is final so the posted
        // Runnable can capture it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    SettingsTextFragment_.super.setTitle(title);
                }
            });
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    SettingsTextFragment_.super.setLoadingState(active);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    SettingsTextFragment_.super.showToast(message, duration);
                }
            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SettingsTextFragment_.FragmentBuilder_, SettingsTextFragment>
    {


        @Override
        public SettingsTextFragment build() {
            SettingsTextFragment_ fragment_ = new SettingsTextFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SettingsTextFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            // Each setter writes into the inherited args Bundle and returns the builder for
            // chaining. A setter left uncalled leaves its key absent.
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public SettingsTextFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public SettingsTextFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public SettingsTextFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public SettingsTextFragment_.FragmentBuilder_ setting(SettingText setting) {
            args.putSerializable(SETTING_ARG, setting);
            return this;
        }

    }

}
