package fr.zenberel.modules.villagemap.core.model;

import java.io.Serializable;
import java.util.Map;

/**
 * A point of interest; its args hold "latitude", "longitude" (texts) and "address".
 */
public class PointOfInterest implements Serializable {

    private Long id;
    private String name;
    private String subType;
    private String type;
    private Map<String, Object> args;

    public PointOfInterest(Long id, String name, String subType, String type, Map<String, Object> args) {
        this.id = id;
        this.name = name;
        this.subType = subType;
        this.type = type;
        this.args = args;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    /**
     * The key that links a marker (its snippet) to this POI.
     */
    public String getKey() {
        return type + "_" + id;
    }
}
