/*
 * Tests WebActivity's web view: how it handles links, the JavaScript bridge named Android, file
 * inputs, and photo uploads handed back to the page. Before each test it signs in, starts
 * WebActivity on the server's upload page through a host activity, and takes the shadow of the
 * WebView inside wvWebView. Bridge calls run on a separate thread, as a page's script would make
 * them, and the main looper then runs what they posted. Uploads run on threads named cos-upload,
 * which the rule joins before their posted reports are run. Photos come from ImagePickerActivity,
 * and the test feeds its result back to WebActivity by hand.
 */
package com.jp.mt.ui.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.StubServerRule;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.UploadFileInfo;
import com.laojiang.imagepickers.ImagePickerActivity;
import com.mt.yuanmai.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Web pages and their JS bridge "Android". */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Prefix of the URL the activity loads to hand an upload's result to the page. The upload JSON
     * follows it, and the URL ends with two more characters, which the callback test strips off.
     */
    private static final String CALLBACK = "javascript:CallBack_OpenPhoto_Android('";

    /**
     * The controller is kept so that a test can pause, stop and destroy the screen while an upload
     * is still running.
     */
    private ActivityController<WebActivity> screen;
    private WebActivity activity;
    private ShadowWebView page;

    @Before
    public void openPage() {
        server.signIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.startAction(host, "http://127.0.0.1:8089/web/upload", "上传", false, "");
        screen = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        activity = screen.get();
        // wvWebView is a container. The WebView that Robolectric shadows is its first child, and
        // that shadow records loaded URLs, history, clients and JavaScript interfaces.
        ViewGroup x5 = (ViewGroup) activity.findViewById(R.id.wvWebView);
        page = shadowOf((WebView) x5.getChildAt(0));
    }

    /** Calls a method of the page's "Android" object on a thread of its own, as the page's script does, then runs what it posted. */
    private void callAndroid(String method, Class<?> type, Object arg) throws Exception {
        // This is the object the activity registered under Android. getMethod finds only public
        // methods that take exactly one parameter of the given type.
        Object bridge = page.getJavascriptInterface("Android");
        Method m = bridge.getClass().getMethod(method, type);
        m.setAccessible(true);
        Throwable[] failed = new Throwable[1];
        // The call runs off the main thread, so any UI work it does must be posted, and the idle
        // at the end runs it. Any failure is carried out through the one-element array, because
        // the lambda cannot throw it. A failure inside the method arrives wrapped in an
        // InvocationTargetException.
        Thread js = new Thread(() -> {
            try {
                m.invoke(bridge, arg);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        js.start();
        // After join returns, whatever the thread wrote to failed is visible here.
        js.join();
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideTheAppAndASameSiteLinkInPlace() {
        // A link to another host must go to the system as an ACTION_VIEW intent for that address.
        // The web view stays on the address it loaded at start, which is the page URL with
        // p=android appended.
        page.getWebViewClient().shouldOverrideUrlLoading(null, "https://example.com/news");
        assertEquals("http://127.0.0.1:8089/web/upload?p=android", page.getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://example.com/news"), outside.getData());

        // A link on the same host and port is loaded inside the web view, unchanged.
        page.getWebViewClient().shouldOverrideUrlLoading(null, "http://127.0.0.1:8089/web/vip_apply");
        assertEquals("http://127.0.0.1:8089/web/vip_apply", page.getLastLoadedUrl());
    }

    @Test
    public void openGoodsInfoOpensThatGoods() throws Exception {
        // The bridge takes the goods id as an int and must pass it on to GoodsActivity as the
        // goods_id extra.
        callAndroid("APP_OpenGoodsInfo", int.class, 101);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goods_id", 0));
    }

    @Test
    public void backRequestGoesBackAPageThenClosesTheScreen() throws Exception {
        // Two history entries: the first back request must call goBack once and keep the screen
        // open, and the second must finish the activity.
        page.pushEntryToHistory("http://127.0.0.1:8089/web/upload");
        page.pushEntryToHistory("http://127.0.0.1:8089/web/vip_apply"); // a link followed
        callAndroid("APP_WebViewBack", int.class, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        callAndroid("APP_WebViewBack", int.class, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openPhotoUploadsThePickAndHandsItsUrlBack() throws Exception {
        // The bytes need not form a real image, because the test only compares them with what the
        // returned URL serves.
        byte[] bytes = "not really a png".getBytes("UTF-8");
        pick(openAlbum(), bytes);

        server.await(() -> page.getLastLoadedUrl().startsWith(CALLBACK));
        // Strips the prefix and the last two characters, which leaves the upload JSON. Its first
        // file's original_path is the uploaded URL.
        String json = page.getLastLoadedUrl().substring(CALLBACK.length(), page.getLastLoadedUrl().length() - 2);
        String url = JsonUtils.fromJson(json, UploadFileInfo.class).getFiles().get(0).getOriginal_path();
        // The URL is passed as the assertion's message, so a failure shows what was returned.
        assertTrue(url, url.startsWith("http://127.0.0.1:8089/files/web/1/img_"));
        // Fetching that URL from the server must give back exactly the picked bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void aSecondPhotoRequestOffersTheAlbumItsFullCountAgain() throws Exception {
        Intent first = openAlbum();
        pick(first, "a photo".getBytes("UTF-8"));
        server.await(() -> page.getLastLoadedUrl().startsWith(CALLBACK));
        // maxNum is read with default 0 in the first call and -1 in the second, so two missing
        // extras cannot compare equal. The second request must offer as many photos as the first.
        assertEquals(first.getIntExtra("maxNum", 0), openAlbum().getIntExtra("maxNum", -1));
    }

    @Test
    public void cancellingAnUploadClosesItsProgressAndHandsThePageNothing() throws Exception {
        pick(openAlbum(), "a photo".getBytes("UTF-8"));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Cancelling must hide the progress dialog at once. After the upload threads end and their
        // posts run, the page must get no callback and no toast must appear.
        progress.findViewById(R.id.tv_cancel_download).performClick();
        assertFalse(progress.isShowing());
        awaitUploads();
        assertFalse(page.getLastLoadedUrl().startsWith(CALLBACK));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void leavingWhileAnUploadRunsThenItsEndIsNoCrash() throws Exception {
        pick(openAlbum(), "a photo".getBytes("UTF-8"));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The activity is destroyed while the upload thread may still run. Its later posts must
        // then run without throwing, and the progress dialog must be closed.
        screen.pause().stop().destroy();
        awaitUploads();
        assertFalse(progress.isShowing());
    }

    @Test
    public void leavingWhileAnUploadRunsThenItFailsIsNoCrash() throws Exception {
        // With the server stopped, the upload fails, and its failure report then reaches an
        // activity that has already been destroyed.
        server.stop();
        pick(openAlbum(), "a photo".getBytes("UTF-8"));
        screen.pause().stop().destroy();
        awaitUploads();
    }

    @Test
    public void aFileInputGetsThePickedImageOrNothingWhenCancelled() {
        List<Uri[]> answers = new ArrayList<>();
        // Each chooser's intent is taken off the queue before the next one opens. The cancelled
        // first chooser must hand the callback null, and the second must hand it an array holding
        // only the picked image's Uri.
        page.getWebChromeClient().onShowFileChooser(null, answers::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Uri image = Uri.parse("content://media/external/images/media/7");
        page.getWebChromeClient().onShowFileChooser(null, answers::add, null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(image));
        assertNull(answers.get(0));
        assertArrayEquals(new Uri[]{image}, answers.get(1));
    }

    /** Asks for photos as the page does and taps the album; returns the request to the picker. */
    private Intent openAlbum() throws Exception {
        // The 1 is passed as an Object, because the bridge method's parameter is declared as
        // Object. In the dialog that opens, tv_image is the album choice.
        callAndroid("APP_OpenPhoto", Object.class, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_image).performClick();
        // The same intent later builds the picker and is the request that receiveResult answers.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until no upload is under way, then runs what the uploads posted. */
    private void awaitUploads() throws InterruptedException {
        server.awaitUploads();
        // Runs, on the main looper, the reports that the joined upload threads posted.
        ShadowLooper.idleMainLooper();
    }

    /** The picker hands the pick on to the system's, which answers with a photo of these bytes; the upload starts. */
    private void pick(Intent toPicker, byte[] bytes) throws Exception {
        // The photo is written to the cache directory so a file Uri can point at it. The name is
        // the same on every call, so a second pick overwrites the first.
        File photo = new File(activity.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), bytes);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, toPicker).setup().get();
        // The picker's own request to the system is answered with the photo's Uri.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Whatever result the picker set is handed back to WebActivity as the answer to the album
        // request, and that answer starts the upload.
        shadowOf(activity).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
