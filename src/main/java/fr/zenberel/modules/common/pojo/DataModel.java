/*
 * Describes a tap target made by one of two factories: module fills the key, source and title, and
 * url fills the address and title, leaving the other fields null. The fromSuperModule flag is set
 * afterwards through a setter that returns the same object, so calls can be chained.
 */
package fr.zenberel.modules.common.pojo;

import java.io.Serializable;

/**
 * What a tap leads to: a module (its key, source and title), or a URL.
 */
public class DataModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String moduleKey;
    private Long sourceId;
    private String title;
    private String url;
    /**
     * Defaults to false, since neither factory sets it.
     */
    private boolean fromSuperModule;

    public static DataModel module(String moduleKey, Long sourceId, String title) {
        DataModel dataModel = new DataModel();
        dataModel.moduleKey = moduleKey;
        dataModel.sourceId = sourceId;
        dataModel.title = title;
        return dataModel;
    }

    public static DataModel url(String url, String title) {
        DataModel dataModel = new DataModel();
        dataModel.url = url;
        dataModel.title = title;
        return dataModel;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFromSuperModule() {
        return fromSuperModule;
    }

    public DataModel setFromSuperModule(boolean fromSuperModule) {
        this.fromSuperModule = fromSuperModule;
        return this;
    }
}
