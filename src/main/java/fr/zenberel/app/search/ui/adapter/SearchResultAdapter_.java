/*
 * Builds a new search result adapter on each getInstance_ call and copies the given context into
 * the inherited context field; rebind later swaps in another context.
 */
package fr.zenberel.app.search.ui.adapter;

import android.content.Context;

public final class SearchResultAdapter_
    extends SearchResultAdapter
{

    private Context context_;

    private SearchResultAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static SearchResultAdapter_ getInstance_(Context context) {
        return new SearchResultAdapter_(context);
    }

    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
