package fr.zenberel.app;

import android.app.Application;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import fr.zenberel.modules.common.BaseModuleFactory;
import fr.zenberel.modules.common.ConfigArgs;
import fr.zenberel.modules.common.language.LanguageHelper;
import fr.zenberel.modules.common.location.LocationManager;
import fr.zenberel.modules.common.settings.SettingsManager;
import fr.zenberel.modules.common.utils.AnalyticsHelper;
import fr.zenberel.modules.common.utils.DateHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;

/**
 * The app: its modules, and its settings read from the bundled assets/conf.json (the menu, one
 * entry per module shown, and the search source).
 */
public abstract class AbstractApplication extends Application {

    private static final String CONF_FILE = "conf.json";

    @Bean
    protected AnalyticsHelper analyticsHelper;

    @Bean
    protected DateHelper dateHelper;

    @Bean
    protected SettingsManager settingsManager;

    @Bean
    protected LocationManager locationManager;

    @Bean
    protected LanguageHelper languageHelper;

    private JsonNode conf;

    private final List<ConfigArgs> menuEntries = new ArrayList<ConfigArgs>();

    public abstract BaseModuleFactory[] getModulesFactories();

    @AfterInject
    void loadConf() {
        try (InputStream in = getAssets().open(CONF_FILE)) {
            conf = new ObjectMapper().readTree(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + CONF_FILE, e);
        }
        menuEntries.clear();
        for (JsonNode entry : conf.path("menu")) {
            menuEntries.add(new ConfigArgs(entry));
        }
    }

    /**
     * The entries of the side menu, in the order of conf.json.
     */
    public List<ConfigArgs> getMenuEntries() {
        return menuEntries;
    }

    /**
     * The source of the search, from conf.json.
     */
    public Long getSearchSourceId() {
        return conf.path("searchSourceId").asLong();
    }

    /**
     * The factory whose key is the given one, or null.
     */
    public BaseModuleFactory getFactory(String key) {
        for (BaseModuleFactory factory : getModulesFactories()) {
            if (factory.getKey().equals(key)) {
                return factory;
            }
        }
        return null;
    }

    /**
     * The conf entry of that module and source; without one, an entry made of the three values.
     */
    public ConfigArgs findConfig(String key, Long sourceId, String title) {
        for (ConfigArgs entry : menuEntries) {
            if (key.equals(entry.getModule()) && (sourceId == null || sourceId.equals(entry.getSourceId()))) {
                return entry;
            }
        }
        ObjectNode node = new ObjectMapper().createObjectNode();
        node.put("module", key);
        node.put("sourceId", sourceId);
        node.put("title", title);
        return new ConfigArgs(node);
    }
}
