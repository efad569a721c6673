package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FXFragmentTest {
    Channel[] chs;
    MainActivity act;

    @Before
    public void setUp() throws Exception {
        chs = GlobalDatas.getInstance().getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(GlobalDatas.getInstance().defEQNum);
        }
        GlobalDatas.getInstance().fxPageSelPos = 0;
        MixerTestSupport.connect();
        // one send slot: the version request (1 s after the link opens) goes out before the start
        // page's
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

    static void waitText(View v, String text) {
        waitFor("\"" + text + "\"", () -> ((TextView) v).getText().toString().equals(text));
    }

    /** Raises the bar's thumb from its rest until the view has taken the move (300 ms after the press). */
    static void raiseBar(View bar, BooleanSupplier taken) {
        float x = bar.getWidth() / 2f, y = bar.getHeight() * 0.94f, toY = bar.getHeight() * 0.6f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("the drag", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, toY, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The FX tab: each press alternates between FX1 and FX2. */
    FXFragment fxTab(int unit) {
        act.findViewById(R.id.btnFX).performClick();
        sent(0x21, b -> b[10] == 8 && b[11] == unit);
        waitFor("FX" + unit, () -> StaticData.CH_POS == 25 + unit);
        return shown(FXFragment.class);
    }

    @Test
    public void anEffectsParameterGoesOutAsFxAndShowsAfterTheReply() {
        FXFragment f = fxTab(1);

        // ROOM, the second effect, sent counted from 1
        act.findViewById(R.id.btn_room).performClick();
        sent(0x21, b -> b[10] == 8 && b[12] == 2);
        waitText(f.tvParam, "ROOM");
        f.listFxCs6.get(2).performClick();
        sent(0x21, b -> b[10] == 8 && b[12] == 2 && b[13] == 2);
        waitFor("the third parameter", () -> shadowOf(f.listFxCs6.get(2).getBackground()).getCreatedFromResId()
                == R.drawable.fxroundclickbg);

        raiseBar(f.voiceBar, () -> chs[26].fxUiItemDatas[1][2] > 0);
        int value = chs[26].fxUiItemDatas[1][2];
        byte[] fx = sent(0x0A, b -> b[13] == value + 1);
        assertEquals(1, fx[9]);
        assertEquals(2, fx[10]);
        waitText(f.listFxCs6.get(2).findViewById(R.id.fx_tv_value), (value + 1) + "%");
    }

    @Test
    public void theSecondFxTapEditsFx2() {
        fxTab(1);
        FXFragment f = fxTab(2);

        raiseBar(f.voiceBar, () -> chs[27].fxUiItemDatas[0][0] > 0);
        int value = chs[27].fxUiItemDatas[0][0];
        byte[] fx = sent(0x0A, b -> b[11] == value + 1);
        assertEquals(2, fx[9]);
        assertEquals(1, fx[10]);
        waitText(f.listFxCs6.get(0).findViewById(R.id.fx_tv_value), (value + 1) + "%");
        assertEquals(0, chs[26].fxUiItemDatas[0][0]);
    }
}
