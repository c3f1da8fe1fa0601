package fr.zenberel.modules.common;

import fr.zenberel.modules.common.language.LanguageHelper;

import org.androidannotations.annotations.Bean;

/**
 * Base of a module's data manager: the source its data comes from.
 */
public abstract class AbstractManager {

    @Bean
    protected LanguageHelper languageHelper;

    private Long sourceId;

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }
}
