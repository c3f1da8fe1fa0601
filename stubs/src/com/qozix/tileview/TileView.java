// Stand-in for the tiled map view library's TileView (no registry serves it): a plain view that keeps the tile URL pattern it is given, shows those tiles simply and lays marker views at their map positions.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TileView extends ViewGroup {

    private static final int TILE_SIZE = 256;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> tiles = new ArrayList<>();
    private final Map<View, double[]> markers = new HashMap<>();
    private int mapWidth;
    private int mapHeight;
    private String tilePattern;
    private float lastX;
    private float lastY;

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int width, int height) {
        mapWidth = width;
        mapHeight = height;
    }

    /**
     * Shows the tiles of this pattern, where {col} and {row} stand for a tile's column and row.
     */
    public void setTilePattern(String pattern) {
        tilePattern = pattern;
        for (ImageView tile : tiles) {
            removeView(tile);
        }
        tiles.clear();
        // Tiles are made once, at one scale, from the size given to setSize before this call; the
        // library's view instead picks its tiles by zoom level.
        for (int row = 0; row * TILE_SIZE < mapHeight; row++) {
            for (int col = 0; col * TILE_SIZE < mapWidth; col++) {
                ImageView tile = new ImageView(getContext());
                tile.setScaleType(ImageView.ScaleType.FIT_XY);
                String url = pattern.replace("{col}", String.valueOf(col)).replace("{row}", String.valueOf(row));
                tile.setTag(url);
                tiles.add(tile);
                addView(tile, tiles.size() - 1);
                load(tile, url);
            }
        }
    }

    public String getTilePattern() {
        return tilePattern;
    }

    private void load(final ImageView tile, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            tile.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    Log.w("TileView", "tile not loaded: " + url, e);
                }
            }
        }).start();
    }

    /**
     * Lays the view centred on this position of the map, in the map's pixels.
     */
    public void addMarker(View view, double x, double y) {
        markers.put(view, new double[]{x, y});
        addView(view);
    }

    public void removeMarker(View view) {
        markers.remove(view);
        removeView(view);
    }

    public void moveToAndCenter(double x, double y) {
        scrollTo(clamp((int) x - getWidth() / 2, mapWidth - getWidth()),
                clamp((int) y - getHeight() / 2, mapHeight - getHeight()));
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (markers.containsKey(child)) {
                measureChild(child, MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            } else {
                int size = MeasureSpec.makeMeasureSpec(TILE_SIZE, MeasureSpec.EXACTLY);
                child.measure(size, size);
            }
        }
        setMeasuredDimension(getDefaultSize(mapWidth, widthMeasureSpec), getDefaultSize(mapHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = Math.max(1, (mapWidth + TILE_SIZE - 1) / TILE_SIZE);
        for (int i = 0; i < tiles.size(); i++) {
            int left = (i % columns) * TILE_SIZE;
            int top = (i / columns) * TILE_SIZE;
            tiles.get(i).layout(left, top, left + TILE_SIZE, top + TILE_SIZE);
        }
        for (Map.Entry<View, double[]> marker : markers.entrySet()) {
            View view = marker.getKey();
            int left = (int) marker.getValue()[0] - view.getMeasuredWidth() / 2;
            int top = (int) marker.getValue()[1] - view.getMeasuredHeight() / 2;
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only dragging scrolls here, unlike the library's view, which also zooms with pinches and
        // flings.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            scrollTo(clamp(getScrollX() + (int) (lastX - event.getX()), mapWidth - getWidth()),
                    clamp(getScrollY() + (int) (lastY - event.getY()), mapHeight - getHeight()));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
