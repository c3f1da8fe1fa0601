/*
 * Keeps its own copy of the phone list and binds each row to a two-line platform layout, with the
 * name on top and the number below. setItems replaces that copy and tells the list to redraw.
 */
package fr.zenberel.modules.help.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.zenberel.modules.help.core.model.Phone;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The rows of the help list: each phone's name and number.
 */
@EBean
public class HelpAdapter extends BaseAdapter {

    @RootContext
    Context context;

    /**
     * The adapter owns this list: setItems copies into it, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    private final List<Phone> phones = new ArrayList<Phone>();

    public void setItems(List<Phone> items) {
        phones.clear();
        // A null list simply leaves the adapter empty.
        if (items != null) {
            phones.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return phones.size();
    }

    @Override
    public Phone getItem(int position) {
        return phones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, since every row has the same two text views; only a
        // fresh row is inflated, with parent given but not attached.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Phone phone = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(phone.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(phone.getNumber());
        return view;
    }
}
