/*
 * Robolectric tests of screens that need no server: the launcher screen's buttons, the search
 * round trip and the Progress screen. Views are driven with performClick, and started intents are
 * read from the activity's shadow. Each read consumes the intent, so every assertion looks at the
 * intent from the click just before it.
 */
package com.mobile.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.dh.activity.LxrListActivity;
import com.mobile.dh.activity.PhoneListActivity;
import com.mobile.dh.activity.RegisterActivity;
import com.mobile.dh.activity.SearchActivity;
import com.mobile.dh.activity.main.MapActivity;
import com.mobile.dh.utils.Progress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Clicks a view and pops the next started intent, which is null if the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsThePhoneAndOpensEachScreen() throws Exception {
        // The launch intent must resolve to MapActivity, which also covers the manifest's launcher
        // entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mobile.dh");
        assertEquals(MapActivity.class.getName(), launch.getComponent().getClassName());
        // Extras on the launch intent reach onCreate, where showPhone puts the number into
        // tv_phone.
        launch.putExtra("telphone", "13800000001");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, launch).setup().get();
        assertTrue(((TextView) map.findViewById(R.id.tv_phone)).getText().toString().contains("13800000001"));

        assertEquals(RegisterActivity.class.getName(), click(map, R.id.bt_register).getComponent().getClassName());
        assertEquals(PhoneListActivity.class.getName(), click(map, R.id.bt_alarm).getComponent().getClassName());
        // Button order matches the type values: the i-th button must send type i+1, so bt_apply at
        // index 2 sends "3".
        int[] lists = {R.id.bt_friends, R.id.bt_choose, R.id.bt_apply};
        for (int i = 0; i < lists.length; i++) {
            Intent list = click(map, lists[i]);
            assertEquals(LxrListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), list.getStringExtra("type"));
        }
        // Search is started for a result, so its intent is read from the for-result queue.
        map.findViewById(R.id.bt_search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(map).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void searchedPhoneComesBackToTheMap() {
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        map.findViewById(R.id.bt_search).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(map).getNextStartedActivityForResult();

        // SearchActivity is built from the very intent MapActivity sent, so any extras carry over.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, forResult.intent).setup().get();
        ((EditText) search.findViewById(R.id.ed_tell)).setText("13912345678");
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(search.isFinishing());

        // The result code and intent SearchActivity set are delivered to the map by hand through
        // receiveResult, which calls its onActivityResult with the matching request.
        shadowOf(map).receiveResult(forResult.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(((TextView) map.findViewById(R.id.tv_phone)).getText().toString().contains("13912345678"));
    }

    @Test
    public void progressClosesOnceIsokIsSet() {
        // isok is static and shared across tests, so it is set false first and reset at the end.
        Progress.isok = false;
        Progress progress = Robolectric.buildActivity(Progress.class).setup().get();
        assertNotNull(((ImageView) progress.findViewById(R.id.iv)).getDrawable());
        // Fake time on the main looper: two seconds with isok false must not finish the screen,
        // and one more second after setting it must.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(progress.isFinishing());

        Progress.isok = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(progress.isFinishing());
        Progress.isok = false;
    }
}
