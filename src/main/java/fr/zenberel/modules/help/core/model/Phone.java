package fr.zenberel.modules.help.core.model;

import java.io.Serializable;

/**
 * An emergency phone of the help entry of conf.json: {"name": ..., "number": ...}.
 */
public class Phone implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
