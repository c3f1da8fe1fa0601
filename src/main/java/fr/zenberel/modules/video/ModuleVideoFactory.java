package fr.zenberel.modules.video;

import android.content.Context;

import fr.zenberel.modules.common.AbstractModuleFragment;
import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.widget.BaseWidgetAdapter;
import fr.zenberel.modules.video.ui.widget.VideoWidgetChannelAdapter_;
import fr.zenberel.modules.video.ui.widget.VideoWidgetPlaylistsAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Registers the video module under the key "video": no screen, a dashboard widget showing a
 * channel's videos, or its playlists when the entry's "type" is "playlists".
 */
public class ModuleVideoFactory extends BaseModuleFactory
{
    @Override
    public String getKey()
    {
        return "video";
    }

    @Override
    public FragmentBuilder<?, ? extends AbstractModuleFragment> buildFragmentBuilder(Context ctx, ConfigArgs configArgs)
    {
        return null;
    }

    @Override
    public String settingsName()
    {
        return "Vidéos";
    }

    @Override
    public BaseWidgetAdapter buildDynamicWidgetAdapter(Context ctx, ConfigArgs configArgs) {
        if ("playlists".equals(configArgs.getString("type"))) {
            return VideoWidgetPlaylistsAdapter_.getInstance_(ctx);
        }
        return VideoWidgetChannelAdapter_.getInstance_(ctx);
    }

}
