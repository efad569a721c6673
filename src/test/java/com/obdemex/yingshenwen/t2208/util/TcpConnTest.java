/*
 * Runs the app's TCP link against MixerTestSupport.mixer. The first test shortens TcpConn's
 * waitTime and counts heartbeat frames to check that the link stays up. The second closes the
 * mixer and waits for MainActivity's connection LED, the IS_CONNECT flag and a toast to report the
 * loss.
 */
package com.obdemex.yingshenwen.t2208.util;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The link's life: the heartbeat keeps it while the device answers, and its loss reaches the
 * screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TcpConnTest {

    @After
    public void tearDown() {
        // Runs after each test, whether it passes or fails.
        MixerTestSupport.tearDown();
    }

    @Test
    public void linkOutlivesWaitTimeBeatsWhileTheDeviceAnswers() throws Exception {
        MixerTestSupport.connect();
        // two beats without a frame from the device would mark the link down
        TcpConn.getInstance().waitTime = 2;
        // These are one-element arrays because the waitFor lambda can only capture effectively
        // final locals, yet it must keep state between polls.
        byte[][] lastBeat = {null};
        int[] beats = {0};
        waitFor("three heartbeats or the link's end", () -> {
            byte[] beat = MixerTestSupport.mixer.lastFrame(SendCommand.ACK_TYPE);
            // This is a reference comparison. Each received frame is a new array that replaces the
            // stored one, so a change of identity counts one beat, and the first non-null frame
            // counts as well.
            if (beat != lastBeat[0]) {
                lastBeat[0] = beat;
                beats[0]++;
            }
            // Stopping as soon as the link drops turns a failure into the assertion below rather
            // than a timeout.
            return beats[0] > 3 || !StaticData.IS_CONNECT;
        });

        assertTrue(StaticData.IS_CONNECT);
        assertTrue(StaticData.ackNum < 2);
    }

    @Test
    public void deviceGoneTurnsTheLedGreyAndSaysConnectBreak() throws Exception {
        MixerTestSupport.connect();
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        View led = act.findViewById(R.id.mainact_btnConn);
        int lime = act.getResources().getColor(R.color.lime);
        // The cast assumes the LED's background is a plain ColorDrawable; it compares the resolved
        // colour ints.
        assertEquals(lime, ((ColorDrawable) led.getBackground()).getColor());

        // Closing the mixer closes its server and open sockets, so the app's link reaches the end
        // of its stream.
        MixerTestSupport.mixer.close();
        waitFor("the grey LED",
                () -> ((ColorDrawable) led.getBackground()).getColor() == act.getResources().getColor(R.color.gray));

        assertFalse(StaticData.IS_CONNECT);
        // The expected text must match exactly, including the space before the comma.
        assertEquals("Connect break , please check", ShadowToast.getTextOfLatestToast());
    }
}
