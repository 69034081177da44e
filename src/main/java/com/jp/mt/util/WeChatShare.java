package com.jp.mt.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sharing to WeChat through its OpenSDK. shareType 0 shares to Moments, any other value to a
 * chat. Without WeChat installed nothing is sent.
 */
public class WeChatShare {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final int THUMB_SIZE = 150;

    /** The WeChat API of this app (also used for payment requests). */
    public static IWXAPI wxApi;

    public static void init(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true);
        wxApi.registerApp(APP_ID);
    }

    public static void shareText(String text, int shareType) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage msg = new WXMediaMessage(textObject);
        msg.description = text;
        send("text", msg, shareType);
    }

    /** Shares the image file at imagePath, with thumbPath as its thumbnail. */
    public static void shareImage(int shareType, String title, String description, String imagePath, String thumbPath) {
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(imagePath);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.title = title;
        msg.description = description;
        setThumb(msg, BitmapSaver.getBitmap(thumbPath, THUMB_SIZE, THUMB_SIZE));
        send("img", msg, shareType);
    }

    /**
     * Shares a link card; the thumbnail is the given bitmap. Moments show timelineTitle as the
     * title.
     */
    public static void shareWebpageBitmap(int shareType, String title, String description, String url, Bitmap thumb, String timelineTitle) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareType == 0 ? timelineTitle : title;
        msg.description = description;
        setThumb(msg, thumb);
        send("webpage", msg, shareType);
    }

    /** Shares a link card whose thumbnail is the image file at imagePath. */
    public static void shareWebpageUrl(int shareType, String title, String description, String url, String imagePath) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        setThumb(msg, BitmapSaver.getBitmap(imagePath, THUMB_SIZE, THUMB_SIZE));
        send("webpage", msg, shareType);
    }

    /**
     * Hands several image files to WeChat's share screen (the OpenSDK shares one image only);
     * with withText the text goes along as the post's description.
     */
    public static void shareImages(Context context, List<String> paths, String text, boolean withText, int shareType) {
        if (!wxApi.isWXAppInstalled()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", shareType == 0
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (withText) {
            intent.putExtra("Kdescription", text);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void setThumb(WXMediaMessage msg, Bitmap bitmap) {
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }

    private static void send(String type, WXMediaMessage msg, int shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }
}
