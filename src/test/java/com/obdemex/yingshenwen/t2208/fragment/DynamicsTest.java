package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.LimiterView;
import com.obdemex.yingshenwen.t2208.view.MeterView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gate and Comp pages (Gate/Comp tab). */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {
    Channel[] chs;
    MainActivity act;

    @Before
    public void setUp() throws Exception {
        chs = GlobalDatas.getInstance().getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(GlobalDatas.getInstance().defEQNum);
        }
        MixerTestSupport.connect();
        // one send slot: the version request (1 s after the link opens) goes out before the start
        // page's, whose reply selects channel 1
        waitFor("the version request", () -> mixer.lastFrame(0x2C) != null);
        GlobalDatas.getInstance().pageIndex = 0;
        act = MixerTestSupport.open(MainActivity.class);
        waitFor("the start page", () -> GlobalDatas.getInstance().pageIndex == 1);
    }

    @After
    public void tearDown() {
        for (Fragment fr : act.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(fr)) {
                EventBus.getDefault().unregister(fr);
            }
        }
        MixerTestSupport.tearDown();
    }

    <T extends Fragment> T shown(Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            Fragment fr = act.getSupportFragmentManager().findFragmentByTag(type.getName());
            return fr != null && fr.isVisible();
        });
        return type.cast(act.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static byte[] sent(int cmd, Predicate<byte[]> check) {
        waitFor("frame " + Integer.toHexString(cmd), () -> {
            byte[] b = mixer.lastFrame(cmd);
            return b != null && check.test(b);
        });
        return mixer.lastFrame(cmd);
    }

    static void waitText(TextView v, String text) {
        waitFor("\"" + text + "\"", () -> v.getText().toString().equals(text));
    }

    static int color(View v) {
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    /** Presses at (x, y) and moves to (toX, toY) until the view has taken the move. */
    static void drag(View v, float x, float y, float toX, float toY, BooleanSupplier taken) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("the drag", () -> {
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
            return taken.getAsBoolean();
        });
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static void raiseBar(View bar, BooleanSupplier taken) {
        drag(bar, bar.getWidth() / 2f, bar.getHeight() * 0.94f, bar.getWidth() / 2f, bar.getHeight() * 0.6f, taken);
    }

    /** The lit blocks of a meter inside a panel. */
    static int meter(Object panel, String name) throws Exception {
        Field f = panel.getClass().getDeclaredField(name);
        f.setAccessible(true);
        Field count = MeterView.class.getDeclaredField("meterCount");
        count.setAccessible(true);
        return count.getInt(f.get(panel));
    }

    @Test
    public void gateOnOffParameterAndValueGoOutAsGateAndShowAfterTheReply() {
        act.findViewById(R.id.btnGate).performClick();
        GateFragment f = shown(GateFragment.class);

        f.btnOnOff.performClick();
        assertEquals(1, sent(0x02, b -> b[15] == 1)[9]);
        waitText(f.btnOnOff, "OFF");
        waitFor("grey LED", () -> color(f.tvGateLed) == Color.GRAY);
        f.btnOnOff.performClick();
        sent(0x02, b -> b[15] == 0);
        waitText(f.btnOnOff, "ON");
        // the stand-in reports an active gate as closed (no audio)
        waitFor("red LED", () -> color(f.tvGateLed) == Color.RED);

        f.btnLists.get(1).performClick();
        sent(0x21, b -> b[10] == 4 && b[12] == 1);
        waitFor("attack selected", () -> shadowOf(f.btnLists.get(1).getBackground()).getCreatedFromResId()
                == R.mipmap.big_btn_ligth_blue);
        raiseBar(f.voiceBar, () -> chs[0].gAttack > 0);
        int attack = chs[0].gAttack;
        sent(0x02, b -> b[11] * 100 + b[12] == attack);
        waitText(f.tvAtta, StaticData.GATE_ATT_TAB[attack]);
        assertEquals(0, chs[0].gThres);
    }

    @Test
    public void touchingTheGateGraphSetsTheThreshold() {
        act.findViewById(R.id.btnGate).performClick();
        GateFragment f = shown(GateFragment.class);
        LimiterView graph = f.gateCs.findViewById(R.id.gate_limitview);
        float x = graph.getWidth() * 0.75f;
        int thres = graph.getIndexFromX(x, 1);

        drag(graph, x, graph.getHeight() / 2f, x, graph.getHeight() / 2f, () -> chs[0].gThres == thres);
        assertEquals(1, sent(0x02, b -> b[10] == thres)[9]);
        waitText(f.tvThres, StaticData.GATE_THRES_TAB[thres]);
    }

    @Test
    public void compOnOffRatioAndGraphGoOutAsCompAndShowAfterTheReply() {
        act.findViewById(R.id.btnGate).performClick();
        shown(GateFragment.class);
        act.findViewById(R.id.btnGate).performClick();
        CompFragment f = shown(CompFragment.class);

        f.btnOnOff.performClick();
        assertEquals(1, sent(0x03, b -> b[17] == 1)[9]);
        waitText(f.btnOnOff, "OFF");
        f.btnOnOff.performClick();
        sent(0x03, b -> b[17] == 0);
        waitText(f.btnOnOff, "ON");

        f.btnLists.get(3).performClick();
        sent(0x21, b -> b[10] == 25 && b[12] == 3);
        waitFor("ratio selected", () -> shadowOf(f.btnLists.get(3).getBackground()).getCreatedFromResId()
                == R.mipmap.big_btn_ligth_blue);
        raiseBar(f.voiceBar, () -> chs[0].cRatio > 0);
        int ratio = chs[0].cRatio;
        sent(0x03, b -> b[15] == ratio);
        waitText(f.tvRatio, StaticData.RATIO_TAB[ratio]);

        LimiterView graph = f.compCs.findViewById(R.id.comp_limitview);
        float y = graph.getHeight() * 0.25f;
        int thres = graph.getIndexFromX(y, 2);
        drag(graph, graph.getWidth() / 2f, y, graph.getWidth() / 2f, y, () -> chs[0].cThres == thres);
        sent(0x03, b -> b[10] == thres);
        waitText(f.tvThres, (thres - 30) + "dB");
    }

    @Test
    public void theMainCompMeterShowsTheLouderSide() throws Exception {
        // main fader at 70 of 81: the stand-in meters it at 70 * 40 / 81 = 34 on both sides
        chs[29].gain = 70;
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendGain());
        sent(0x05, b -> b[39] == 70);
        StaticData.CH_POS = 29;
        act.findViewById(R.id.btnGate).performClick();
        CompFragment f = shown(CompFragment.class);

        waitFor("the main meter", () -> StaticData.LEFT_MAIN_METERS == 34);
        waitFor("the comp page's meter", () -> {
            try {
                return meter(f.compCs, "meterView") == StaticData.GATE_COMP_METERS[34];
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
