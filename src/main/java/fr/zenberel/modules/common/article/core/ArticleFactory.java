package fr.zenberel.modules.common.article.core;

import android.content.Context;
import android.content.Intent;

import fr.zenberel.modules.common.BuildConfig;
import fr.zenberel.modules.common.article.ArticleActivity;
import fr.zenberel.modules.common.utils.StringUtils;

import java.util.Locale;

/**
 * Opens the CMS article page of a content item (e.g. a POI).
 */
public final class ArticleFactory {

    /**
     * The article page of an item: type then id, under the CMS root.
     */
    public static final String ARTICLE_URL = BuildConfig.ZENBEREL_ROOT_URL + "/article/%s/%d.html";

    private static final String DEFAULT_TYPE = "poi";

    private ArticleFactory() {
    }

    /**
     * The article type of an item sub type: the sub type itself, "poi" when it has none.
     */
    public static String getArticleType(String subType) {
        return StringUtils.hasLength(subType) ? subType.toLowerCase(Locale.ROOT) : DEFAULT_TYPE;
    }

    /**
     * The screen that shows the article page of that item.
     */
    public static Intent getActivity(Context context, String type, Long id) {
        return new Intent(context, ArticleActivity.class)
                .putExtra(ArticleActivity.EXTRA_URL, String.format(Locale.ROOT, ARTICLE_URL, type, id));
    }
}
