package fr.zenberel.app.search.core.rest.dto;

import fr.zenberel.modules.common.LocalizedString;

/**
 * One search result of the CMS: its kind, its title, and what it opens (a module, or a URL).
 */
public class SearchItemDTO {

    private String type;
    private LocalizedString title;
    private String module;
    private Long sourceId;
    private String url;

    public String getType() {
        return type;
    }

    public LocalizedString getTitle() {
        return title;
    }

    public String getModule() {
        return module;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getUrl() {
        return url;
    }
}
