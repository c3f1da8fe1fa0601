package fr.zenberel.modules.video.ui.widget;

import android.content.Context;

import org.androidannotations.annotations.EBean;

/**
 * The video widget that shows the thumbnails of a channel's videos.
 */
@EBean
public class VideoWidgetChannelAdapter extends VideoWidgetAdapter {

    public VideoWidgetChannelAdapter(Context context) {
        super(context, false);
    }
}
