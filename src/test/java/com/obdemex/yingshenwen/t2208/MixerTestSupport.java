package com.obdemex.yingshenwen.t2208;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import mixer.MixerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts the mixer stand-in on loopback, links the app to it the way IpFindActivity
 * does (a socket handed to TcpConn), waits for the device's replies while running the main looper,
 * and takes it all down again.
 */
public final class MixerTestSupport {
    // MIXER_HOST lets parallel runs on one machine use different loopback addresses
    public static final String HOST = System.getenv().getOrDefault("MIXER_HOST", "127.0.0.2");
    public static final int UDP_PORT = 8000;
    private static final Object LOCK = new Object();
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    public static MixerStandIn mixer;

    private MixerTestSupport() {
    }

    /** Starts the stand-in and points discovery at it. */
    public static MixerStandIn startMixer() {
        StaticData.BROADCAST_IP = HOST;
        mixer = MixerStandIn.start(HOST, StaticData.TCP_PORT, UDP_PORT);
        return mixer;
    }

    /** Starts the stand-in and opens the app's link to it. */
    public static MixerStandIn connect() throws Exception {
        startMixer();
        TcpConn.getInstance().init(new Socket(HOST, StaticData.TCP_PORT), LOCK).start();
        return mixer;
    }

    /** Creates, starts and resumes an activity; it is destroyed by tearDown. */
    public static <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in has received a frame with this command and returns it. */
    public static byte[] sent(int cmd) {
        waitFor("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null);
        return mixer.lastFrame(cmd);
    }

    /** Closes the link and the stand-in, and destroys the opened activities. */
    public static void tearDown() {
        boolean wasConnected = StaticData.IS_CONNECT;
        StaticData.IS_CONNECT = false;
        // wakes TcpConn's send thread so that it sees the link is down (also after a dropped link)
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().ACK());
        if (wasConnected) {
            TcpConn.getInstance().stopConnect();
        }
        // screens of one test must not steer the next one's return page
        StaticData.ActFlag = 0;
        StaticData.FROMDCAACT = false;
        if (mixer != null) {
            mixer.close();
            mixer = null;
        }
        // TcpConn's threads end only on their next use of the closed socket (the heartbeat sleeps 3 s); a
        // link opened before then is taken over by them, and its own threads never start (pool of 3)
        waitFor("the link's threads to end", () -> Thread.getAllStackTraces().values().stream().flatMap(java.util.Arrays::stream)
                .noneMatch(f -> f.getClassName().startsWith(TcpConn.class.getName() + "$")));
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        controllers.clear();
        idle();
    }
}
