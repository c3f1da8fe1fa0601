package fr.zenberel.modules.common.cache;

import java.io.Serializable;

/**
 * A result that the cache can store: it is written to disk as it is.
 */
public class CacheableEvent implements Serializable {

    private static final long serialVersionUID = 1L;
}
