/*
 * Supplies the super module's ListView with one row per ModuleItem, built from the platform's
 * one-line layout and showing each title.
 */
package fr.zenberel.modules.supermodule.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.zenberel.modules.supermodule.core.model.ModuleItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The rows of a super module: one per sub-module, showing its title.
 */
@EBean
public class ModuleSuperAdapter extends BaseAdapter {

    @RootContext
    Context context;

    private List<ModuleItem> items = new ArrayList<ModuleItem>();

    public void setItems(List<ModuleItem> items) {
        // Null becomes an empty list so getCount never dereferences null. A non-null list is kept
        // as is, not copied, so changes made to it later appear only after another notify.
        this.items = items == null ? new ArrayList<ModuleItem>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModuleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across calls to setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was inflated here from simple_list_item_1, whose root is a TextView, so
        // the cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).getTitle());
        return view;
    }
}
