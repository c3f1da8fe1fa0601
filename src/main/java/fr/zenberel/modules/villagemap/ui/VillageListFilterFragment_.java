/*
 * Extends VillageListFilterFragment with the wiring it relies on. In onCreate it sets fragment
 * arguments and helper beans. The inflated content view is kept for findViewById, and once the
 * view exists the list view is looked up and afterViews builds the adapter. Menu inflation and the
 * validate item are routed here too. Four UI methods are moved onto the main thread when called
 * from another thread. FragmentBuilder_ packs arguments into a Bundle that onCreate reads back.
 */
package fr.zenberel.modules.villagemap.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.villagemap.R;
import fr.zenberel.modules.villagemap.core.VillageManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VillageListFilterFragment_
    extends VillageListFilterFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These Bundle keys are written by FragmentBuilder_ and read back by injectFragmentArguments_.
     */
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";

    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";

    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";

    public static final String SOURCE_ID_ARG = "sourceIdArg";

    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView, and
     * findViewById returns null whenever it is null.
     */
    private View contentView_;

    /**
     * Collects the listener registered in init_ and calls it once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ runs, so the registration
        // inside init_ lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments and helpers are set before super.onCreate runs, so the base class's onCreate
        // already sees them.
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
        // A view supplied by the base class is kept. Otherwise village_list_layout is inflated
        // without being attached, since the framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.village_list_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown so findViewById stops returning views from the
        // destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Helpers come from their getInstance_ factories, with the activity as context.
     * setHasOptionsMenu(true) makes the framework call onCreateOptionsMenu for this fragment.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        villageManager = VillageManager_.getInstance_(getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after contentView_ is set, so the lookups in onViewChanged can find the
        // list.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VillageListFilterFragment_.FragmentBuilder_ builder() {
        return new VillageListFilterFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain R.id.listView. The field has to be assigned before afterViews,
        // which sets the list's click listener and adapter.
        listView = ((ExpandableListView) hasViews.findViewById(R.id.listView));
        afterViews();
    }

    private void injectFragmentArguments_() {
        // Each argument is copied only when its key is present, so an absent key leaves the field
        // unchanged. sourceId and fromSuperModule are read as Serializable, matching how the
        // builder stores them, and moduleMessage is read as a Parcelable.
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menuValidate is looked up after inflating menu_filters, so the field points at the item
        // of the menu just built.
        inflater.inflate(R.menu.menu_filters, menu);
        menuValidate = menu.findItem(R.id.menuValidate);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        boolean result;
        if (itemId_ == R.id.menuValidate) {
            menuValidateSelected();
            result = true;
        }  else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void showToast(final String message, final int duration) {
        // Runs at once on the main thread. From any other thread the call is posted to handler_,
        // so it happens later and the caller does not wait. The same pattern guards
        // redirectDataModel, setLoadingState and setTitle.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation. A plain showToast
                    // call here would re-enter this override.
                    VillageListFilterFragment_.super.showToast(message, duration);
                }
            });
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
                    VillageListFilterFragment_.super.redirectDataModel(dataModel);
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
                    VillageListFilterFragment_.super.setLoadingState(active);
                }
            });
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
                    VillageListFilterFragment_.super.setTitle(title);
                }
            });
        }
    }

    /**
     * Each setter puts one value into the inherited args Bundle and returns the builder for
     * chaining. build creates the fragment and attaches the Bundle. For example,
     * builder().sourceId(5L).build() yields a fragment whose onCreate sets sourceId to 5.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, VillageListFilterFragment>
    {


        @Override
        public VillageListFilterFragment build() {
            VillageListFilterFragment_ fragment_ = new VillageListFilterFragment_();
            // Arguments have to be attached before the fragment is added, since
            // injectFragmentArguments_ reads them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ sourceId(Long sourceId) {
            // Stored as Serializable so the cast back to Long holds. A null sourceId is stored
            // under its key and read back as null.
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

    }

}
