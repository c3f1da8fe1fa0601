package fr.zenberel.modules.common.cache;

/**
 * How {@link CacheManager#execute} uses the stored copy of a result.
 */
public enum CacheStrategy {
    /**
     * The stored copy first, if any, then the fresh result.
     */
    CACHE_THEN_ASYNC,
    /**
     * The fresh result only; it is stored for later.
     */
    ASYNC
}
