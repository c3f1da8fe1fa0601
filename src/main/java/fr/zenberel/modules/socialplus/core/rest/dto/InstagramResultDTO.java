package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * A single payload, under "data".
 */
public class InstagramResultDTO<T> {

    private T data;

    public T getData() {
        return data;
    }
}
