/*
 * Subclass that carries out what VillageMapFragment's annotations declare: dependency injection,
 * argument injection, view binding, menu handling and main-thread dispatch. onCreate temporarily
 * installs this fragment's notifier so that init_ registers it as the view listener and fills the
 * helper fields from getActivity(). onCreateView keeps the root view for findViewById, and
 * onViewCreated triggers onViewChanged, which binds views and click listeners and then calls
 * afterViews. Several UI methods are overridden to run on the main looper, either directly or
 * through handler_. FragmentBuilder_ writes the same argument keys that injectFragmentArguments_
 * reads back.
 */
package fr.zenberel.modules.villagemap.ui;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.model.MarkerOptions;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.villagemap.R;
import fr.zenberel.modules.villagemap.core.VillageManager_;

import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VillageMapFragment_
    extends VillageMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These four keys are shared by FragmentBuilder_, which writes them, and
     * injectFragmentArguments_, which reads them, so a rename must change both sides together.
     */
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This handler is bound to the main looper, and every Runnable posted through it runs on the
     * UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration inside init_ go to this fragment's own notifier. The
        // previous notifier is restored afterwards so other components are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ runs before super.onCreate, so the injected helpers and arguments are already set
        // when the parent's onCreate executes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View findViewById(int id) {
        // The result is null before onCreateView and after onDestroyView, so binding views outside
        // that window finds nothing.
        if (((contentView_) == null)) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root here keeps findViewById from returning views of a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getActivity() is dereferenced, so init_ needs the fragment to be attached, which holds
        // during onCreate.
        this.locationManager = ((android.location.LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE));
        this.languageHelper = LanguageHelper_.getInstance_(getActivity());
        this.themeHelper = ThemeHelper_.getInstance_(getActivity());
        this.settingsManager = SettingsManager_.getInstance_(getActivity());
        this.dataRedirector = DataRedirector_.getInstance_(getActivity());
        this.analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        villageManager = VillageManager_.getInstance_(getActivity());
        // Without this flag the fragment's onCreateOptionsMenu would not be called and the filters
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notify runs after the view is created, so contentView_ is already set and
        // onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VillageMapFragment_.FragmentBuilder_ builder() {
        return new VillageMapFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        buttonsContainer = ((ViewGroup) hasViews.findViewById(R.id.buttonsContainer));
        mapModeToggleImage = ((ImageView) hasViews.findViewById(R.id.mapModeToggleImage));
        // Each view is checked for null, so a layout that lacks a button simply gets no listener
        // instead of failing.
        android.view.View view_userLocationImage = hasViews.findViewById(R.id.userLocationImage);
        if (view_userLocationImage!= null) {
            view_userLocationImage.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    VillageMapFragment_.this.userLocationImageClicked();
                }

            }
            );
        }
        if (mapModeToggleImage!= null) {
            mapModeToggleImage.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    VillageMapFragment_.this.mapModeToggleImageClicked();
                }

            }
            );
        }
        // afterViews runs only after all views are bound. It runs again each time the view is
        // recreated, which starts a fresh data retrieval.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys that are present are copied, so an absent argument leaves the field at its
            // default.
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_map, menu);
        // menuFilters is looked up after inflation. Before this point the field is null.
        menuFilters = menu.findItem(R.id.menuFilters);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filters item is reported as handled with true, and every other id is decided by the
        // parent.
        boolean superResult = true;
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menuFilters) {
            menuFiltersSelected();
        } else {
            superResult = super.onOptionsItemSelected(item);
        }
        return superResult;
    }

    @Override
    public void showToast(final String message, final int duration) {
        // On the main thread the call runs immediately. From any other thread it is posted, so it
        // runs later and in posting order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    VillageMapFragment_.super.showToast(message, duration);
                }

            }
            );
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
                    VillageMapFragment_.super.setLoadingState(active);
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
                    VillageMapFragment_.super.setTitle(title);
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
                    VillageMapFragment_.super.redirectDataModel(dataModel);
                }

            }
            );
        }
    }

    @Override
    public void updateMapMarkers(final List<MarkerOptions> markerOptionsArrayList) {
        // This call is always posted, even from the main thread, so marker drawing runs after the
        // current callback such as onMapReady or onRetrieveData has returned.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VillageMapFragment_.super.updateMapMarkers(markerOptionsArrayList);
            }

        }
        );
    }

    @Override
    public void setLocationToUserPosition() {
        // Like updateMapMarkers this is always posted, so the call from afterViews runs after
        // afterViews has finished.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                VillageMapFragment_.super.setLocationToUserPosition();
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, VillageMapFragment>
    {
        @Override
        public VillageMapFragment build() {
            // The subclass is what gets instantiated, so the fragment receives all the injection
            // and binding above rather than a plain VillageMapFragment.
            VillageMapFragment_ fragment_ = new VillageMapFragment_();
            // args is the bundle that the setter methods filled in. It becomes the fragment's
            // arguments, which injectFragmentArguments_ reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        /**
         * sourceId is stored as a Serializable Long and read back with the same cast. Without it,
         * sourceId keeps its default when afterViews passes it to the manager.
         */
        public FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

    }

}
