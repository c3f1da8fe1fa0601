package fr.zenberel.modules.common.widget;

import fr.zenberel.modules.common.ConfigArgs;

/**
 * A dashboard tile: its conf entry and the widget view shown in it.
 */
public class WidgetHolder {

    private final ConfigArgs configArgs;
    private BaseWidgetView view;

    public WidgetHolder(ConfigArgs configArgs) {
        this.configArgs = configArgs;
    }

    public ConfigArgs getConfigArgs() {
        return configArgs;
    }

    public BaseWidgetView getView() {
        return view;
    }

    public void setView(BaseWidgetView view) {
        this.view = view;
    }
}
