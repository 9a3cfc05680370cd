/*
 * Tests of the Pay2 screen against the server from ServerTest. PayTask's static resultStatus
 * chooses the payment outcome, and lastOrderInfo records the order string it received. Each
 * payment clears old toasts and then waits for the expected message, so one screen can be paid
 * several times in a row.
 */
package com.mobile.dh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mobile.dh.activity.Instructions;
import com.mobile.dh.activity.Pay2;
import com.mobile.dh.activity.PayResult;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends ServerTest {

    /**
     * resultStatus is static, so it is reset to 4000 after each test; 4000 falls through to
     * onError(2) in AlipayUtil.
     */
    @After
    public void unpaid() {
        PayTask.resultStatus = "4000";
    }

    private static Pay2 pay2() {
        return Robolectric.buildActivity(Pay2.class).setup().get();
    }

    /**
     * Resetting ShadowToast first makes the await wait for this payment's toast, not a matching
     * one left over from an earlier round.
     */
    private static void payAndAwait(Pay2 pay, String toast) {
        ShadowToast.reset();
        pay.findViewById(R.id.textpay).performClick();
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void agreementBoxEnablesPay() {
        Pay2 pay = pay2();
        TextView textpay = pay.findViewById(R.id.textpay);
        CheckBox ck = pay.findViewById(R.id.ck);
        // The agreement box starts checked and gates the pay button; unchecking it disables the
        // button and turns its background bg_gray.
        assertTrue(ck.isChecked() && textpay.isEnabled());
        ck.setChecked(false);
        assertFalse(textpay.isEnabled());
        assertEquals(pay.getResources().getColor(R.color.bg_gray), ((ColorDrawable) textpay.getBackground()).getColor());
        ck.setChecked(true);
        assertTrue(textpay.isEnabled());
    }

    @Test
    public void payOnlySucceedsWhenAlipaySaysPaid() {
        String uid = login(newPhone());
        Pay2 pay = pay2();
        // With the default 4000 the payment fails: the loading dialog is closed, one order is
        // stored for this uid, that order string reached PayTask, and no screen is started.
        payAndAwait(pay, "支付错误:支付码支付失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, server.orders.get(uid).size());
        assertEquals(server.orders.get(uid).get(0), PayTask.lastOrderInfo);
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Only 9000 opens PayResult and finishes Pay2.
        PayTask.resultStatus = "9000";
        payAndAwait(pay, "支付成功");
        assertEquals(PayResult.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void alipayCodesGiveTheirMessages() {
        login(newPhone());
        Pay2 pay = pay2();
        // Each pair is a resultStatus and the toast it must produce, following AlipayUtil's
        // mapping: 6001 cancel, 8000 dealing, 6002 network error.
        String[][] cases = {{"6001", "支付取消"}, {"8000", "支付处理中..."}, {"6002", "支付失败:网络连接错误"}};
        for (String[] c : cases) {
            PayTask.resultStatus = c[0];
            payAndAwait(pay, c[1]);
        }
    }

    @Test
    public void agreementLinkOpensTheDisclaimer() {
        Pay2 pay = pay2();
        // The disclaimer link passes its title through the intent, and Instructions shows it in
        // tv_title.
        pay.findViewById(R.id.textmz).performClick();
        Intent intent = shadowOf(pay).getNextStartedActivity();
        Instructions instructions = Robolectric.buildActivity(Instructions.class, intent).setup().get();
        assertEquals("免责声明", ((TextView) instructions.findViewById(R.id.tv_title)).getText().toString());
    }
}
