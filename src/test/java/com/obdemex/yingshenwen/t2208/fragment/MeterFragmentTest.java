/*
 * Tests of the meter page, reached through the system page's shortcut button. Connected,
 * ChGainIDEvent posts move faders as the main strip would. The mixer answers with levels, and the
 * test counts the lit blocks by reading each meter's private rightCount field. Gain labels are
 * read back after the page is shown again. Offline, the page shows gains from the model and lights
 * no blocks.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.privateField;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replied;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showFromSystemPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeterFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private MainActivity act;

    @Before
    public void setUp() {
        // METERS is static and outlives each test, so it is cleared before the page reads it;
        // otherwise a level left from an earlier test would light blocks.
        Arrays.fill(StaticData.METERS, 0);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the meter page, reached through the system page's shortcut. */
    private MeterFragment openMeters(boolean connected) {
        act = openMain(connected);
        // showFromSystemPage presses sys_btn_met on the system page and returns the MeterFragment
        // shown.
        return showFromSystemPage(act, R.id.sys_btn_met, MeterFragment.class);
    }

    /** How many blocks the level meter of strip i lights. */
    private static int lit(MeterFragment met, int i) {
        // The meter view offers no accessor for its lit count, so the field is read by reflection
        // and unboxed from Integer.
        return (Integer) privateField(met.metLists.get(i).findViewById(R.id.metFader), "rightCount");
    }

    private static String gain(MeterFragment met, int i) {
        return text(met.metLists.get(i), R.id.meter_tv_top);
    }

    @Test
    public void metersFollowTheDevicesLevelsAndTheGainsShowWhenThePageComesBack() throws Exception {
        MeterFragment met = openMeters(true);
        // Step 0 is labelled "OFF" rather than a dB value.
        assertEquals("OFF", gain(met, 4));

        // the faders as the main strip moves them: channel 5 to 60 (-11.5 dB), LR to the top
        EventBus.getDefault().post(new ChGainIDEvent(60, 0, 4));
        // its reply taken (LR 0) before the next, which sends every fader from the model
        replied(0x05, d -> d[14] == 60);
        // Position 29 is LR; the wait below reads its fader at byte 39 of the type-5 frame.
        EventBus.getDefault().post(new ChGainIDEvent(81, 0, 29));
        waitFor("LR's fader", () -> mixer.lastFrame(0x05)[39] == 81);

        // the stand-in reports level 60 * 40 / 81 = 29 (9 blocks) and 40 for LR (12 blocks)
        waitFor("channel 5's meter", () -> lit(met, 4) == 9);
        waitFor("the main meter", () -> lit(met, 29) == 12);
        // Strip 3 was never moved, so its meter stays dark.
        assertEquals(0, lit(met, 3));

        // Labels are refreshed only when the page is shown again, so it is reopened before the
        // gains are read.
        showFromSystemPage(act, R.id.sys_btn_met, MeterFragment.class);
        assertEquals("-11.5dB", gain(met, 4));
        assertEquals("9.5dB", gain(met, 29));
    }

    @Test
    public void offlineTheMeterPageShowsTheGainsAndNoLevels() throws Exception {
        chs[0].gain = 72;
        chs[16].gain = 1;
        MeterFragment met = openMeters(false);
        // Labels rise by 1 dB per step: step 72 is 0.5dB, step 60 is 12 steps lower at -11.5dB,
        // step 1 is -70.5dB, and step 81 is 9.5dB.
        assertEquals("0.5dB", gain(met, 0));
        assertEquals("-70.5dB", gain(met, 16));
        assertEquals("OFF", gain(met, 1));
        // Offline, no level arrives, so the first strip lights no block.
        assertEquals(0, lit(met, 0));
    }
}
