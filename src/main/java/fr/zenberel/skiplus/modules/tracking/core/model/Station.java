package fr.zenberel.skiplus.modules.tracking.core.model;

import java.io.Serializable;

/**
 * A Ski+ station: its id on the Ski+ server, its name and the name of its picture there.
 */
public class Station implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String image;

    public Station() {
    }

    public Station(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
