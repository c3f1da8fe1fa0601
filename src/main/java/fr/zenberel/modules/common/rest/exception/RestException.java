package fr.zenberel.modules.common.rest.exception;

/**
 * A REST call that failed, or whose answer's status says it failed.
 */
public class RestException extends Exception {

    private static final long serialVersionUID = 1L;

    public RestException(String message) {
        super(message);
    }

    public RestException(String message, Throwable cause) {
        super(message, cause);
    }
}
