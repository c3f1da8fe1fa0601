package fr.zenberel.modules.common.widget;

import fr.zenberel.modules.common.ConfigArgs;

/**
 * A dashboard tile: the conf entry whose widget it shows.
 */
public class WidgetHolder {

    private final ConfigArgs configArgs;

    public WidgetHolder(ConfigArgs configArgs) {
        this.configArgs = configArgs;
    }

    public ConfigArgs getConfigArgs() {
        return configArgs;
    }
}
