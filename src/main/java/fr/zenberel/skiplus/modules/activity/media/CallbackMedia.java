package fr.zenberel.skiplus.modules.activity.media;

/**
 * Told how the download of a pass's media ended.
 */
public interface CallbackMedia {

    void onMediaDownloaded(int count);

    void onMediaFailed(Exception e);
}
