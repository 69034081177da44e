package com.jp.mt.ui.main.activity;

import static com.jp.mt.ui.me.MeScreens.next;
import static com.jp.mt.ui.me.MeScreens.pick;
import static com.jp.mt.ui.me.MeScreens.qrPicture;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static org.junit.Assert.assertTrue;

import com.jp.mt.StubServerRule;
import com.jp.mt.util.Crypto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 14: joining a team by scanning a member's QR card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void scannedCardJoinsThatMembersTeam() throws Exception {
        signIn(server, 1);
        String card = Crypto.encrypt("MORETEAMUSER" + "standin-openid-2" + 2, "GBK", "YOUR_KEY");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class,
                ScanActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        pick(scan, qrPicture(card));

        next(scan, ScanResultActivity.class);
        server.await(() -> server.post("GetTeamInfo", "key", "k", "userId", "2").contains("源麦小店"));
    }
}
