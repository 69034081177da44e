// Stand-in for WeChat sign-in, which can't be had; it answers with the account the stand-in server holds: openid "standin-openid-1".
package signin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Signs the user in "with WeChat": the answer (the account's openid; no nickname or avatar)
 * comes to the callback on the main thread, as WeChat's reply would.
 */
public final class WeChatSignIn {
    public static final String OPENID = "standin-openid-1";

    public interface Callback {
        void onSignedIn(String openid, String nickName, String headImgUrl);
    }

    private WeChatSignIn() {
    }

    public static void signIn(Context context, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSignedIn(OPENID, "", "");
            }
        });
    }
}
