package fr.zenberel.modules.runwaymap.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.IconButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lukedeighton.wheelview.WheelView;
import com.qozix.tileview.TileView;

import fr.zenberel.modules.common.LocalizedString;
import fr.zenberel.modules.common.language.LanguageHelper_;
import fr.zenberel.modules.common.location.LocationManager_;
import fr.zenberel.modules.common.pojo.DataModel;
import fr.zenberel.modules.common.pojo.MapData;
import fr.zenberel.modules.common.settings.SettingsManager_;
import fr.zenberel.modules.common.utils.AnalyticsHelper_;
import fr.zenberel.modules.common.utils.DataRedirector_;
import fr.zenberel.modules.common.utils.ThemeHelper_;
import fr.zenberel.modules.common.xmlparser.ResourcesParser_;
import fr.zenberel.modules.runwaymap.R;
import fr.zenberel.modules.runwaymap.core.TileMarkerManager_;
import fr.zenberel.modules.runwaymap.core.event.TileMarkerFetchedEvent;
import fr.zenberel.modules.runwaymap.core.model.GaleryCateg;

import java.io.File;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RunwayMapFragment_
    extends RunwayMapFragment
    implements HasViews, OnViewChangedListener
{

    public static final String OVERIDED_TITLE_ARG = "moduleTitleArg";
    public static final String SOURCE_ID_ARG = "sourceIdArg";
    public static final String MODULE_MESSAGE_ARG = "moduleFragmentArg";
    public static final String FROM_SUPER_MODULE_ARG = "fromSuperModule";
    public static final String MAP_DATA_ARG = "tiledMapArgs";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.runway_map_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        mapMarkerBorderSize = resources_.getDimensionPixelSize(R.dimen.map_marker_border_size);
        injectFragmentArguments_();
        settingsManager = SettingsManager_.getInstance_(getActivity());
        themeHelper = ThemeHelper_.getInstance_(getActivity());
        languageHelper = LanguageHelper_.getInstance_(getActivity());
        analyticsHelper = AnalyticsHelper_.getInstance_(getActivity());
        dataRedirector = DataRedirector_.getInstance_(getActivity());
        tileMarkerManager = TileMarkerManager_.getInstance_(getActivity());
        locationManager = LocationManager_.getInstance_(getActivity());
        resourcesParser = ResourcesParser_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RunwayMapFragment_.FragmentBuilder_ builder() {
        return new RunwayMapFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconGPS = ((IconButton) hasViews.findViewById(R.id.iconGPS));
        tileView = ((TileView) hasViews.findViewById(R.id.tileView));
        wheelView = ((WheelView) hasViews.findViewById(R.id.wheelView));
        pbDownloadHD = ((ProgressBar) hasViews.findViewById(R.id.pbDownloadHD));
        itemLabel = ((TextView) hasViews.findViewById(R.id.item_label));
        needle = ((ImageView) hasViews.findViewById(R.id.needle));
        layoutGallery = ((ViewGroup) hasViews.findViewById(R.id.layoutGallery));
        iconHD = ((IconButton) hasViews.findViewById(R.id.iconHD));
        if (iconGPS != null) {
            iconGPS.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunwayMapFragment_.this.iconGPS();
                }

            });
        }
        View view_iconHelp = hasViews.findViewById(R.id.iconHelp);
        if (view_iconHelp!= null) {
            view_iconHelp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunwayMapFragment_.this.iconHelp();
                }

            });
        }
        if (iconHD != null) {
            iconHD.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    RunwayMapFragment_.this.iconHD();
                }

            });
        }
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(OVERIDED_TITLE_ARG)) {
                overidedTitle = args_.getString(OVERIDED_TITLE_ARG);
            }
            if (args_.containsKey(SOURCE_ID_ARG)) {
                sourceId = ((Long) args_.getSerializable(SOURCE_ID_ARG));
            }
            if (args_.containsKey(MODULE_MESSAGE_ARG)) {
                moduleMessage = ((LocalizedString) args_.getParcelable(MODULE_MESSAGE_ARG));
            }
            if (args_.containsKey(FROM_SUPER_MODULE_ARG)) {
                fromSuperModule = ((Boolean) args_.getSerializable(FROM_SUPER_MODULE_ARG));
            }
            if (args_.containsKey(MAP_DATA_ARG)) {
                mapData = ((MapData) args_.getSerializable(MAP_DATA_ARG));
            }
        }
    }

    @Override
    public void downloadEnded() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                if (getActivity()!= null) {
                    RunwayMapFragment_.super.downloadEnded();
                }
            }

        }
        );
    }

    @Override
    public void downloadFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                if (getActivity()!= null) {
                    RunwayMapFragment_.super.downloadFailed();
                }
            }

        }
        );
    }

    @Override
    public void downloadProgressPercent(final int percent) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                if (getActivity()!= null) {
                    RunwayMapFragment_.super.downloadProgressPercent(percent);
                }
            }

        }
        );
    }

    @Override
    public void showMessage(final String messageKey) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                if (getActivity()!= null) {
                    RunwayMapFragment_.super.showMessage(messageKey);
                }
            }

        }
        );
    }

    @Override
    public void showToast(final String message, final int duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {
                    RunwayMapFragment_.super.showToast(message, duration);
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
                    RunwayMapFragment_.super.redirectDataModel(dataModel);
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
                    RunwayMapFragment_.super.setTitle(title);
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
                    RunwayMapFragment_.super.setLoadingState(active);
                }

            }
            );
        }
    }

    @Override
    public void onDataNotRetrieved(final Exception exception) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.onDataNotRetrieved(exception);
            }

        }
        );
    }

    @Override
    public void setMapWithHD(final File mapHD) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.setMapWithHD(mapHD);
            }

        }
        );
    }

    @Override
    public void onRetrieveData(final TileMarkerFetchedEvent data, final boolean fromCache) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.onRetrieveData(data, fromCache);
            }

        }
        );
    }

    @Override
    public void noGpsData() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.noGpsData();
            }

        }
        );
    }

    @Override
    public void loadExpansionMapFromFolder() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.loadExpansionMapFromFolder();
            }

        }
        );
    }

    @Override
    public void removeMarkers(final int direction) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.removeMarkers(direction);
            }

        }
        );
    }

    @Override
    public void setupMarkers(final GaleryCateg categ) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.setupMarkers(categ);
            }

        }
        );
    }

    @Override
    public void showMarker(final int index) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.showMarker(index);
            }

        }
        );
    }

    @Override
    public void userTooFar() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.userTooFar();
            }

        }
        );
    }

    @Override
    public void showBitmapToImageView(final ImageView iv, final Drawable bmp, final double width, final double height) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                RunwayMapFragment_.super.showBitmapToImageView(iv, bmp, width, height);
            }

        }
        );
    }

    @Override
    public void placeMarkers(final GaleryCateg categ, final List<ImageView> views) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RunwayMapFragment_.super.placeMarkers(categ, views);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void unzipExpansionMap() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RunwayMapFragment_.super.unzipExpansionMap();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void unzipHDMap() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    RunwayMapFragment_.super.unzipHDMap();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RunwayMapFragment_.FragmentBuilder_, RunwayMapFragment>
    {


        @Override
        public RunwayMapFragment build() {
            RunwayMapFragment_ fragment_ = new RunwayMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public RunwayMapFragment_.FragmentBuilder_ overidedTitle(String overidedTitle) {
            args.putString(OVERIDED_TITLE_ARG, overidedTitle);
            return this;
        }

        public RunwayMapFragment_.FragmentBuilder_ sourceId(Long sourceId) {
            args.putSerializable(SOURCE_ID_ARG, sourceId);
            return this;
        }

        public RunwayMapFragment_.FragmentBuilder_ moduleMessage(LocalizedString moduleMessage) {
            args.putParcelable(MODULE_MESSAGE_ARG, moduleMessage);
            return this;
        }

        public RunwayMapFragment_.FragmentBuilder_ fromSuperModule(Boolean fromSuperModule) {
            args.putSerializable(FROM_SUPER_MODULE_ARG, fromSuperModule);
            return this;
        }

        public RunwayMapFragment_.FragmentBuilder_ mapData(MapData mapData) {
            args.putSerializable(MAP_DATA_ARG, mapData);
            return this;
        }

    }

}
