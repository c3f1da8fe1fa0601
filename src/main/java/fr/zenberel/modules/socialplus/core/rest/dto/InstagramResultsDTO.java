package fr.zenberel.modules.socialplus.core.rest.dto;

import java.util.List;

/**
 * A list of payloads, under "data".
 */
public class InstagramResultsDTO<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
