package fr.zenberel.modules.common.rest.dto;

/**
 * The status part of every CMS answer: "OK" when the call succeeded.
 */
public class SimpleResultDTO {

    public static final String STATUS_OK = "OK";

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOk() {
        return STATUS_OK.equals(status);
    }
}
