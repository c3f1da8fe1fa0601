package fr.zenberel.modules.common;

import android.app.Fragment;

/**
 * What a module screen asks of the activity that shows it.
 */
public interface ModuleHost {

    /**
     * Shows or hides the loading indicator.
     */
    void setLoading(boolean active);

    /**
     * Shows the fragment in the content frame, on the back stack.
     */
    void showFragment(Fragment fragment);
}
