/*
 * Holds a POI as read from the CMS JSON, with the same fields as PointOfInterest; args maps names
 * to whatever values the JSON held for them.
 */
package fr.zenberel.modules.villagemap.core.rest.dto;

import java.util.Map;

public class PointOfInterestDTO {

    private Long id;
    private String name;
    private String subType;
    private String type;
    private Map<String, Object> args;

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
}
