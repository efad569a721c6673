package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.MeterFader;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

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
    public void setUp() throws Exception {
        // the screens of earlier tests stay registered: a new bus keeps them out of this one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // TcpConn's pool has three threads: the last link's heartbeat ends only at its next beat
        Field pool = TcpConn.class.getDeclaredField("cachedThreadPool");
        pool.setAccessible(true);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) pool.get(TcpConn.getInstance());
        waitFor("the last link's workers to end", () -> workers.getActiveCount() == 0);
        StaticData.CH_POS = 0;
        Arrays.fill(StaticData.VERSIONS, "");
        Arrays.fill(StaticData.METERS, 0);
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(gb.defEQNum);
        }
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the meter page, reached through the system page's shortcut. */
    private MeterFragment openMeters(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // the version request comes 1 s after the link starts, and TcpConn sends one frame at a time
            waitFor("the version reply", () -> "1.0".equals(StaticData.VERSIONS[3]));
        }
        act = MixerTestSupport.open(MainActivity.class);
        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.sys_btn_met));
        waitFor("the meter page", () -> shown(MeterFragment.class) != null);
        return shown(MeterFragment.class);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        Fragment f = act.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() ? type.cast(f) : null;
    }

    /** A click, then the looper: ButterKnife takes the next click only after that. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    /** How many blocks the level meter of strip i lights. */
    private static int lit(MeterFragment met, int i) {
        try {
            Field count = MeterFader.class.getDeclaredField("rightCount");
            count.setAccessible(true);
            return count.getInt(met.metLists.get(i).findViewById(R.id.metFader));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String gain(MeterFragment met, int i) {
        return ((TextView) met.metLists.get(i).findViewById(R.id.meter_tv_top)).getText().toString();
    }

    @Test
    public void metersFollowTheDevicesLevelsAndTheGainsShowWhenThePageComesBack() throws Exception {
        MeterFragment met = openMeters(true);
        assertEquals("OFF", gain(met, 4));

        // the faders as the main strip moves them: channel 5 to 60 (-11.5 dB), LR to the top
        EventBus.getDefault().post(new ChGainIDEvent(60, 0, 4));
        waitFor("channel 5's fader", () -> mixer.lastFrame(0x05) != null && mixer.lastFrame(0x05)[14] == 60);
        EventBus.getDefault().post(new ChGainIDEvent(81, 0, 29));
        waitFor("LR's fader", () -> mixer.lastFrame(0x05)[39] == 81);

        // the stand-in reports level 60 * 40 / 81 = 29 (9 blocks) and 40 for LR (12 blocks)
        waitFor("channel 5's meter", () -> lit(met, 4) == 9);
        waitFor("the main meter", () -> lit(met, 29) == 12);
        assertEquals(0, lit(met, 3));

        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.sys_btn_met));
        waitFor("the meter page", () -> shown(MeterFragment.class) != null);
        assertEquals("-11.5dB", gain(met, 4));
        assertEquals("9.5dB", gain(met, 29));
    }

    @Test
    public void offlineTheMeterPageShowsTheGainsAndNoLevels() throws Exception {
        chs[0].gain = 72;
        chs[16].gain = 1;
        MeterFragment met = openMeters(false);
        assertEquals("0.5dB", gain(met, 0));
        assertEquals("-70.5dB", gain(met, 16));
        assertEquals("OFF", gain(met, 1));
        assertEquals(0, lit(met, 0));
    }
}
