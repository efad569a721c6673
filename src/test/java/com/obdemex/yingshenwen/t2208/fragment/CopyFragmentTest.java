package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class CopyFragmentTest {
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
        Arrays.fill(gb.copyChClicks, 0);
        Arrays.fill(gb.copySelDatas, 0);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the copy page, reached through the system page's shortcut. */
    private CopyFragment openCopy(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // the version request comes 1 s after the link starts, and TcpConn sends one frame at a time
            waitFor("the version reply", () -> "1.0".equals(StaticData.VERSIONS[3]));
        }
        act = MixerTestSupport.open(MainActivity.class);
        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.sys_btn_copy));
        waitFor("the copy page", () -> shown(CopyFragment.class) != null);
        return shown(CopyFragment.class);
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

    private static TextView target(CopyFragment copy, int ch) {
        return copy.cpTopLists.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    /** Opens the source list and picks a row. */
    private static void chooseSource(CopyFragment copy, int row) {
        click(copy.btnList);
        assertEquals(View.VISIBLE, copy.csList.getVisibility());
        assertEquals(R.mipmap.navigate_down, bg(copy.tvImg));
        copy.listView.performItemClick(copy.listView.getAdapter().getView(row, null, copy.listView), row, row);
        idle();
        assertEquals(View.INVISIBLE, copy.csList.getVisibility());
        assertEquals(R.mipmap.navigate_up, bg(copy.tvImg));
    }

    @Test
    public void sourceTargetsAndBlocksGoOutAs26() throws Exception {
        CopyFragment copy = openCopy(true);
        chooseSource(copy, 3);
        assertEquals("CH4", copy.btnList.getText().toString());

        click(target(copy, 5));
        click(target(copy, 29));
        click(target(copy, 3));
        assertEquals("ON", target(copy, 5).getText().toString());
        assertEquals("OFF", target(copy, 3).getText().toString());

        click(copy.cpBotLists.get(0));
        click(copy.cpBotLists.get(2));
        assertEquals(R.drawable.clickgradient, bg(copy.cpBotLists.get(2).findViewById(R.id.copy_btn_cs)));
        assertEquals(R.drawable.linegradientbg, bg(copy.cpBotLists.get(1).findViewById(R.id.copy_btn_cs)));

        click(copy.btnCopy);
        byte[] f = sent(0x26);
        assertEquals(4, f[9]);
        byte[] targets = new byte[30];
        targets[5] = 1;
        targets[29] = 1;
        assertEquals(Arrays.toString(targets), Arrays.toString(Arrays.copyOfRange(f, 10, 40)));
        assertEquals((byte) 0xA0, f[40]);
    }

    @Test
    public void selectAllSkipsTheSourceAndANewSourceIsNoTarget() throws Exception {
        CopyFragment copy = openCopy(false);
        click(target(copy, 6));
        chooseSource(copy, 6);
        assertEquals(0, gb.copyChClicks[6]);
        assertEquals("OFF", target(copy, 6).getText().toString());

        click(copy.btnSelAll);
        assertEquals(R.mipmap.big_btn_red, bg(copy.btnSelAll));
        for (int i = 0; i < 30; i++) {
            assertEquals("target " + i, i == 6 ? 0 : 1, gb.copyChClicks[i]);
        }
        assertEquals("ON", target(copy, 29).getText().toString());
        assertEquals("OFF", target(copy, 6).getText().toString());

        click(copy.btnSelAll);
        assertEquals(R.mipmap.big_btn_off, bg(copy.btnSelAll));
        assertEquals(0, Arrays.stream(gb.copyChClicks).sum());
        assertEquals("OFF", target(copy, 29).getText().toString());

        // offline the copy button sends nothing and changes nothing
        click(copy.btnCopy);
        assertNull(MixerTestSupport.mixer);
    }
}
