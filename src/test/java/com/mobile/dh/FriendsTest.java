/*
 * Robolectric tests of the friend flows against the server from ServerTest: sending a request,
 * agreeing to it, opening a friend's location and choosing a friend. Helpers build LxrListActivity
 * with a type extra and wait for its RecyclerView to fill, since rows arrive from an asynchronous
 * request. The acting user is switched by writing uid into SPUtils, which is the value the screens
 * send.
 */
package com.mobile.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.dh.activity.AddFriendActivity;
import com.mobile.dh.activity.LxrListActivity;
import com.mobile.dh.activity.MakeFriendActivity;
import com.mobile.dh.activity.Pay2;
import com.mobile.dh.activity.main.MapActivity;
import com.mobile.dh.common.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;

public class FriendsTest extends ServerTest {

    private static LxrListActivity list(String type) {
        Intent intent = new Intent().putExtra("type", type);
        LxrListActivity list = Robolectric.buildActivity(LxrListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Rows come from a network reply, so reading them before this wait would find an empty
        // list.
        await(() -> rows.getChildCount() > 0);
        return list;
    }

    private static View row(LxrListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Types both fields before clicking, since apply reads them at click time, and returns at once
     * without waiting for the reply.
     */
    private static AddFriendActivity apply(String phone, String remark) {
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.ed_tell)).setText(phone);
        ((EditText) add.findViewById(R.id.ed_name)).setText(remark);
        add.findViewById(R.id.bindphone).performClick();
        return add;
    }

    /** a and b as friends; signed in as a */
    private static String[] friends() {
        String bPhone = newPhone();
        String b = login(bPhone);
        String a = login(newPhone());
        // Makes the pair friends directly in server.friends with remark 老王, bypassing the request
        // flow; only a's entry is written, so the friendship exists from a's side.
        server.friends.computeIfAbsent(a, k -> new LinkedHashMap<>()).put(b, "老王");
        return new String[]{a, bPhone};
    }

    /**
     * Clicks the first row and waits, because the row picks its target only after a server reply;
     * getNextStartedActivity then consumes the intent so a later call sees a fresh one.
     */
    private static Intent awaitStarted(LxrListActivity list) {
        row(list).performClick();
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void requestSentIsAgreedAndBothBecomeFriends() {
        String aPhone = newPhone();
        String bPhone = newPhone();
        String b = login(bPhone);
        String a = login(aPhone);
        AddFriendActivity add = apply(bPhone, "老王");
        // apply returns before the reply arrives, so the toast is awaited before checking that
        // statusCode 1 finished the screen.
        await(() -> "申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        // Switching uid to b lets the same process act as the one receiving the request.
        SPUtils.getInstance().put("uid", b);
        LxrListActivity requests = list("3");
        assertEquals(aPhone, text(row(requests), R.id.tv2));
        assertEquals("查看详情", text(row(requests), R.id.tv3));
        row(requests).performClick();
        // Read without waiting: a request row starts MakeFriendActivity straight from the click,
        // carrying the applicant's uid and phone.
        Intent detail = shadowOf(requests).getNextStartedActivity();
        assertEquals(MakeFriendActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(a, detail.getStringExtra("applyUid"));
        assertEquals(aPhone, detail.getStringExtra("telphone"));

        MakeFriendActivity make = Robolectric.buildActivity(MakeFriendActivity.class, detail).setup().get();
        make.findViewById(R.id.bindphone).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "已同意".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(make.isFinishing());

        // Still acting as b, the friend list shows a; after switching to a, it shows b with the
        // remark given in the request.
        assertEquals(aPhone, text(row(list("1")), R.id.tv2));
        SPUtils.getInstance().put("uid", a);
        View friend = row(list("1"));
        assertEquals(bPhone, text(friend, R.id.tv2));
        assertEquals("老王", text(friend, R.id.tv1));
        assertEquals("查看位置", text(friend, R.id.tv3));
    }

    @Test
    public void applyToAnUnknownPhoneIsRefused() {
        login(newPhone());
        AddFriendActivity add = apply("19900000000", "");
        await(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void seeLocationNeedsVipOrTheAppSwitchedOff() {
        String[] ab = friends();
        LxrListActivity list = list("1");
        // Right after sign-in, viewing a friend opens Pay2 instead of the map.
        assertEquals(Pay2.class.getName(), awaitStarted(list).getComponent().getClassName());

        // With vipFlag set to "3" on the server, the same click opens MapActivity with b's phone.
        server.users.get(ab[0]).put("vipFlag", "3");
        Intent map = awaitStarted(list);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(ab[1], map.getStringExtra("telphone"));

        server.users.get(ab[0]).put("vipFlag", "1");
        // With vipFlag back at "1", adding this key to server.off also opens the map; the finally
        // clears it so other tests see the default.
        server.off.add("com.mobile.dh/official");
        try {
            map = awaitStarted(list);
        } finally {
            server.off.clear();
        }
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(ab[1], map.getStringExtra("telphone"));

        // The list's right title text opens AddFriendActivity.
        list.findViewById(R.id.tv_right).performClick();
        assertEquals(AddFriendActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chooseAFriendSavesItAndCloses() {
        String[] ab = friends();
        LxrListActivity list = list("2");
        // Type "2" saves the row's remark and phone under userName and userPhone and finishes, all
        // before the click returns.
        row(list).performClick();
        assertEquals("老王", SPUtils.getInstance().getString("userName"));
        assertEquals(ab[1], SPUtils.getInstance().getString("userPhone"));
        assertTrue(list.isFinishing());
    }
}
