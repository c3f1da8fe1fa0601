/*
 * Builds its own children in code: a fixed icon above a centred name line, stacked vertically and
 * centred. setBadge only rewrites the text.
 */
package fr.zenberel.skiplus.modules.activity.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zenberel.skiplus.modules.activity.R;
import fr.zenberel.skiplus.modules.tracking.core.model.Badge;

/**
 * A badge of the activity detail: the badge icon (the same for all), its name and its points.
 */
public class BadgeDetailLayout extends LinearLayout {

    /**
     * Kept as a field so setBadge reaches the text without a view lookup.
     */
    private final TextView nameTextView;

    public BadgeDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.sp_badge);
        addView(icon);
        nameTextView = new TextView(context);
        nameTextView.setGravity(Gravity.CENTER);
        addView(nameTextView);
    }

    public void setBadge(Badge badge) {
        // The sp_badge string takes the badge's name and points as its format arguments.
        nameTextView.setText(getContext().getString(R.string.sp_badge, badge.getName(), badge.getPoints()));
    }
}
