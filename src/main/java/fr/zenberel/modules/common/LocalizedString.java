/*
 * Holds one text per language code in its own map and picks the text for a language, falling back
 * to English and then to any entry. It crosses process boundaries as a Parcelable: writeToParcel
 * writes the map, and CREATOR rebuilds a new instance from it.
 */
package fr.zenberel.modules.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.HashMap;
import java.util.Map;

/**
 * A text in several languages, keyed by language code ("fr", "en"...).
 */
public class LocalizedString implements Parcelable {

    private final Map<String, String> texts;

    @JsonCreator
    public LocalizedString(Map<String, String> texts) {
        // The map is copied, so later changes to the caller's map do not show here; a null map
        // throws NullPointerException.
        this.texts = new HashMap<String, String>(texts);
    }

    /**
     * The text in the given language, else in English, else any one.
     */
    public String getText(String language) {
        if (texts.containsKey(language)) {
            return texts.get(language);
        }
        if (texts.containsKey("en")) {
            return texts.get("en");
        }
        // With no entry at all the result is the empty string, never null; with neither the
        // language nor English present, the entry picked follows HashMap order, which is not
        // fixed.
        return texts.isEmpty() ? "" : texts.values().iterator().next();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(texts);
    }

    public static final Creator<LocalizedString> CREATOR = new Creator<LocalizedString>() {
        @Override
        public LocalizedString createFromParcel(Parcel source) {
            Map<String, String> texts = new HashMap<String, String>();
            // Fills a fresh map and passes it through the constructor, which copies it once more.
            source.readMap(texts, String.class.getClassLoader());
            return new LocalizedString(texts);
        }

        @Override
        public LocalizedString[] newArray(int size) {
            return new LocalizedString[size];
        }
    };
}
