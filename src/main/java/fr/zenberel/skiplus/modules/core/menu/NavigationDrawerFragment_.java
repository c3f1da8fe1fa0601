/*
 * Extends NavigationDrawerFragment so that its arguments, helper instances, saved position and
 * views are filled in across the fragment lifecycle. `onCreate` installs this fragment's notifier,
 * and `init_` registers the fragment, reads its arguments, fetches the helpers for the host
 * activity and restores the selected position. `onCreateView` keeps the root view, inflating a
 * default layout when the base class returns none. `onViewCreated` then fires the notifier, whose
 * `onViewChanged` binds the drawer list and calls `initViews`. Four UI methods re-post themselves
 * to the main thread, and `FragmentBuilder_` writes the argument Bundle that
 * `injectFragmentArguments_` reads back.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ShowcaseUtils_;
import fr.zenberel.modules.common.utils.ThemeHelper_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationDrawerFragment_
    extends NavigationDrawerFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by `FragmentBuilder_` and `injectFragmentArguments_`, so the two must
     * change together.
     */
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    /**
     * Holds the root view from `onCreateView` until `onDestroyView`, and `findViewById` searches
     * only within it.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside `init_` attach to this fragment's notifier.
        // Because `init_` runs before `super.onCreate`, the base class already sees the injected
        // fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before `onCreateView` and after `onDestroyView` every lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class takes precedence. The fallback inflates with
        // `attachToRoot` false, because the fragment's view is added to the container by the
        // fragment system.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(fr.zenberel.skiplus.modules.core.R.layout.skiplus_fragment_navigation_drawer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups cannot reach into a destroyed view hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Helpers are looked up through `getActivity()`, which `onCreate` can use because the
        // fragment is attached by then.
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        showcaseUtils = ShowcaseUtils_.getInstance_(getActivity());
        menuAdapter = MenuAdapter_.getInstance_(getActivity());
        // Runs last, so a saved position overrides whatever earlier steps set.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier passes `this`, so `onViewChanged` looks views up through `contentView_`.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerListView = ((ListView) hasViews.findViewById(fr.zenberel.skiplus.modules.core.R.id.drawerListView));
        // If the layout lacks the list, no click listener is set, but `initViews` still runs.
        if (drawerListView!= null) {
            drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    drawerListViewItemClicked(position);
                }

            }
            );
        }
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A key that is absent leaves its field unchanged. A key stored with a null value
            // assigns null, and a value of another type fails the cast.
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // This key must match the one read in `restoreSavedInstanceState_`.
        bundle_.putInt("mCurrentSelectedPosition", mCurrentSelectedPosition);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            // `getInt` returns 0 when the key is absent.
            mCurrentSelectedPosition = savedInstanceState.getInt("mCurrentSelectedPosition");
        }
    }

    /**
     * Bound to the main looper, so the Runnables posted below run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void setLoadingState(final boolean active) {
        // On the main thread the base method runs at once. From any other thread it is queued and
        // runs later, after the caller has returned. For example, `setTitle` called from a
        // background thread changes the title only once the queued Runnable runs on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    // Calls the base implementation directly rather than this override, so no
                    // second thread check or post happens.
                    NavigationDrawerFragment_.super.setLoadingState(active);
                }

            }
            );
        }
    }

    @Override
    public void setTitle(final String title) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTitle(title);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    NavigationDrawerFragment_.super.setTitle(title);
                }

            }
            );
        }
    }

    @Override
    public void redirectDataModel(final DataModel dataModel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.redirectDataModel(dataModel);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    NavigationDrawerFragment_.super.redirectDataModel(dataModel);
                }

            }
            );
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
                    NavigationDrawerFragment_.super.showToast(message, duration);
                }

            }
            );
        }
    }

    /**
     * Collects arguments in the inherited `args` Bundle, and `build` attaches that Bundle to a new
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NavigationDrawerFragment>
    {


        @Override
        public NavigationDrawerFragment build() {
            NavigationDrawerFragment_ fragment_ = new NavigationDrawerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sourceId(Long sourceId) {
            // Each setter uses the same key that `injectFragmentArguments_` reads, so the value
            // reappears in the matching field during `onCreate`.
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

    }

}
