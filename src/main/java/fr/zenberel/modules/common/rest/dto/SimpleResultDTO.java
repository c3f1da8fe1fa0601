package fr.zenberel.modules.common.rest.dto;

/**
 * The status part of every CMS answer: "OK" when the call succeeded.
 */
public class SimpleResultDTO {

    public static final String STATUS_OK = "OK";

    private String status;

    public String getStatus() {
        return status;
    }

    public boolean isOk() {
        return STATUS_OK.equals(status);
    }
}
