/*
 * Groups search results into blocks by kind. setItems collects the distinct kinds in the order
 * they first appear, then copies the results kind by kind, keeping the received order within each
 * kind. The header id is the kind's index, so all items of one kind share one sticky header. A
 * null kind is treated as "".
 */
package fr.zenberel.app.search.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fr.zenberel.app.R;
import fr.zenberel.app.search.core.model.SearchableItem;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The search results, grouped under one sticky header per kind (kinds in the order they first
 * appear).
 */
@EBean
public class SearchResultAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    @RootContext
    Context context;

    private final List<String> kinds = new ArrayList<>();

    private final List<SearchableItem> items = new ArrayList<>();

    public void setItems(List<SearchableItem> results) {
        kinds.clear();
        items.clear();
        for (SearchableItem result : results) {
            // For example, results [a1 News, e1 Event, a2 News] give kinds [News, Event] and items
            // [a1, a2, e1].
            if (!kinds.contains(kindOf(result))) {
                kinds.add(kindOf(result));
            }
        }
        for (String kind : kinds) {
            // One pass over all results per kind, so the work grows with kinds times results.
            for (SearchableItem result : results) {
                if (kind.equals(kindOf(result))) {
                    items.add(result);
                }
            }
        }
        // Tells the list to redraw with the new order.
        notifyDataSetChanged();
    }

    private static String kindOf(SearchableItem item) {
        // Mapping null to "" keeps contains and equals working, and gives a header with empty
        // text.
        return item.getKind() == null ? "" : item.getKind();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchableItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id can point to a different item after setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows and headers are built from the same platform layout; a recycled row is reused with
        // only its text reset.
        TextView view = (TextView) (convertView != null ? convertView : inflate(parent));
        view.setText(getItem(position).getTitle());
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        // Bold text and background are set only on a new header view; a recycled header already
        // has them.
        if (view == null) {
            view = (TextView) inflate(parent);
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setBackgroundColor(context.getResources().getColor(R.color.search_header_background));
        }
        view.setText(kindOf(getItem(position)));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Never -1, because setItems puts every item's kind into kinds.
        return kinds.indexOf(kindOf(getItem(position)));
    }

    private View inflate(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }
}
