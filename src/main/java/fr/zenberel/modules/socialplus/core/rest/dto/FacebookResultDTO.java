package fr.zenberel.modules.socialplus.core.rest.dto;

/**
 * A single payload, under "data".
 */
public class FacebookResultDTO<T> {

    private T data;

    public T getData() {
        return data;
    }
}
