package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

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
public class AutoMixFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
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
        Arrays.fill(gb.atoMixClicks, 0);
        gb.atoActive = 0;
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the auto-mix page, reached through the system page's shortcut. */
    private AutoMixFragment openAutoMix(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // the version request comes 1 s after the link starts, and TcpConn sends one frame at a time
            waitFor("the version reply", () -> "1.0".equals(StaticData.VERSIONS[3]));
        }
        act = MixerTestSupport.open(MainActivity.class);
        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.sys_btn_auto_mix));
        waitFor("the auto-mix page", () -> shown(AutoMixFragment.class) != null);
        return shown(AutoMixFragment.class);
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

    private static int bg(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static TextView button(AutoMixFragment mix, int ch) {
        return mix.chsList.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    @Test
    public void togglesActiveAndClearGoOutAs37AndThePageFollowsTheReply() throws Exception {
        AutoMixFragment mix = openAutoMix(true);
        assertEquals(28, mixer.lastFrame(0x21)[10]);

        click(button(mix, 4));
        waitFor("the reply for channel 5", () -> button(mix, 4).getText().toString().equals("ON"));
        assertEquals(1, sent(0x37)[14]);

        // a tap on the strip's face toggles as well
        click(mix.chsList.get(17));
        waitFor("the reply for CH19/20", () -> button(mix, 17).getText().toString().equals("ON"));
        assertEquals(1, sent(0x37)[27]);

        assertEquals(R.mipmap.big_btn_ligth_blue, bg(mix.btnActive));
        click(mix.btnActive);
        waitFor("the active reply", () -> bg(mix.btnActive) == R.mipmap.big_btn_off);
        assertEquals(1, sent(0x37)[28]);

        click(mix.btnClear);
        waitFor("the clear reply", () -> button(mix, 4).getText().toString().equals("OFF")
                && button(mix, 17).getText().toString().equals("OFF"));
        byte[] f = sent(0x37);
        assertArrayEquals(new byte[18], Arrays.copyOfRange(f, 10, 28));
        assertEquals(1, f[28]);
    }

    @Test
    public void offlineTheTogglesAndClearRedrawAtOnce() throws Exception {
        AutoMixFragment mix = openAutoMix(false);
        click(button(mix, 0));
        click(mix.chsList.get(9));
        assertEquals(1, gb.atoMixClicks[0]);
        assertEquals(1, gb.atoMixClicks[9]);
        assertEquals("ON", button(mix, 9).getText().toString());

        click(mix.btnActive);
        assertEquals(1, gb.atoActive);
        assertEquals(R.mipmap.big_btn_off, bg(mix.btnActive));

        click(mix.btnClear);
        assertEquals(0, gb.atoMixClicks[0] + gb.atoMixClicks[9]);
        assertEquals("OFF", button(mix, 0).getText().toString());
        assertEquals("OFF", button(mix, 9).getText().toString());
    }
}
