/*
 * Robolectric tests of the team screen and of joining a team by scanning a member's QR card,
 * against the stub server. The join test builds the same encrypted token a member's card holds,
 * draws it into a picture with qrPicture, hands it to the scanner with pick, and checks both the
 * result screen and user 2's team record on the server.
 */
package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeScreens.find;
import static com.jp.mt.ui.me.MeScreens.next;
import static com.jp.mt.ui.me.MeScreens.pick;
import static com.jp.mt.ui.me.MeScreens.qrPicture;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static com.jp.mt.ui.me.MeScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jp.mt.StubServerRule;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.main.activity.ScanResultActivity;
import com.jp.mt.util.Crypto;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My team, and joining a team by scanning a member's QR card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void teamListsTheMembers() {
        signIn(server, 1);
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        View irc = team.findViewById(R.id.irc);
        server.await(() -> find(irc, "小美") != null);
        assertNotNull(find(irc, "阿强"));
        // Two members are listed, so the count reads 2; with no referrer the referrer line ends in
        // a bare space.
        assertEquals("2", ((TextView) team.findViewById(R.id.tv_info2)).getText().toString());
        assertEquals("我的推荐人： ", ((TextView) team.findViewById(R.id.tv_info1)).getText().toString()); // none
    }

    @Test
    public void scannedCardJoinsThatMembersTeam() throws Exception {
        signIn(server, 1);
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class).setup().get();
        tap(team.findViewById(R.id.ntb), team.getString(R.string.scan));
        ScanActivity scan = next(team, ScanActivity.class);
        // The token is user 2's card, with prefix, openid and id 2 encrypted the same way the
        // profile's card is; user 1 scans it.
        pick(scan, qrPicture(Crypto.encrypt("MORETEAMUSER" + "standin-openid-2" + 2, "GBK", "YOUR_KEY")));

        ScanResultActivity result = next(scan, ScanResultActivity.class);
        TextView status = result.findViewById(R.id.tv_status);
        server.await(() -> status.getText().toString().equals(result.getString(R.string.team_joined)));
        // User 2's team info now contains user 1's nickname, so the join reached the server.
        assertTrue(server.post("GetTeamInfo", "key", "k", "userId", "2").contains("源麦小店"));
    }
}
