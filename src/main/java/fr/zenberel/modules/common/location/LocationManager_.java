/*
 * Builds a new location manager on each getInstance_ call and copies the given context into the
 * inherited field that service() reads; rebind swaps that context.
 */
package fr.zenberel.modules.common.location;

import android.content.Context;

public final class LocationManager_
    extends LocationManager
{

    private Context context_;

    private LocationManager_(Context context) {
        context_ = context;
        init_();
    }

    public static LocationManager_ getInstance_(Context context) {
        return new LocationManager_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
