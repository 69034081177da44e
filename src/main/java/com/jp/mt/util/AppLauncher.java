/*
 * Static helpers that open another installed app by package name, show a two-button dialog whose
 * confirm button opens the chat app, and put plain text on the system clipboard. openWeChat and
 * the dialog's confirm action both go through launchPackage.
 */
package com.jp.mt.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jp.mt.app.AppConstants;
import com.mt.yuanmai.R;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * Utility class to launch other apps
 */

public class AppLauncher {
    public static void openWeChat(Context context) {
        launchPackage(context, "com.tencent.mm");
    }

    /**
     * Does nothing for a null or empty name, or for a package with no launch intent, such as one
     * that is not installed; no error is reported to the caller.
     */
    public static void launchPackage(Context context, String packageName) {
        if (packageName != null) {
            if (!packageName.equals("")) {
                PackageManager pkManager = context.getPackageManager();
                Intent launchIntent = pkManager.getLaunchIntentForPackage(packageName);
                // 未安装对应应用时没有启动Intent
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
            }
        }

    }

    /**
     * 显示微信消息框
     *
     * @param msg
     */
    public static void showWeChatDialog(Context context, String msg) {
        // The dialog has an empty title and shows msg as its content. Both actions hide it, and
        // the second one then launches the chat app's package.
        LemonHelloInfo helloInfo = new LemonHelloInfo();
        helloInfo.setTitle("");
        helloInfo.d(AppConstants.DIALOG_STYLE);
        helloInfo.setContent(msg);
        helloInfo.setContentFontSize(16);
        helloInfo.setContentColor(context.getResources().getColor(R.color.gray_font));
        // The actions are added in order: cancel first, then the button that opens the app.
        helloInfo.addAction(new LemonHelloAction[]{new LemonHelloAction("取消",
                context.getResources().getColor(R.color.black), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo info, LemonHelloAction helloAction) {
                helloView.hide();
            }
        })});
        helloInfo.addAction(new LemonHelloAction[]{new LemonHelloAction("前往微信",
                context.getResources().getColor(R.color.font_red), new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView helloView, LemonHelloInfo info, LemonHelloAction helloAction) {
                helloView.hide();
                launchPackage(context, "com.tencent.mm");
            }
        })});
        helloInfo.show(context);
    }

    public static void copyToClipboard(Context context, String msg) {
        // 复制内容到剪切板
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty; only the text is used.
        ClipData clipData = ClipData.newPlainText("", msg);
        cmb.setPrimaryClip(clipData);
    }

}
