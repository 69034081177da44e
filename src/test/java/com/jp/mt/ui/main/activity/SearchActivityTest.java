/*
 * Drives the search flow under Robolectric against a stub server held by the rule. openSearch
 * reaches SearchActivity from the home tab, and search types a keyword and fires the keyboard's
 * search action. The tests then follow the SearchResultActivity that gets started. Results arrive
 * asynchronously, so each check on the result list first waits with server.await for the expected
 * row count. Three cases are covered: a keyword with two matches (including row taps and a
 * favourite call), a keyword with no match showing the empty tip, and a blank keyword that starts
 * nothing.
 */
package com.jp.mt.ui.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.Home;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own
     * StubServerRule instance.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Opens the search screen from the home tab's search icon. */
    private SearchActivity openSearch() {
        MainActivity main = Home.start(server);
        Home.click(main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.iv_search));
        return Home.next(main, SearchActivity.class);
    }

    /**
     * Depth-first walk that returns the first EditText found under the view, or null if there is
     * none. The search box is reached through the search_view container this way rather than
     * through an id of its own.
     */
    private static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the keyword into the search box and presses the keyboard's search key. */
    private static void search(SearchActivity search, String keyword) {
        EditText box = input(search.findViewById(R.id.search_view));
        box.setText(keyword);
        // setText alone does not search; onEditorAction with IME_ACTION_SEARCH is what triggers
        // the screen's search handling.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static String title(RecyclerView list, int row) {
        // getChildAt counts laid-out children, so row matches the adapter position only while the
        // list is still scrolled to the top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void keywordFindsOnlyTheMatchingGoods() {
        SearchActivity search = openSearch();
        search(search, "礼");
        // Handing the keyword on to the result screen also finishes the search screen.
        assertTrue(search.isFinishing());
        SearchResultActivity results = Home.next(search, SearchResultActivity.class);
        View root = results.findViewById(android.R.id.content);
        // Polls until the server's reply has filled the list with exactly two rows; a third match
        // would keep it waiting and fail the test.
        server.await(() -> Home.list(root, R.id.irc).getAdapter().getItemCount() == 2);
        RecyclerView irc = Home.list(root, R.id.irc);
        assertEquals("明前龙井 礼盒装", title(irc, 0));
        assertEquals("手工坚果礼包 1kg", title(irc, 1));

        Home.click(irc.getChildAt(0).findViewById(R.id.ll_root));
        // Tapping a row's body opens the goods page with the row's goods id as the goods_id extra;
        // the first row is goods 103, and the default of 0 would mean the extra is missing.
        assertEquals(103, shadowOf(results).getNextStartedActivity().getIntExtra("goods_id", 0));
        // The second row's btn_mt opens TempletActivity, which is checked by class name only.
        Home.click(irc.getChildAt(1).findViewById(R.id.btn_mt));
        assertEquals("com.jp.mt.ui.template.activity.TempletActivity",
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());

        // The screen's favourite call (no row button reaches it): goods 104 becomes a favourite.
        results.SubmitFavorite(104, 1, 1, 0);
        // The result is checked on the server, not on screen: this polls
        // getMouTuiHomePageByFilter_V3 for user 1 until the reply lists goods 104.
        server.await(() -> server.post("getMouTuiHomePageByFilter_V3", "userId", "1", "filter", "").contains("\"goods_id\":104"));
    }

    @Test
    public void keywordMatchingNothingShowsTheEmptyState() {
        MainActivity main = Home.start(server);
        // Starts the result screen directly with a keyword, skipping the search screen.
        SearchResultActivity.startAction(main, "没有这种商品");
        SearchResultActivity results = Home.next(main, SearchResultActivity.class);
        // The tip's text view is taken as the second child (index 1) of the loadedTip container.
        TextView tip = (TextView) ((ViewGroup) results.findViewById(R.id.loadedTip)).getChildAt(1);
        server.await(() -> tip.getText().toString().equals("暂无数据"));
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.irc)).getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordIsNotSearched() {
        SearchActivity search = openSearch();
        // A keyword of only spaces counts as empty, so no screen is started and the search screen
        // stays open.
        search(search, "  ");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }
}
