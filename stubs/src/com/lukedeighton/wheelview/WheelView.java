// Stand-in for the wheel selector library's WheelView (no registry serves it): a small working view that shows its items in a row and reports the one chosen to a listener.
package com.lukedeighton.wheelview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class WheelView extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheel, int position);
    }

    private OnItemSelectedListener listener;
    private int selectedPosition = -1;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setPadding(16, 8, 16, 8);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectItem(position);
                }
            });
            addView(item);
        }
    }

    /**
     * Turns the wheel to this item and reports it.
     */
    public void selectItem(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (listener != null) {
            listener.onItemSelected(this, position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
