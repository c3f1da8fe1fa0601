package fr.zenberel.modules.common.article;

import android.app.Activity;
import android.os.Bundle;

import fr.zenberel.modules.common.ui.WebViewFragment_;

/**
 * Shows a CMS article page (the URL in EXTRA_URL) in the web page screen.
 */
public class ArticleActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, WebViewFragment_.builder().url(getIntent().getStringExtra(EXTRA_URL)).build())
                    .commit();
        }
    }
}
