package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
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
public class V48FragmentTest {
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
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(gb.defEQNum);
        }
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the 48V page, reached through the system page's shortcut. */
    private V48Fragment openV48(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // the version request comes 1 s after the link starts, and TcpConn sends one frame at a time
            waitFor("the version reply", () -> "1.0".equals(StaticData.VERSIONS[3]));
        }
        act = MixerTestSupport.open(MainActivity.class);
        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.sys_v48_btn));
        waitFor("the 48V page", () -> shown(V48Fragment.class) != null);
        return shown(V48Fragment.class);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        Fragment f = act.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() ? type.cast(f) : null;
    }

    private DialogFragment dialog(String tag) {
        DialogFragment d = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    /** A click, then the looper: ButterKnife takes the next click only after that. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static int bg(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static View button(V48Fragment v48, int ch) {
        return v48.listCs.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    @Test
    public void onAsksFirstThenGoesOutAs08AndOffGoesAtOnce() throws Exception {
        V48Fragment v48 = openV48(true);
        assertEquals(R.mipmap.big_btn_off, bg(button(v48, 2)));

        click(button(v48, 2));
        waitFor("the 48V dialog", () -> dialog("alertv48F") != null);
        click(((Show48AlertFragment) dialog("alertv48F")).btnCancel);
        assertNull(dialog("alertv48F"));
        assertEquals(0, chs[2].v48);
        assertNull(mixer.lastFrame(0x08));

        click(button(v48, 2));
        waitFor("the 48V dialog", () -> dialog("alertv48F") != null);
        click(((Show48AlertFragment) dialog("alertv48F")).btnOK);
        assertNull(dialog("alertv48F"));
        waitFor("the 48V reply", () -> bg(button(v48, 2)) == R.mipmap.big_btn_red);
        byte[] f = mixer.lastFrame(0x08);
        assertEquals(1, f[12]);
        assertEquals(0, f[13]);
        assertEquals(R.drawable.clickgradient, bg(v48.listCs.get(2)));

        click(button(v48, 2));
        assertNull(dialog("alertv48F"));
        waitFor("the off reply", () -> bg(button(v48, 2)) == R.mipmap.big_btn_off);
        assertEquals(0, mixer.lastFrame(0x08)[12]);
        assertEquals(0, chs[2].v48);
    }

    @Test
    public void offlineTheConfirmedChannelTurnsOnAndOffAtOnce() throws Exception {
        chs[15].v48 = 1;
        V48Fragment v48 = openV48(false);
        assertEquals(R.mipmap.big_btn_red, bg(button(v48, 15)));

        click(button(v48, 0));
        waitFor("the 48V dialog", () -> dialog("alertv48F") != null);
        click(((Show48AlertFragment) dialog("alertv48F")).btnOK);
        assertEquals(1, chs[0].v48);
        assertEquals(R.mipmap.big_btn_red, bg(button(v48, 0)));

        click(button(v48, 15));
        assertNull(dialog("alertv48F"));
        assertEquals(0, chs[15].v48);
        assertEquals(R.mipmap.big_btn_off, bg(button(v48, 15)));
        assertNotNull(shown(V48Fragment.class));
    }
}
