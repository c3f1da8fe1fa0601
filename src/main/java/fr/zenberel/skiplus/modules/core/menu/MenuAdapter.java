/*
 * Feeds a list of plain titles to a ListView using the platform's simple_list_item_activated_1
 * row. That row's activated state lets the list show the selected item. Positions double as item
 * ids.
 */
package fr.zenberel.skiplus.modules.core.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The rows of the Ski+ menu: one title each; the list marks the selected one.
 */
@EBean
public class MenuAdapter extends BaseAdapter {

    @RootContext
    Context context;

    private List<String> titles = new ArrayList<String>();

    public void setTitles(List<String> titles) {
        // The given list itself is held, not copied, so later changes by the caller show after the
        // next notifyDataSetChanged.
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_activated_1, parent, false);
        ((TextView) view).setText(titles.get(position));
        return view;
    }
}
