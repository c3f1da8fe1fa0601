/*
 * Carries one fetched list of webcams through CacheManager, which stores and returns it as a
 * CacheableEvent.
 */
package fr.zenberel.modules.webcam.core;

import fr.zenberel.modules.common.cache.CacheableEvent;
import fr.zenberel.modules.common.webcam.WebcamItem;

import java.util.ArrayList;

public class WebcamFetchedEvent extends CacheableEvent
{
    /**
     * A fixed version id keeps cached copies readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private final ArrayList<WebcamItem> webcams;

    public WebcamFetchedEvent(ArrayList<WebcamItem> webcams)
    {
        this.webcams = webcams;
    }

    public ArrayList<WebcamItem> getWebcams()
    {
        return webcams;
    }
}
