package fr.zenberel.app.search.core.model;

import fr.zenberel.modules.common.pojo.DataModel;

import java.io.Serializable;

/**
 * A search result as the list shows it: its kind (the header it goes under), its title, and what
 * a tap opens.
 */
public class SearchableItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String kind;
    private final String title;
    private final DataModel dataModel;

    public SearchableItem(String kind, String title, DataModel dataModel) {
        this.kind = kind;
        this.title = title;
        this.dataModel = dataModel;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public DataModel getDataModel() {
        return dataModel;
    }
}
