package fr.zenberel.modules.common.utils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Whether the text is neither null nor empty.
     */
    public static boolean hasLength(String text) {
        return text != null && text.length() > 0;
    }
}
