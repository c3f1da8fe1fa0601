package fr.zenberel.modules.common.rest.dto;

/**
 * A CMS answer: its status and its data.
 */
public class ResultDTO<T> extends SimpleResultDTO {

    private T data;

    public T getData() {
        return data;
    }
}
