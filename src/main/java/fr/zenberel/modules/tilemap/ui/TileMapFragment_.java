/*
 * Extends TileMapFragment to inject its arguments, helpers and views, and to move some calls onto
 * the right thread. onCreate fills fields from the Bundle and the helper factories before the
 * parent's onCreate runs. After the view exists, onViewCreated fires the notifier, so
 * onViewChanged binds tiledMap and calls afterViews. Several UI methods run on the main thread
 * through a main-looper Handler, and unzipExpansionMap runs as a BackgroundExecutor task.
 * FragmentBuilder_ writes the same argument keys that injectFragmentArguments_ reads.
 */
package fr.zenberel.modules.tilemap.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.pojo.MapData;
import fr.zenberel.modules.common.pojo.MapPathNodeItem;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.tilemap.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TileMapFragment_
    extends TileMapFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by FragmentBuilder_ and injectFragmentArguments_; changing one value
     * breaks that pairing.
     */
    public final static String SOURCE_ID_ARG = "sourceIdArg";
    public final static String NODE_ITEMS_ARG = "nodeItems";
    public final static String MAP_DATA_ARG = "tiledMapArgs";
    public final static String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public final static String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public final static String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed while init_ runs, so registerOnViewChangedListener
        // attaches this fragment to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent already sees the injected arguments and
        // helpers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go only
        // through the stored root view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates tile_map_fragment only when the parent supplies no view, without attaching
            // it to the container.
            contentView_ = inflater.inflate(R.layout.tile_map_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared so findViewById stops returning views from a destroyed hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getActivity().getResources();
        mapMarkerBorderSize = resources_.getDimensionPixelSize(R.dimen.map_marker_border_size);
        injectFragmentArguments_();
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        settingsManager = SettingsManager_.getInstance_(getActivity());
        tileManager = fr.zenberel.modules.tilemap.core.TileManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view exists, which binds tiledMap before afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tiledMap = ((RelativeLayout) hasViews.findViewById(R.id.tiledMap));
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the Bundle are copied, so missing ones leave the fields at their
        // defaults. A value of the wrong type under a key makes its cast throw ClassCastException.
        if (args_ != null) {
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
            if (args_.containsKey(NODE_ITEMS_ARG)) {
                nodeItems = ((ArrayList<MapPathNodeItem>) args_.getSerializable(NODE_ITEMS_ARG));
            }
            if (args_.containsKey(MAP_DATA_ARG)) {
                mapData = ((MapData) args_.getSerializable(MAP_DATA_ARG));
            }
        }
    }

    @Override
    public void setLoadingState(final boolean active) {
        // On the main thread the parent runs at once. From other threads the call is posted and
        // returns before the parent method runs. The next three methods follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setLoadingState(active);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    TileMapFragment_.super.setLoadingState(active);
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
                    TileMapFragment_.super.setTitle(title);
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
                    TileMapFragment_.super.redirectDataModel(dataModel);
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
                    TileMapFragment_.super.showToast(message, duration);
                }

            }
            );
        }
    }

    @Override
    public void loadExpansionMapFromFolder() {
        // Posted even when called on the main thread, so the parent method runs later, after the
        // current message finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                TileMapFragment_.super.loadExpansionMapFromFolder();
            }

        }
        );
    }

    @Override
    public void unzipExpansionMap() {
        // Runs the parent's unzip with no delay as a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TileMapFragment_.super.unzipExpansionMap();
                } catch (Throwable e) {
                    // Passes any Throwable to the default uncaught handler instead of letting the
                    // executor lose it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TileMapFragment>
    {


        @Override
        public TileMapFragment build() {
            // The builder returns this subclass, so arguments and views are injected when the
            // fragment is created.
            TileMapFragment_ fragment_ = new TileMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores its value under the key read back in injectFragmentArguments_ and
         * returns the builder for chaining.
         */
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

        public FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public FragmentBuilder_ nodeItems(ArrayList<MapPathNodeItem> nodeItems) {
            args.putSerializable(NODE_ITEMS_ARG, nodeItems);
            return this;
        }

        public FragmentBuilder_ mapData(MapData mapData) {
            args.putSerializable(MAP_DATA_ARG, mapData);
            return this;
        }

    }

}
