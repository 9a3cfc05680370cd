/*
 * Tests of RegisterActivity against the server from ServerTest. They cover requesting a code, and
 * refusing a wrong code, a blank password or a bad phone. They also cover a sign-up that saves
 * uid, Phone and vipFlag in SPUtils before opening the map. server.codes holds the code issued per
 * phone, and userByPhone shows whether an account exists.
 */
package com.mobile.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.mobile.dh.activity.RegisterActivity;
import com.mobile.dh.activity.main.MapActivity;
import com.mobile.dh.common.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends ServerTest {

    /**
     * Builds a fresh screen with phone and password typed in, leaving the code field empty.
     */
    private RegisterActivity open(String phone, String pwd) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.ed_pass)).setText(pwd);
        return register;
    }

    @Test
    public void registerSavesTheSessionAndOpensTheMap() {
        String phone = newPhone();
        RegisterActivity register = open(phone, "secret");
        register.findViewById(R.id.tv_getCode).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code field is still empty, so the screen refuses locally: the toast is read at once
        // and no account is created.
        register.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.userByPhone(phone));

        ((EditText) register.findViewById(R.id.ed_code)).setText(server.codes.get(phone));
        register.findViewById(R.id.bt_login).performClick();
        // uid is written only when the reply arrives, so its becoming non-empty signals that
        // sign-up finished.
        await(() -> !SPUtils.getInstance().getString("uid").isEmpty());

        assertEquals(String.valueOf(server.userByPhone(phone).get("id")), SPUtils.getInstance().getString("uid"));
        assertEquals(phone, SPUtils.getInstance().getString("Phone"));
        // A new account starts with vipFlag "1", the state in which FriendsTest's location view
        // leads to Pay2.
        assertEquals("1", SPUtils.getInstance().getString("vipFlag"));
        assertTrue(register.isFinishing());
        assertEquals(MapActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        String phone = newPhone();
        // A single space counts as empty, and nothing reaches the server.
        open(phone, " ").findViewById(R.id.bt_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.userByPhone(phone));
    }

    @Test
    public void getCodeMakesACodeForThePhone() {
        String phone = newPhone();
        // An empty password does not block a code request; only the phone is checked.
        open(phone, "").findViewById(R.id.tv_getCode).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.codes.get(phone).matches("\\d{6}"));
    }

    @Test
    public void getCodeRefusesAnInvalidPhone() {
        // "12" fails the phone format, so the refusal is immediate and no code is stored for it.
        open("12", "").findViewById(R.id.tv_getCode).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        assertFalse(server.codes.containsKey("12"));
    }
}
