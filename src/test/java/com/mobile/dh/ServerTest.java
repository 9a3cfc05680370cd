package com.mobile.dh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobile.dh.common.SPUtils;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Starts the server stand-in once and points the app's HTTP at it through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static ApiServer server;
    private static long nextPhone = 13800000000L;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new ApiServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
        }
    }

    protected static String newPhone() {
        return String.valueOf(nextPhone++);
    }

    /** A user registered on the server and signed in as the app saves it; returns its uid. */
    protected static String login(String phone) {
        String uid = String.valueOf(server.register(phone).get("id"));
        SPUtils.getInstance().put("uid", uid);
        return uid;
    }

    /** Runs the main looper until the condition holds, as the app's HTTP answers arrive. */
    protected static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
