package fr.zenberel.modules.common.language;

import fr.zenberel.modules.common.LocalizedString;

import java.util.Locale;

import org.androidannotations.annotations.EBean;

/**
 * The user's language, and the texts of a {@link LocalizedString} in it.
 */
@EBean
public class LanguageHelper {

    /**
     * The two-letter code of the device's language.
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getText(LocalizedString localizedString) {
        return localizedString == null ? null : localizedString.getText(getLanguage());
    }
}
