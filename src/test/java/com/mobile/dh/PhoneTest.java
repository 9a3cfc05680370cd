/*
 * Tests of the emergency-contact screens against the server from ServerTest: adding a contact,
 * refusing an incomplete one, and listing contacts with a dial action. Contacts live in
 * server.books keyed by uid, so each test signs in first and then reads or seeds that map.
 */
package com.mobile.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.dh.activity.PhoneAddActivity;
import com.mobile.dh.activity.PhoneListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

public class PhoneTest extends ServerTest {

    /**
     * Types name and phone, then submits through the right title text, which is the add screen's
     * save action.
     */
    private static PhoneAddActivity add(String name, String phone) {
        PhoneAddActivity add = Robolectric.buildActivity(PhoneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.tv1)).setText(name);
        ((EditText) add.findViewById(R.id.tv2)).setText(phone);
        add.findViewById(R.id.tv_right).performClick();
        return add;
    }

    @Test
    public void addAContact() {
        String uid = login(newPhone());
        PhoneAddActivity add = add("妈妈", "13500000000");
        await(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        // The server must receive exactly the two fields name and telphone, stored as the first
        // entry.
        assertEquals(Map.of("name", "妈妈", "telphone", "13500000000"), server.books.get(uid).get(0));
    }

    @Test
    public void incompleteContactSendsNothing() {
        String uid = login(newPhone());
        // Checked right after the click without waiting, because the empty name is refused locally
        // before any request.
        assertFalse(add("", "13500000000").isFinishing());
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(server.books.containsKey(uid));
    }

    @Test
    public void listTheContactsAndDial() {
        String uid = login(newPhone());
        // Seeding the server directly keeps the add screen out of this test; insertion order is
        // kept, so the second row is 妈妈.
        server.books.put(uid, new ArrayList<>());
        server.books.get(uid).add(Map.of("name", "爸爸", "telphone", "13600000000"));
        server.books.get(uid).add(Map.of("name", "妈妈", "telphone", "13500000000"));
        PhoneListActivity list = Robolectric.buildActivity(PhoneListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for both rows, since they come from a network reply.
        await(() -> rows.getChildCount() == 2);
        View second = rows.getChildAt(1);
        assertEquals("妈妈", ((TextView) second.findViewById(R.id.tv1)).getText().toString());
        assertEquals("13500000000", ((TextView) second.findViewById(R.id.tv2)).getText().toString());

        // Tapping a row opens the dialer with a tel: URI rather than placing the call.
        second.performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13500000000", dial.getDataString());

        list.findViewById(R.id.tv_right).performClick();
        assertEquals(PhoneAddActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
