/*
 * Handles one argument per call to g. With kind 0 it takes a search string and updates the
 * FeedViewModel's query. With any other kind it fills a row receiver with one item per category.
 * Both paths use the same FeedViewModel and return y9.o_2.a.
 */
package app.feed;

import java.util.List;

import app.core2.CategoryList;
import app.items.ItemContent;
import app.passport.IndexedItemAction;

/**
 * kind 0：更新搜索词并重新加载；其余：分类横向列表的内容。
 */
public final class SearchStateAction implements la.c_2 {
    public SearchStateAction(FeedViewModel state, int kind) {
        super();
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object g(final Object arg) {
        switch (kind) {
            case 0: {
                String it = (String) arg;
                ma.k_2.f(it, "it");
                // The raw text is passed with 120 to ua.j_2.M before comparison, so the stored and
                // reloaded query is that result, not the raw input.
                String qc = ua.j_2.M(120, it);

                y1.d1_2 queryState$delegate = state.queryState$delegate;
                // Repeating the current query skips both the write and the reload. An empty query
                // still reloads, with false as the second argument.
                if (!qc.equals((String) queryState$delegate.getValue())) {
                    queryState$delegate.setValue(qc);
                    FeedViewModel.reload(state, qc.length() > 0, 6);
                }

                return y9.o_2.a;
            }
            default:
                final d1.i_2 $this$LazyRow = (d1.i_2) arg;

                ma.k_2.f($this$LazyRow, "$this$LazyRow");
                final List entries = CategoryList.getCategories();

                int count = entries.size();

                IndexedItemAction contentType = new IndexedItemAction(6, entries);

                ItemContent itemContent = new ItemContent(4, entries, state);

                // Count, content type and item content all come from the same entries list, so the
                // row's item count matches the list read here.
                g2.e_2 content = new g2.e_2(itemContent, true, -632812321);

                $this$LazyRow.o(count, null, contentType, content);

                return y9.o_2.a;
        }
    }
    public final int kind;
    public final FeedViewModel state;
}
