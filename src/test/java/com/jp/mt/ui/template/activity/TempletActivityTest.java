/*
 * Robolectric tests drive the product forwarding screen against a local server rule. open starts
 * TempletActivity for a goods id through a throwaway host activity and waits for its mode tiles
 * and a visible mode page. The tests then click mode and template tiles, share, download or copy,
 * and check the results on the server, the clipboard, files, toasts and broadcasts. await polls
 * through the rule, while awaitClock also advances the looper clock for work posted with delays.
 * Every opened screen is kept in controllers so that close can tear it down after each test.
 */
package com.jp.mt.ui.template.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.Gallery;
import com.jp.mt.CartScreens;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.prefs.NoticePrefs;
import com.jp.mt.ui.main.Home;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.template.frament.TSBaseFragment;
import com.jp.mt.ui.template.frament.TSLinkFragment;
import com.jp.mt.ui.template.frament.TSMiniFragment;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** Forwarding a product: share modes, sharing, downloads, copied commands. */
@RunWith(RobolectricTestRunner.class)
public class TempletActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private AppApplication app;
    private Gallery gallery;
    private ActivityController<TempletActivity> controller;
    /**
     * Holds every controller that open built, in order; controller always refers to the latest
     * one.
     */
    private final List<ActivityController<TempletActivity>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        app = server.signIn();
        gallery = Gallery.install();
    }

    /** Leaves the bus and lets ButterKnife re-enable clicks. */
    @After
    public void close() {
        // Each screen is paused, stopped and destroyed, and the looper is then idled so work they
        // posted runs before the next test.
        for (ActivityController<TempletActivity> c : controllers) {
            c.pause().stop().destroy();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eachShareModeShowsItsImageTextAndQr() {
        // These are the seeded title and text of goods 101.
        String title = "玻尿酸补水面膜 10片装", doc = "补水面膜回购无数次\n一片喝饱水，熬夜也不怕";
        TempletActivity activity = open(101);
        assertEquals(doc, text(activity.findViewById(R.id.et_content)));
        // mode title, the text the page shows, whether it shows a QR code
        Object[][] pages = {{"单图", title, true}, {"多图", null, false}, {"四宫格", title, true},
                {"链接", doc, false}, {"小程序", title, true}};
        // Each row gives a mode title, the title the page must show (null skips that check) and
        // whether a QR image must load.
        assertEquals(pages.length, modes(activity).size());
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i][0], modes(activity).get(i));
            // Clicking tile i makes that mode's page visible, and await waits until shown finds
            // it.
            modeTile(activity, i).performClick();
            final View page = await(() -> shown(activity)).getView();
            if (pages[i][1] != null) {
                assertEquals(pages[i][1], text(page.findViewById(R.id.tv_title)));
            }
            // Every page must load at least one iv_image picture before its QR check.
            server.await(() -> pictures(page) > 0);
            if ((Boolean) pages[i][2]) {
                server.await(() -> picture(page.findViewById(R.id.iv_qrcode)));
            }
        }
        // Index 1 of pages is the multi-image page, which relies on pages keeping creation order;
        // goods 101 has two images.
        GridView multi = ((View) pages(activity).get(1).getView()).findViewById(R.id.gridView);
        assertEquals(2, multi.getCount());

        // Goods 105 opens with a video mode first, whose player thumbnail must load.
        TempletActivity video = open(105);
        assertEquals("视频", modes(video).get(0));
        JZVideoPlayerStandard player = shown(video).getView().findViewById(R.id.videoplayer);
        server.await(() -> picture(player.thumbImageView));
    }

    @Test
    public void linkSharedToAWeChatChatIsCopiedAndLogged() {
        TempletActivity activity = open(101);
        modeTile(activity, modes(activity).indexOf("链接")).performClick();
        // The share needs both the link image and the short URL, which contains "/s/".
        server.await(() -> picture(shown(activity).getView().findViewById(R.id.iv_image))
                && text(activity.findViewById(R.id.tv_short_url)).contains("/s/"));
        activity.findViewById(R.id.tv_share).performClick();
        // The latest dialog is the share sheet opened by tv_share, and iv_wechat is its chat-share
        // target.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wechat).performClick();
        server.await(() -> sharedGoods().contains(101));
        // The clipboard must hold the edited text, a blank line, then the short URL.
        assertEquals(text(activity.findViewById(R.id.et_content)) + "\n\n" + text(activity.findViewById(R.id.tv_short_url)),
                clipboard());
    }

    @Test
    public void imagesAndVideoSharedToMomentsAreDownloadedAndTheNoticeCanBeTurnedOff() {
        Gallery.serveDownloads();
        TempletActivity activity = open(101);
        modeTile(activity, modes(activity).indexOf("多图")).performClick();
        server.await(() -> text(activity.findViewById(R.id.tv_short_url)).contains("/s/"));
        activity.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pyq).performClick();
        // Downloads report through delayed messages, so only awaitClock gets there. The notice is
        // recognised as the showing dialog that has cb_select.
        Dialog notice = awaitClock(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.isShowing() && d.findViewById(R.id.cb_select) != null ? d : null;
        });
        // Both images of goods 101 must be written under goodsId_index.png names.
        for (String name : new String[]{"101_1.png", "101_2.png"}) {
            assertTrue(new File(AppConstants.IMAGE_DOWNLOAD_DIR + name).length() > 0);
        }
        assertTrue(sharedGoods().contains(101));
        // Ticking cb_select and then leaving through iv_to_pyq closes the notice and stores notice
        // state 1.
        notice.findViewById(R.id.cb_select).performClick();
        notice.findViewById(R.id.iv_to_pyq).performClick();
        assertFalse(notice.isShowing());
        assertEquals(1, NoticePrefs.getNoticeState(app));

        // On a second share, the progress dialog appears and closes without the notice coming
        // back. The lambda returns null rather than false because awaitClock only stops on a
        // non-null value.
        activity.findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pyq).performClick();
        awaitClock(() -> ShadowDialog.getLatestDialog().findViewById(R.id.donut_progress) != null
                && !ShadowDialog.getLatestDialog().isShowing() ? true : null);
        assertFalse(notice.isShowing());

        // a video is downloaded too, then its notice shows on lines
        TempletActivity video = open(105);
        modeTile(video, modes(video).indexOf("视频")).performClick();
        server.await(() -> text(video.findViewById(R.id.tv_short_url)).contains("/s/"));
        Home.click(video.findViewById(R.id.tv_share));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_pyq).performClick();
        awaitClock(() -> CartScreens.dialogText("视频已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前视频，\n并粘贴当前文本分享！"));
    }

    @Test
    public void imagesThatDownloadAreReportedSavedWhenTheLastImageFails() {
        Gallery.serveDownloads();
        JsonObject missing = new JsonObject();
        missing.addProperty("original_path", server.lateMissingFile("goods/101_9.png"));
        // goods returns the server's own object, so adding to img_list changes what the server
        // answers.
        goods(101).getAsJsonArray("img_list").add(missing);
        TempletActivity activity = open(101);
        modeTile(activity, modes(activity).indexOf("多图")).performClick();
        server.await(() -> text(activity.findViewById(R.id.tv_short_url)).contains("/s/"));
        activity.findViewById(R.id.ll_download).performClick();
        awaitClock(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertTrue(new File(AppConstants.IMAGE_DOWNLOAD_DIR + "101_2.png").length() > 0);
    }

    @Test
    public void storedModeIsActiveAgainWhenAnImageTemplateFollowsALinkTemplate() {
        // A copy of the first template with id 207 and view_type 3 is added. Selecting it leaves
        // three modes with the link page shown, and returning to tile 0 must bring back five modes
        // with the stored position 4 (the mini-program page) active.
        JsonObject link = server.data("templates").get(0).deepCopy();
        link.addProperty("templateId", 207);
        link.addProperty("view_type", 3);
        server.data("templates").add(link);
        TempletActivity activity = open(101);
        modeTile(activity, modes(activity).indexOf("小程序")).performClick(); // stores position 4
        templateTile(activity, 2).performClick(); // three tiles: 链接, 单图, 小程序
        server.await(() -> modes(activity).size() == 3 && shown(activity) instanceof TSLinkFragment);
        templateTile(activity, 0).performClick();
        server.await(() -> modes(activity).size() == 5 && shown(activity) != null);
        assertTrue(shown(activity) instanceof TSMiniFragment);
    }

    @Test
    public void downloadWritesThePosterToTheGallery() {
        // External storage reports mounted for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TempletActivity activity = open(101);
        modeTile(activity, modes(activity).indexOf("四宫格")).performClick();
        server.await(() -> picture(shown(activity).getView().findViewById(R.id.iv_qrcode))
                && text(activity.findViewById(R.id.tv_short_url)).contains("/s/"));
        activity.findViewById(R.id.ll_download).performClick();
        // The poster's expected file name is made from fixed parts that include template id 201.
        File poster = new File(AppConstants.IMAGE_DOWNLOAD_DIR + "qrcode_201_3.jpg");
        server.await(() -> "图片已下载到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(poster.length() > 0);
        // The first broadcast sent must be a media-scanner scan whose data path is the poster's
        // path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(poster.getPath(), scan.getData().getPath());
    }

    @Test
    public void copiedCommandIsOwnAndAFriendsCommandOpensItsGoods() {
        TempletActivity activity = open(101);
        activity.findViewById(R.id.tv_copy_command).performClick();
        server.await(() -> clipboard().contains("￥MT101U1￥"));
        assertEquals(101, app.lastCopiedGoodsId);

        // The server's command for goods 103 as user 2 is read from data.command_desc and placed
        // on the clipboard.
        String friends = new JsonParser().parse(server.post("GetProductCommand", "goods_id", "103", "userId", "2"))
                .getAsJsonObject().getAsJsonObject("data").get("command_desc").getAsString();
        clipboardManager().setText(friends);
        // Pausing and resuming brings the screen back to the foreground. The looper clock then
        // advances 1500 ms so any posted-delayed work in that window runs.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent goods = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(103, goods.getIntExtra("goods_id", 0));
        // After opening goods 103, the clipboard must be empty.
        assertEquals("", clipboard());
    }

    // ---- helpers ----

    /** Runs the main looper until value gives non-null, and returns it. */
    private <T> T await(Supplier<T> value) {
        // The value holder is a one-element array so the polled lambda can store into it. The loop
        // ends at the first non-null value.
        Object[] got = new Object[1];
        server.await(() -> (got[0] = value.get()) != null);
        @SuppressWarnings("unchecked")
        T t = (T) got[0];
        return t;
    }

    private TempletActivity open(int goodsId) {
        // A plain host activity calls startAction, and the intent it started is then built and set
        // up as the screen under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TempletActivity.startAction(host, goodsId, 0);
        controller = Robolectric.buildActivity(TempletActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        controllers.add(controller);
        TempletActivity activity = controller.get();
        // A screen only counts as open once a mode tile and a visible mode page exist.
        server.await(() -> modes(activity).size() > 0 && shown(activity) != null);
        return activity;
    }

    /** Like await, letting the clock run: the downloader reports through delayed messages. */
    private <T> T awaitClock(Supplier<T> value) {
        // The loop runs 250 rounds; each advances the looper clock 10 ms, checks the value, then
        // sleeps 20 ms of real time. That gives at least 250 × 20 ms = 5 s before it fails.
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            T t = value.get();
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 5 s");
    }

    /**
     * Only the RecyclerView's attached children are read, so the titles follow child order and a
     * tile not laid out is missing.
     */
    private static List<String> modes(TempletActivity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = activity.findViewById(R.id.rv_mode);
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(text(rv.getChildAt(i).findViewById(R.id.tv_title)));
        }
        return titles;
    }

    /**
     * Index is a child index of the attached tiles, not an adapter position.
     */
    private static View templateTile(TempletActivity activity, int index) {
        RecyclerView rv = activity.findViewById(R.id.rv_template_list);
        return rv.getChildAt(index).findViewById(R.id.iv_image);
    }

    /**
     * Linear search of the server's goods by goods_id. It returns the live object, so edits reach
     * later replies.
     */
    private JsonObject goods(int id) {
        for (JsonObject goods : server.data("goods")) {
            if (goods.get("goods_id").getAsInt() == id) {
                return goods;
            }
        }
        throw new AssertionError("no goods " + id);
    }

    private static View modeTile(TempletActivity activity, int index) {
        RecyclerView rv = activity.findViewById(R.id.rv_mode);
        return rv.getChildAt(index).findViewById(R.id.iv_image);
    }

    /** The share-mode pages in the order the screen made them. */
    private static List<Fragment> pages(TempletActivity activity) {
        // The order follows the fragment manager's list of fragments, keeping only TSBaseFragment
        // pages.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TSBaseFragment) {
                pages.add(f);
            }
        }
        return pages;
    }

    /** The share-mode page on screen. */
    private static Fragment shown(TempletActivity activity) {
        // Returns the first visible page, or null when none is visible, which await treats as "not
        // yet".
        for (Fragment f : pages(activity)) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether the image view shows a loaded picture (the placeholders are no bitmaps). */
    private static boolean picture(View view) {
        // The placeholders are no bitmaps, so a BitmapDrawable means a picture loaded.
        return ((ImageView) view).getDrawable() instanceof BitmapDrawable;
    }

    /** Pictures shown in the iv_image views of the page. */
    private static int pictures(View view) {
        // Depth-first count of iv_image views that show a loaded picture, including the view
        // itself.
        int n = view.getId() == R.id.iv_image && picture(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += pictures(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /** Goods of the user's shared-template feed, which the server fills from the share logs. */
    private List<Integer> sharedGoods() {
        // Reads only page 1 of user 1's feed and returns each card's goods_id in order.
        List<Integer> ids = new ArrayList<>();
        JsonObject page = new JsonParser().parse(server.post("GetUserShareTemplateList_V2", "userId", "1", "pageIndex", "1"))
                .getAsJsonObject();
        for (JsonElement card : page.getAsJsonArray("list")) {
            ids.add(card.getAsJsonObject().get("goods_id").getAsInt());
        }
        return ids;
    }

    private static ClipboardManager clipboardManager() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * A null clipboard reads as "", so a cleared clipboard compares equal to "".
     */
    private static String clipboard() {
        CharSequence text = clipboardManager().getText();
        return text == null ? "" : text.toString();
    }
}
