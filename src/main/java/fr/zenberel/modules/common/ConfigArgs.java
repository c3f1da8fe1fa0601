package fr.zenberel.modules.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One entry of conf.json: the module it opens, its source, its title and the values that the
 * module's factory reads.
 */
public class ConfigArgs {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final JsonNode node;

    public ConfigArgs(JsonNode node) {
        this.node = node;
    }

    public String getModule() {
        return getString("module");
    }

    public Long getSourceId() {
        return node.hasNonNull("sourceId") ? node.get("sourceId").asLong() : null;
    }

    public String getTitle() {
        return getString("title");
    }

    public String getString(String key) {
        return node.hasNonNull(key) ? node.get(key).asText() : null;
    }

    /**
     * The value under the key read as the given type, or null when the entry has none.
     */
    public <T> T get(String key, Class<T> type) {
        return node.hasNonNull(key) ? MAPPER.convertValue(node.get(key), type) : null;
    }

    public <T> T get(String key, TypeReference<T> type) {
        return node.hasNonNull(key) ? MAPPER.convertValue(node.get(key), type) : null;
    }
}
