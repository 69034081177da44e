/*
 * Robolectric tests of ShowFrament, added to a plain AppCompatActivity and driven against a stub
 * server rule. Its child pages are told apart by the "dataType" argument: page 0 lists every
 * listed show and page 1 the user's own. Rows are read by binding a fresh holder from a page's
 * adapter, and the activities they start are built by hand from the intent the host recorded.
 * Posts go through the photo menu's album picker into PostImagesActivity. Server state is checked
 * by asking for the user's show list again, with dataType 1.
 */
package com.jp.mt.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.CartScreens;
import com.jp.mt.Gallery;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.activity.ShowImagePagerActivity;
import com.jp.mt.ui.main.activity.ShowPlayerActivity;
import com.jp.mt.ui.main.viewholder.ShowListViewHolder;
import com.jp.mt.ui.template.activity.PostImagesActivity;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.mt.yuanmai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The show gallery: browse all and mine, view, play, publish, delete, unlist. */
@RunWith(RobolectricTestRunner.class)
public class ShowFramentTest {
    /**
     * Each test gets its own stub server, with the data it was started with.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private ShowFrament show;

    @Before
    public void signIn() {
        server.signIn();
        // A bare AppCompatActivity hosts the fragment, so every activity the fragment starts is
        // recorded on host.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        show = new ShowFrament();
        // commitNow attaches the fragment at once, so its view exists for the await that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, show).commitNow();
        // A test starts only when both pages have loaded at least one row.
        server.await(() -> rows(0).size() > 0 && rows(1).size() > 0);
    }

    /**
     * The bus and ButterKnife's click debouncing outlive a test: the screens leave the bus, and
     * the pending re-enabling of clicks runs.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gridListsAllListedShowsAndMineOnlyTheUsers() {
        // The first show is both listed and the user's, so it heads both pages; each other row
        // belongs to one page only.
        assertEquals(list("面膜到货啦，包装很精致", "今天的下午茶"), texts(0));
        assertEquals(list("面膜到货啦，包装很精致", "收纳盒开箱"), texts(1));
    }

    @Test
    public void superUserUnlistsThenDeletesAShow() {
        // Row 0 of page 1 is the user's first show, and tapping its image must start the image
        // pager.
        Activity pager = open(row(1, 0).iv_image, ShowImagePagerActivity.class);
        View up = pager.findViewById(R.id.fab_up);
        assertEquals(View.VISIBLE, up.getVisibility());
        up.performClick();
        // After unlisting, the show drops out of page 0 and the server stores status 2 for it,
        // while the user's own list still holds it.
        server.await(() -> texts(0).size() == 1);
        assertEquals(list("今天的下午茶"), texts(0));
        assertEquals(2, show(301).get("status").getAsInt());

        pager.findViewById(R.id.fab_del).performClick();
        // Deleting asks first; the "删除" button of that dialog confirms.
        click(ShadowDialog.getLatestDialog(), "删除");
        server.await(() -> texts(1).size() == 1);
        // After deletion the pager closes and the server no longer returns show 301.
        assertTrue(pager.isFinishing());
        assertNull(show(301));
    }

    @Test
    public void videoShowOpensThePlayer() throws Exception {
        // Row 1 of page 1 is a video show, so its tap starts the player, not the image pager.
        ShowPlayerActivity player = open(row(1, 1).iv_image, ShowPlayerActivity.class);
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_goods).getVisibility());
        assertEquals("http://127.0.0.1:" + StubServerRule.PORT + "/files/show/303.mp4", player.getIntent().getStringExtra("mediaUrl"));
        // Opening the URL proves the stub server actually serves the video the extra points to.
        try (InputStream video = new URL(player.getIntent().getStringExtra("mediaUrl")).openStream()) {
            assertTrue(video.readAllBytes().length > 0); // the server holds it
        }
    }

    @Test
    public void imagesThatDownloadAreReportedSavedWhenTheLastImageFails() {
        Gallery.serveDownloads();
        // deepCopy keeps the edits to the new show from changing the first show it is copied from.
        JsonObject added = server.data("shows").get(0).deepCopy();
        added.addProperty("id", 304);
        added.addProperty("content", "第三张图找不到");
        JsonObject missing = new JsonObject();
        // The third image gets the path that server.lateMissingFile returns for "show/304_3.png".
        missing.addProperty("original_path", server.lateMissingFile("show/304_3.png"));
        added.getAsJsonArray("img_list").add(missing);
        server.data("shows").add(added);
        ((SmartRefreshLayout) page(1).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        server.await(() -> texts(1).contains("第三张图找不到"));

        // The index of the new text finds its row, wherever the server put it in the list.
        Activity pager = open(row(1, texts(1).indexOf("第三张图找不到")).iv_image, ShowImagePagerActivity.class);
        pager.findViewById(R.id.fab_dowload).performClick();
        // the downloader reports through delayed messages: the clock runs
        server.await(() -> {
            // The downloader reports through delayed messages, so each poll moves the main looper
            // clock 10 ms forward until the "saved" dialog appears.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return CartScreens.dialogText("图片已下载到相册") != null;
        });
    }

    @Test
    public void publishedShowWithTwoImagesAppearsInBothLists() throws Exception {
        // Two generated PNGs are picked, and the post screen opens with both.
        PostImagesActivity post = pick(image("a.png"), image("b.png"));
        ((EditText) post.findViewById(R.id.et_content)).setText("新到的两张图");
        View publish = post.findViewById(R.id.btn_right);
        server.await(publish::isEnabled);
        publish.performClick();
        // A finishing post screen marks a finished publish.
        server.await(post::isFinishing);

        for (int dataType = 0; dataType < 2; dataType++) {
            // Both pages are refreshed, because the new show must appear in the full list and in
            // the user's own list.
            SmartRefreshLayout refresh = page(dataType).getView().findViewById(R.id.refreshLayout);
            refresh.autoRefresh();
            // The lambda needs an effectively final copy of the loop variable.
            final int type = dataType;
            server.await(() -> texts(type).contains("新到的两张图"));
        }
        // The newest show is taken to be the first in the server's list.
        JsonArray images = shows().get(0).getAsJsonObject().getAsJsonArray("img_list");
        assertEquals(2, images.size());
    }

    @Test
    public void blankOrOverlongTextOrNoImageIsRefused() throws Exception {
        PostImagesActivity post = pick(image("a.png"));
        EditText content = post.findViewById(R.id.et_content);
        View publish = post.findViewById(R.id.btn_right);
        content.setText("有图有字");
        // Publishing is enabled with an image and text; blank text and text longer than 200
        // characters must both turn it off again.
        server.await(publish::isEnabled);
        content.setText("   ");
        assertFalse(publish.isEnabled());
        // new char[201] is 201 NUL characters, and replace turns them into 201 copies of '字', one
        // more than is allowed.
        content.setText(new String(new char[201]).replace('\0', '字'));
        assertFalse(publish.isEnabled());

        // Picking no files must start no post screen, so pickIntent finds no next intent.
        assertNull(pickIntent(new ArrayList<String>()));
    }

    @Test
    public void textWithoutImagesIsRefused() {
        // The post screen is started directly with an empty image list, since the album picker
        // with no files starts nothing.
        PostImagesActivity.startPostActivity(host, new ArrayList<String>(), 0, "");
        PostImagesActivity post = Robolectric.buildActivity(PostImagesActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the screen's private "isload" flag, so the enabled check runs after loading
        // and not before it.
        server.await(() -> ReflectionHelpers.<Boolean>getField(post, "isload"));
        ((EditText) post.findViewById(R.id.et_content)).setText("只有字没有图");
        assertFalse(post.findViewById(R.id.btn_right).isEnabled());
    }

    @Test
    public void photoAddedInThePostScreenIsUploadedInFullBesideTheFirst() throws Exception {
        // One 300 by 200 image gives a grid of two cells: the picture and the add-photo cell after
        // it.
        PostImagesActivity post = pick(image("a.png", 300, 200));
        RecyclerView grid = post.findViewById(R.id.rcv_img);
        server.await(() -> grid.getChildCount() == 2);
        View plus = grid.getChildAt(1);
        // The add-photo cell is tapped at its centre; for a 100 px cell at x 200 that is x 250.
        float x = plus.getX() + plus.getWidth() / 2f, y = plus.getY() + plus.getHeight() / 2f;
        // The tap is a down and an up event 10 ms apart, sent through the grid's own touch
        // handling, not through performClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        click(ShadowDialog.getLatestDialog(), "从相册选择");
        MediaDataBean photo = new MediaDataBean();
        // A 1000 by 800 image of random pixels hardly compresses, so the file is over 1 MiB.
        photo.setMediaPath(image("big.png", 1000, 800)); // noise: over 1 MiB
        // The album picker's request is answered with the big photo under the "ImageBeans" extra.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("ImageBeans", new ArrayList<>(list(photo))));
        publish(post, "加一张大图");
        server.await(post::isFinishing);

        JsonArray images = shows().get(0).getAsJsonObject().getAsJsonArray("img_list");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++) {
            BufferedImage stored = ImageIO.read(new URL(images.get(i).getAsJsonObject().get("original_path").getAsString()));
            // The first stored image keeps its 300 px width and the added one its full 1000 px, so
            // neither was scaled down.
            assertEquals(i == 0 ? 300 : 1000, stored.getWidth());
        }
    }

    @Test
    public void failedPostClosesTheProgressAndSaysSo() throws Exception {
        PostImagesActivity post = pick(image("a.png"));
        publish(post, "服务器不在");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The server is stopped only once awaitUploads returns; the test then expects the progress
        // dialog to close and the "上传失败" toast.
        server.awaitUploads();
        server.stop();
        server.await(() -> !progress.isShowing());
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelStopsTheUploadAndPostsNothing() throws Exception {
        // The show count is taken before posting, so a cancelled post must leave it unchanged.
        int before = shows().size();
        PostImagesActivity post = pick(image("a.png"));
        publish(post, "不发了");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Cancelling is done from the progress dialog's own "取消" button.
        click(progress, "取消");
        server.awaitUploads();
        // Idling runs the main-thread work the cancel queued before the dialog and the server are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(progress.isShowing());
        assertEquals(before, shows().size());
    }

    // ---- helpers ----

    private PostImagesActivity pick(String... paths) {
        // Builds the post screen from the intent that ShowFrament started after the picker
        // answered.
        Intent started = pickIntent(list(paths));
        return Robolectric.buildActivity(PostImagesActivity.class, started).setup().get();
    }

    /** Picks the files in the photo menu's album picker; returns what ShowFrament starts then. */
    private Intent pickIntent(List<String> paths) {
        // Taps the photo icon, chooses the album, and answers the picker's intent with the given
        // paths under "ImageBeans".
        show.getView().findViewById(R.id.iv_photo).performClick();
        click(ShadowDialog.getLatestDialog(), "从相册选择");
        // The picker's intent is taken off the host's queue first, so the intent read after the
        // answer is the one that answer caused, or null if it caused none.
        Intent picker = shadowOf(host).getNextStartedActivity();
        ArrayList<MediaDataBean> beans = new ArrayList<>();
        for (String path : paths) {
            MediaDataBean bean = new MediaDataBean();
            bean.setMediaPath(path);
            beans.add(bean);
        }
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImageBeans", beans));
        return shadowOf(host).getNextStartedActivity();
    }

    private static String image(String name) throws Exception {
        // The default picture is 64 by 48 pixels.
        return image(name, 64, 48);
    }

    /** A PNG of random pixels, so that it hardly compresses. */
    private static String image(String name, int width, int height) throws Exception {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // A fixed seed gives the same pixels on every run; random colours keep the PNG large.
        Random random = new Random(1);
        // Pixel i goes to column i % width and row i / width: for width 64, i = 65 is pixel (1,
        // 1).
        for (int i = 0; i < width * height; i++) {
            picture.setRGB(i % width, i / width, random.nextInt());
        }
        // Files go to the application cache directory under the given name, so a second call with
        // the same name overwrites the first.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(picture, "png", file);
        return file.getPath();
    }

    /** Types the text once the media has loaded and taps publish. */
    private void publish(PostImagesActivity post, String text) {
        ((EditText) post.findViewById(R.id.et_content)).setText(text);
        View publish = post.findViewById(R.id.btn_right);
        // Publishing waits until the button is enabled, that is, until the screen accepts the text
        // and media.
        server.await(publish::isEnabled);
        publish.performClick();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(View tap, Class<T> type) {
        tap.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // Fails unless the tap started exactly the expected activity class.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The double cast turns Class<T> into Class<Activity>, which buildActivity accepts here.
        return (T) Robolectric.buildActivity((Class<Activity>) (Class<?>) type, started).setup().get();
    }

    private Fragment page(int dataType) {
        for (Fragment f : show.getChildFragmentManager().getFragments()) {
            // Pages are matched by their "dataType" argument, not by their position among the
            // child fragments.
            if (f.getArguments().getInt("dataType") == dataType) {
                return f;
            }
        }
        throw new AssertionError("no page " + dataType);
    }

    private RecyclerView grid(int dataType) {
        Fragment f = page(dataType);
        // Gives null while the page has no view yet, and callers such as rows() treat that as no
        // rows.
        return f.getView() == null ? null : (RecyclerView) f.getView().findViewById(R.id.irc);
    }

    /** The row at index of the page of dataType, bound as the grid binds it. */
    @SuppressWarnings("unchecked")
    private ShowListViewHolder row(int dataType, int index) {
        // A fresh holder is created and bound for the index, so a row can be read even when it is
        // not laid out on screen.
        RecyclerView.Adapter<ShowListViewHolder> adapter = grid(dataType).getAdapter();
        ShowListViewHolder holder = adapter.createViewHolder(grid(dataType), adapter.getItemViewType(index));
        adapter.bindViewHolder(holder, index);
        return holder;
    }

    private List<Integer> rows(int dataType) {
        List<Integer> rows = new ArrayList<>();
        RecyclerView grid = grid(dataType);
        // With no grid yet the loop does not run, so the list is empty and the setup await keeps
        // polling.
        for (int i = 0; grid != null && i < grid.getAdapter().getItemCount(); i++) {
            rows.add(i);
        }
        return rows;
    }

    private List<String> texts(int dataType) {
        List<String> texts = new ArrayList<>();
        for (int i : rows(dataType)) {
            texts.add(row(dataType, i).tv_content.getText().toString());
        }
        return texts;
    }

    private JsonArray shows() {
        // Asks the server again on each call, so the list always shows its current state.
        return new JsonParser().parse(server.post("GetShowList", "userId", "1", "dataType", "1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list");
    }

    private JsonObject show(int id) {
        // Returns the first show with the id, or null once the id is gone, as after a delete.
        for (int i = 0; i < shows().size(); i++) {
            if (shows().get(i).getAsJsonObject().get("id").getAsInt() == id) {
                return shows().get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static void click(Dialog dialog, String label) {
        // Searches the dialog's whole view tree for the label, and fails the test with an
        // AssertionError when it is absent.
        View view = find(dialog.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no \"" + label + "\" in the dialog");
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        // Depth-first: a view is checked before its children, and the first exact text match wins.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }
}
