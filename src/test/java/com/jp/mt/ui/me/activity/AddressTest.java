/*
 * Robolectric tests drive the address list and address editor against the stub server that
 * StubServerRule runs, then check each result twice: through the rendered views and by posting to
 * the server directly. Each test signs in a user, starts an activity, and waits with server.await
 * before asserting, because saves and list reloads finish after the click returns. The addresses
 * helper reads the server's copy of user 1's list, so assertions there don't depend on what the
 * screen happens to show.
 */
package com.jp.mt.ui.me.activity;

import static com.jp.mt.ui.me.MeScreens.click;
import static com.jp.mt.ui.me.MeScreens.dialog;
import static com.jp.mt.ui.me.MeScreens.find;
import static com.jp.mt.ui.me.MeScreens.next;
import static com.jp.mt.ui.me.MeScreens.signIn;
import static com.jp.mt.ui.me.MeScreens.tap;
import static com.jp.mt.ui.me.MeScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.StubServerRule;
import com.jp.mt.app.AppConstants;
import com.mt.yuanmai.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The address book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1280dp") // room for every row
public class AddressTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Posts a search with an empty keyword, so the reply holds all of user 1's addresses as raw
     * text, which tests only probe with contains.
     */
    private String addresses() {
        return server.post("GetUserAddressSearchList", "key", "k", "userId", "1", "pageIndex", "1", "keyword", "");
    }

    /** The list row showing name. */
    private static View row(View list, String name) {
        // The assert fails the test when no view shows the name; the loop then climbs to the
        // list's direct child, the whole row, so callers can find that row's own buttons by id.
        View v = find(list, name);
        assertNotNull(v);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Fills a field directly, as typed text would end up, without sending any key events.
     */
    private static void set(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * The steps run in one test because each works on the address the step before it created.
     */
    @Test
    public void addressAddedEditedMadeDefaultAndDeletedReadsBack() {
        signIn(server, 1);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        View irc = list.findViewById(R.id.irc);
        server.await(() -> find(irc, "李四") != null);

        click(list.findViewById(R.id.tv_add));
        AddressEidtActivity add = next(list, AddressEidtActivity.class);
        set(add, R.id.et_long_address, "王小明 13912345678 广东省深圳市福田区福华路1号");
        // The check button splits the pasted line; waiting for the name field to fill proves the
        // split finished before saving.
        click(add.findViewById(R.id.tv_check_address));
        server.await(() -> ((TextView) add.findViewById(R.id.et_username)).getText().toString().equals("王小明"));
        click(add.findViewById(R.id.btn_save));
        // The full address showing in the list proves the list reloaded after the save, by which
        // time the editor is finishing.
        server.await(() -> find(irc, "广东省深圳市福田区福华路1号") != null);
        assertTrue(add.isFinishing());
        assertTrue(addresses().contains("福华路1号"));

        click(row(irc, "王小明").findViewById(R.id.btn_edit));
        AddressEidtActivity edit = next(list, AddressEidtActivity.class);
        set(edit, R.id.et_address, "福华路2号");
        click(edit.findViewById(R.id.btn_save));
        server.await(() -> find(irc, "广东省深圳市福田区福华路2号") != null);
        // The edit replaces the street, so the server must hold the new street and no longer hold
        // the old one.
        assertTrue(addresses().contains("福华路2号") && !addresses().contains("福华路1号"));

        click(row(irc, "王小明").findViewById(R.id.tv_default));
        // the list reloads after the change: the row is briefly gone
        server.await(() -> find(irc, "王小明") != null && find(row(irc, "王小明"), "已设为默认") != null);
        // Making the address default is read back from the user record, whose ua_address becomes
        // the edited street.
        assertTrue(user(server, 1).get("ua_address").getAsString().equals("福华路2号"));

        click(row(irc, "王小明").findViewById(R.id.btn_del));
        // Advances the main looper by 200 ms of fake time so delayed work from the delete tap,
        // such as showing the confirmation dialog, runs before dialog() is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(dialog(), "确定");
        server.await(() -> find(irc, "王小明") == null);
        assertFalse(addresses().contains("王小明"));
    }

    @Test
    public void pastedAddressIsSplitIntoItsRegions() {
        signIn(server, 1);
        // Opens the editor on its own with an empty strAddress extra instead of from the list.
        AddressEidtActivity add = Robolectric.buildActivity(AddressEidtActivity.class,
                new Intent().putExtra("strAddress", "")).setup().get();
        set(add, R.id.et_long_address, "李四 13900000002 浙江省杭州市西湖区文三路100号");
        click(add.findViewById(R.id.tv_check_address));
        TextView area = add.findViewById(R.id.et_area);
        // The region field joins province, city and district with single spaces, and the rest of
        // the line after the district goes to the street field.
        server.await(() -> area.getText().toString().equals("浙江省 杭州市 西湖区"));
        assertEquals("文三路100号", ((TextView) add.findViewById(R.id.et_address)).getText().toString());
    }

    @Test
    public void pickedAddressGoesToTheOrder() {
        signIn(server, 1);
        StringBuilder picked = new StringBuilder();
        // Subscribes to SELECT_ADDRESS on the RxManager bus before the list opens, collecting
        // whatever JSON string the screen posts.
        new RxManager().on(AppConstants.SELECT_ADDRESS, (String json) -> picked.append(json));
        // The canSelect extra of 1 opens the list for picking, where each row has a use button.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                new Intent().putExtra("canSelect", 1)).setup().get();
        View irc = list.findViewById(R.id.irc);
        server.await(() -> find(irc, "李四") != null);

        click(row(irc, "李四").findViewById(R.id.btn_use));
        // Picking posts the row's JSON, which holds its street, on the bus, and the list closes.
        server.await(() -> picked.toString().contains("文三路90号"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyNameOrMalformedPhoneIsRefused() {
        signIn(server, 1);
        AddressEidtActivity edit = Robolectric.buildActivity(AddressEidtActivity.class,
                new Intent().putExtra("strAddress", "")).setup().get();
        set(edit, R.id.et_phone, "13912345678");
        set(edit, R.id.et_address, "福华路1号");
        // Phone and street are filled but the name is empty, so the missing recipient is the only
        // thing that can raise this refusal.
        click(edit.findViewById(R.id.btn_save));
        assertNotNull(find(dialog(), "请输入收件人！"));

        set(edit, R.id.et_username, "王小明");
        set(edit, R.id.et_phone, "1391234567");
        click(edit.findViewById(R.id.btn_save));
        // A ten-digit phone is refused with the format-error text; the editor stays open and
        // nothing is saved on the server.
        assertNotNull(find(dialog(), edit.getString(R.string.phone_fomat_error)));
        assertFalse(edit.isFinishing());
        assertFalse(addresses().contains("王小明"));
    }
}
