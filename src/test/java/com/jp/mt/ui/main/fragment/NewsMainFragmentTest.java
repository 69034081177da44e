/*
 * Robolectric tests of the tab that MainActivity opens with selectTab(3), run against a stub
 * server rule. Setup signs in, answers bindService for MainService with a real service binder,
 * builds the activity and switches tabs. The feed tests write a follow or share record straight to
 * the server, pull-refresh a child feed and wait until a row shows it. The menu tests call
 * showMenu directly and press its copy, link or download buttons. Results are read from the
 * clipboard, the download directory, the installed gallery and the server's own answers.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.Gallery;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ui.template.viewholder.TemplateFavoriteListViewHolder;
import com.jp.mt.ui.template.viewholder.TemplateShareListViewHolder;
import com.mt.yuanmai.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The material tab: favourites and shared-template feeds, the copy/download menu. */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest {
    /**
     * Each test gets its own stub server; signIn, post and await below all go through it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept so that close() can take the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private NewsMainFragment news;

    /**
     * Sign-in and the bind answer are set up before buildActivity(...).setup(), so a bindService
     * call made while the activity is created already gets the MainService binder.
     */
    @Before
    public void start() {
        AppApplication app = server.signIn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MainService.class),
                Robolectric.setupService(MainService.class).onBind(null));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().selectTab(3);
        // The cast assumes the fragment tagged "tab3" is a NewsMainFragment; a missing tag gives
        // null here and an exception at the first use of news.
        news = (NewsMainFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab3");
        // Runs the main-thread tasks queued by setup and the tab switch before any test starts.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void close() {
        // Idling after destroy runs the tasks the teardown posted, so they do not carry over into
        // the next test.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void followedGoodsAreInTheFavouritesFeedUntilUnfollowedFromTheirRow() {
        TemplateFavoriteListFrament feed = child(TemplateFavoriteListFrament.class);
        IRecyclerView list = feed.getView().findViewById(R.id.irc);
        // The visible loaded tip marks the end of the first load, so the zero count that follows
        // means an empty feed, not an unfinished one.
        server.await(() -> feed.getView().findViewById(R.id.loadedTip).getVisibility() == View.VISIBLE);
        assertEquals(0, cards(list).size());

        // followed beforehand: the rows of this feed are the only follow buttons the app has
        server.post("SubmitFavorite", "user_id", "1", "favorite_type", "1", "favorite_id", "103", "type", "1");
        // Starting a refresh makes the feed reload from the server; await polls until the new row
        // is bound.
        list.setRefreshing(true);
        server.await(() -> cards(list).size() == 1);
        TemplateFavoriteListViewHolder card = cards(list).get(0);
        assertEquals("今年的明前龙井到了\n豆香浓，回甘足", card.contentTv.getText().toString());
        // The first child of multiImageView is a group holding one view per picture, so 3 means
        // three pictures.
        assertEquals(3, ((ViewGroup) card.multiImageView.getChildAt(0)).getChildCount()); // its pictures
        assertEquals("取消关注", card.tv_favorite.getText().toString());

        // Tapping the row's own button unfollows; the test checks both the emptied feed and the
        // server's home page data.
        card.tv_favorite.performClick();
        server.await(() -> cards(list).isEmpty());
        assertFalse(server.post("getMouTuiHomePageByFilter_V3", "userId", "1").contains("\"goods_id\":103"));
    }

    @Test
    public void sharedGoodsAreInTheSharedFeedAndTheirRowOpensTheMenu() {
        TemplateShareListFrament feed = child(TemplateShareListFrament.class);
        IRecyclerView list = feed.getView().findViewById(R.id.irc);
        ViewGroup tip = feed.getView().findViewById(R.id.loadedTip);
        // The feed has finished loading empty once the last child of the loaded tip reads "暂无数据".
        server.await(() -> "暂无数据".equals(((TextView) tip.getChildAt(tip.getChildCount() - 1)).getText().toString()));
        assertEquals(0, shareCards(list).size());
        server.post("SubmitShareLogs", "userId", "1", "goodsId", "102", "templateId", "203", "shareType", "1", "shareMode", "5");
        list.setRefreshing(true);
        server.await(() -> shareCards(list).size() == 1);
        TemplateShareListViewHolder card = shareCards(list).get(0);
        assertEquals("温和不紧绷的洗面奶\n早晚都能用", card.contentTv.getText().toString());
        card.snsBtn.performClick();
        // The menu belongs to the parent fragment's view, not to the feed, so the share row's
        // button reaches across to it.
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.ll_menu).getVisibility());
        news.getView().findViewById(R.id.tv_copy).performClick();
        // The copy button puts only the row's text on the clipboard.
        assertEquals("温和不紧绷的洗面奶\n早晚都能用", clipboard());
    }

    @Test
    public void menuCopiesTheTextOrTheShortLink() {
        String url = "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101";
        // The 0 and 300 are passed to showMenu unchanged; the other arguments choose the full menu
        // and the image view type.
        news.showMenu("补水面膜", "点击购买：", url, 0, 300, AppConstants.MENU_TYPE_FULL, images(), AppConstants.VIEW_TYPE_IMAGE);
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.ll_menu).getVisibility());
        news.getView().findViewById(R.id.tv_copy).performClick();
        assertEquals("补水面膜", clipboard());

        // The menu is shown again so that the link button is pressed on a newly opened menu.
        news.showMenu("补水面膜", "点击购买：", url, 0, 300, AppConstants.MENU_TYPE_FULL, images(), AppConstants.VIEW_TYPE_IMAGE);
        news.getView().findViewById(R.id.tv_copy_link).performClick();
        // The short link comes back from the server, so the test waits for a clipboard text
        // holding "/s/" and then expects the menu to be gone.
        server.await(() -> clipboard().contains("/s/"));
        assertEquals(View.GONE, news.getView().findViewById(R.id.ll_menu).getVisibility());
    }

    @Test
    public void downloadSavesEveryImageIntoTheGalleryThenCopiesTextAndLink() {
        Gallery gallery = Gallery.install();
        String url = "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101";
        news.showMenu("补水面膜", "点击购买：", url, 0, 300, AppConstants.MENU_TYPE_FULL, images(), AppConstants.VIEW_TYPE_IMAGE);
        news.getView().findViewById(R.id.tv_download).performClick();
        // The clipboard is the last thing filled: the text, two CRLF pairs, the prefix, two spaces
        // and the link.
        server.await(() -> clipboard().startsWith("补水面膜\r\n\r\n点击购买：  http"));
        List<String> expected = new ArrayList<>();
        for (ShareImage image : images()) {
            // A file keeps the last path segment of its source: a path ending "x/y/c.png" is saved
            // as "c.png" in IMAGE_DOWNLOAD_DIR.
            String[] parts = image.getOriginal_path().split("/");
            File file = new File(AppConstants.IMAGE_DOWNLOAD_DIR, parts[parts.length - 1]);
            assertTrue(file.length() > 0);
            expected.add(file.getPath());
        }
        // The gallery must have received every file, in the same order as the card lists the
        // images.
        assertEquals(expected, gallery.paths());
    }

    @Test
    public void downloadWithAMissingFileStillFinishes() {
        Gallery.install();
        List<ShareImage> images = images();
        // Only the second of the images gets a path the server cannot serve; the others download
        // as usual.
        images.get(1).setOriginal_path(images.get(1).getOriginal_path() + ".missing");
        news.showMenu("补水面膜", "点击购买：", "http://127.0.0.1:" + StubServerRule.PORT + "/web/sale?goods_id=101", 0, 300,
                AppConstants.MENU_TYPE_FULL, images, AppConstants.VIEW_TYPE_IMAGE);
        news.getView().findViewById(R.id.tv_download).performClick();
        // Taken right after the click, the latest dialog is the download progress.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must close and the clipboard must still be filled, even though one
        // download failed.
        server.await(() -> !progress.isShowing());
        server.await(() -> clipboard().startsWith("补水面膜\r\n\r\n点击购买：  http"));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T child(Class<T> type) {
        // Returns the first child fragment of the wanted type, and fails the test with an
        // AssertionError if there is none.
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Looks only at the rows attached to the list now, not at every adapter item, and skips
     * holders of any other type.
     */
    private static List<TemplateFavoriteListViewHolder> cards(RecyclerView list) {
        List<TemplateFavoriteListViewHolder> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof TemplateFavoriteListViewHolder) {
                cards.add((TemplateFavoriteListViewHolder) holder);
            }
        }
        return cards;
    }

    private static List<TemplateShareListViewHolder> shareCards(RecyclerView list) {
        List<TemplateShareListViewHolder> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof TemplateShareListViewHolder) {
                cards.add((TemplateShareListViewHolder) holder);
            }
        }
        return cards;
    }

    /** The pictures of goods 101 as its card lists them. */
    private List<ShareImage> images() {
        // The list is parsed again from a new server answer on each call, so a test may edit it
        // without changing what later calls return.
        BaseResult<ProductCard> card = JsonUtils.fromJson(server.post("GetTemplateInfo", "userId", "1", "templetId", "101"),
                new TypeToken<BaseResult<ProductCard>>() {
                }.getType());
        return card.getData().getImg_list();
    }

    private static String clipboard() {
        CharSequence text = ((ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        // An empty clipboard reads as "", so the startsWith and contains checks inside await never
        // fail on null.
        return text == null ? "" : text.toString();
    }
}
