/*
 * Shows a tiled photo with a text marker at each node of a path. afterViews creates the TileView.
 * If mapData came with the fragment, it goes straight to unzipExpansionMap. Otherwise it shows the
 * loading state, points TileManager at sourceId and asks for cached, then fresh, data, which fills
 * mapData and nodeItems before unzipping. showMap overrides the base class's tile display, redraws
 * the node markers each time it runs and tracks them in nodeViews so that earlier ones are removed
 * first.
 */
package fr.zenberel.modules.tilemap.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qozix.tileview.TileView;

import fr.zenberel.modules.common.cache.CacheManager;
import fr.zenberel.modules.common.cache.CacheStrategy;
import fr.zenberel.modules.common.pojo.MapPathNodeItem;
import fr.zenberel.modules.common.tiles.TiledMapFragment;
import fr.zenberel.modules.tilemap.R;
import fr.zenberel.modules.tilemap.core.TileManager;
import fr.zenberel.modules.tilemap.core.event.TileInfoFetchedEvent;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * A tiled photo with the nodes of a path on it. Its map data and nodes come from the arguments or,
 * when these hold none, from the CMS.
 */
@EFragment(resName = "tile_map_fragment")
public class TileMapFragment extends TiledMapFragment {

    /**
     * Comes from the fragment arguments, or from the CMS callback when mapData was absent; null
     * means the map gets no markers.
     */
    @FragmentArg
    ArrayList<MapPathNodeItem> nodeItems;

    @ViewById
    RelativeLayout tiledMap;

    @Bean
    TileManager tileManager;

    /**
     * The marker views currently on the TileView, so that a later showMap removes exactly these
     * before it adds new ones.
     */
    private final List<View> nodeViews = new ArrayList<>();

    @AfterViews
    void afterViews() {
        // The TileView is built in code and fills the tiledMap container.
        tileView = new TileView(getActivity());
        tiledMap.addView(tileView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // When mapData was given, no request is made and nodeItems stays as passed.
        if (mapData != null) {
            unzipExpansionMap();
            return;
        }
        setLoadingState(true);
        // The message is read before the request, so the failure callback needs no resources.
        final String failure = getString(R.string.tilemap_not_loaded);
        tileManager.setSourceId(sourceId);
        // With CACHE_THEN_ASYNC, onRetrieveData may run twice, first with the stored copy and then
        // with the fresh answer; each run replaces mapData and nodeItems and unzips again.
        tileManager.retrieveTileInfo(CacheStrategy.CACHE_THEN_ASYNC, new CacheManager.CacheCallback<TileInfoFetchedEvent>() {
            @Override
            public void onRetrieveData(TileInfoFetchedEvent data, boolean wasInCache) {
                mapData = data.getMapData();
                nodeItems = data.getNodeItems();
                setLoadingState(false);
                unzipExpansionMap();
            }

            @Override
            public void onDataNotRetrieved(Exception e) {
                // A failure only ends the loading state and shows a long toast.
                setLoadingState(false);
                showToast(failure, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Shows the tiles, then a label at each node of the path.
     */
    @Override
    protected void showMap(String tilePattern) {
        super.showMap(tilePattern);
        // Markers from an earlier call are removed first, so a second call, for example after
        // fresh data replaces the cached data, does not stack duplicates.
        for (View view : nodeViews) {
            tileView.removeMarker(view);
        }
        nodeViews.clear();
        // With no nodes, the tiles are still shown, only without markers.
        if (nodeItems == null) {
            return;
        }
        for (MapPathNodeItem node : nodeItems) {
            TextView nodeView = new TextView(getActivity());
            nodeView.setText(node.getLabel());
            nodeView.setTextColor(getResources().getColor(R.color.tilemap_node_text));
            nodeView.setBackgroundResource(R.color.tilemap_node);
            // The same border size pads all four sides of the label.
            nodeView.setPadding(mapMarkerBorderSize, mapMarkerBorderSize, mapMarkerBorderSize, mapMarkerBorderSize);
            // The node's x and y, which the DTO gives in the photo's pixels, place the marker on
            // the TileView.
            tileView.addMarker(nodeView, node.getX(), node.getY());
            nodeViews.add(nodeView);
        }
    }
}
