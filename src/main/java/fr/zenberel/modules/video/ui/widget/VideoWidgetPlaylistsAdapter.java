package fr.zenberel.modules.video.ui.widget;

import android.content.Context;

import org.androidannotations.annotations.EBean;

/**
 * The video widget that shows the thumbnails of a channel's playlists.
 */
@EBean
public class VideoWidgetPlaylistsAdapter extends VideoWidgetAdapter {

    public VideoWidgetPlaylistsAdapter(Context context) {
        super(context, true);
    }
}
