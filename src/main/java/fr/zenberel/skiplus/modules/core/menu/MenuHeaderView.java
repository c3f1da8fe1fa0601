/*
 * Lays out the Ski+ menu header vertically. It shows a station's name in a formatted line and its
 * picture, which is fetched in the background, and its back row empties the fragment back stack.
 * The views are bound by the annotation framework before initViews runs, and setStation writes to
 * those bound views.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.zenberel.skiplus.modules.core.R;
import fr.zenberel.skiplus.modules.tracking.core.model.Station;
import fr.zenberel.skiplus.modules.tracking.core.rest.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The header of the Ski+ menu: the resort's station, the Ski+ logo, and the row back to the app.
 */
@EViewGroup(resName = "skiplus_component_slidingmenu_header")
public class MenuHeaderView extends LinearLayout {

    @ViewById
    ImageView imageStation;

    @ViewById
    TextView byStationName;

    @ViewById
    RelativeLayout backToApplicationLayout;

    @ViewById
    ImageView logoImage;

    public MenuHeaderView(Context context) {
        super(context);
    }

    public MenuHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The back row leaves Ski+ for the app's dashboard: every screen opened over it is closed.
     */
    @AfterViews
    void initViews() {
        setOrientation(VERTICAL);
        // The cast in the listener requires the view's context to be an Activity, since the
        // fragment manager is taken from it.
        backToApplicationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }

    public void setStation(Station station) {
        byStationName.setText(getContext().getString(R.string.sp_by_station, station.getName()));
        // ImageLoader.load returns at once, and the picture is set later on the main thread; a
        // null image name leaves the placeholder as it is.
        ImageLoader.load(imageStation, station.getImage());
    }
}
