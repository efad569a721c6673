package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.obdemex.yingshenwen.t2208.view.FFTView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PEQFragmentTest {
    Channel[] chs;
    MainActivity act;
    PEQFragment f;

    @Before
    public void setUp() {
        chs = GlobalDatas.getInstance().getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(GlobalDatas.getInstance().defEQNum);
        }
        StaticData.CH_POS = 0;
    }

    /** MainActivity, linked to the stand-in and past its start-up requests, then the PEQ tab. */
    void openPeq(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // one send slot: the version request (1 s after the link opens) goes out before the
            // start page's, whose reply selects channel 1
            waitFor("the version request", () -> mixer.lastFrame(0x2C) != null);
        }
        GlobalDatas.getInstance().pageIndex = 0;
        act = MixerTestSupport.open(MainActivity.class);
        if (connected) {
            waitFor("the start page", () -> GlobalDatas.getInstance().pageIndex == 1);
        }
        act.findViewById(R.id.btnPeq).performClick();
        f = shown(PEQFragment.class);
    }

    /** Drags band i's point on the curve by dy, as a finger does: the point moves 130 ms after the press. */
    void dragPoint(int i, float dy) {
        FFTView fft = f.fftView;
        // a frame places the points
        fft.draw(new Canvas(Bitmap.createBitmap(fft.getWidth(), fft.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = (float) fft.getScreenX(i), y = (float) fft.getScreenY(i);
        long t = SystemClock.uptimeMillis();
        fft.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("the point to take moves", () -> !fft.delayClick);
        fft.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy, 0));
        fft.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @After
    public void tearDown() {
        for (Fragment fr : act == null ? new ArrayList<Fragment>() : act.getSupportFragmentManager().getFragments()) {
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

    /** Drags the bar's thumb from its rest at the bottom up to the given fraction of the height. */
    void raiseBar(float to, BooleanSupplier taken) {
        View bar = f.voiceBar;
        drag(bar, bar.getWidth() / 2f, bar.getHeight() * 0.94f, bar.getWidth() / 2f, bar.getHeight() * to, taken);
    }

    View band(int i, int id) {
        return f.eqCslist.get(i).findViewById(id);
    }

    @Test
    public void bandGainAndTypeGoOutAsEqAndShowAfterTheReply() throws Exception {
        openPeq(true);
        // band 3's gain button: the device page moves to band 3 (sent as 4), button 2
        band(2, R.id.btn_gain).performClick();
        sent(0x21, b -> b[10] == 6 && b[12] == 4 && b[13] == 2);
        waitFor("band 3 selected", () -> shadowOf(f.eqCslist.get(2).getBackground()).getCreatedFromResId()
                == R.drawable.clickgradient);
        raiseBar(0.3f, () -> chs[0].eqs[2].gainID > 24);
        int gain = chs[0].eqs[2].gainID;
        assertEquals(1, sent(0x04, b -> b[10] == 4 && b[15] == gain)[9]);
        String text = "+" + (gain - 24) + "dB";
        waitText(band(2, R.id.btn_gain), text);
        waitText(f.topEQTvs.get(2), text);
        assertEquals(24, chs[0].eqs[0].gainID);

        band(2, R.id.btn_type).performClick();
        sent(0x04, b -> b[10] == 4 && b[11] == 2);
        waitText(band(2, R.id.btn_qfactor), "L.Shelf");
    }

    @Test
    public void highPassTypeGoesOutAsEqAndShowsAfterTheReply() throws Exception {
        openPeq(true);
        f.hlpBtns.get(1).performClick();
        sent(0x21, b -> b[10] == 6 && b[12] == 0 && b[13] == 1);
        waitFor("the high-pass type on the bar", () -> f.csTopRights.get(1).getVisibility() == View.VISIBLE);
        raiseBar(0.8f, () -> chs[0].eqs[4].hlpTypeID > 1);
        int type = chs[0].eqs[4].hlpTypeID;
        sent(0x04, b -> b[10] == 0 && b[11] == type);
        waitText(f.hlpBtns.get(1), StaticData.HLP_FILTER_TYPES[type]);
        waitText(f.topHLPTvs.get(1), StaticData.HLP_FILTER_TYPES[type]);
    }

    @Test
    public void draggingTheCurveMovesABand() throws Exception {
        openPeq(true);
        // up a quarter of the height: a boost
        dragPoint(1, -f.fftView.getHeight() / 4f);
        assertTrue(chs[0].eqs[1].gainID > 24);
        int gain = chs[0].eqs[1].gainID;
        sent(0x04, b -> b[10] == 3 && b[15] == gain && b[12] * 100 + b[13] == chs[0].eqs[1].freqID);
        waitText(band(1, R.id.btn_gain), "+" + (gain - 24) + "dB");
        waitText(f.topEQTvs.get(2), "+" + (gain - 24) + "dB");
    }

    @Test
    public void eqOnOffAndFlat() throws Exception {
        openPeq(true);
        f.eqBtnOnOff.performClick();
        sent(0x04, b -> b[17] == 1);
        waitText(f.eqBtnOnOff, "OFF");
        f.eqBtnOnOff.performClick();
        sent(0x04, b -> b[17] == 0);
        waitText(f.eqBtnOnOff, "ON");

        chs[0].eqs[3].gainID = 30;
        f.freshAllScreenStatus();
        waitText(band(3, R.id.btn_gain), "6.0dB");
        f.btnFlatGEQ.performClick();
        assertEquals(1, sent(0x20, b -> true)[9]);
        waitText(band(3, R.id.btn_gain), "0.0dB");
        assertTrue(f.fftView.gains[3] == 0);
    }

    @Test
    public void offlineTheCurveCanBeDraggedAtOnce() throws Exception {
        openPeq(false);
        dragPoint(2, -f.fftView.getHeight() / 4f);
        assertTrue(chs[0].eqs[2].gainID > 24);
        assertEquals("+" + (chs[0].eqs[2].gainID - 24) + "dB", ((TextView) band(2, R.id.btn_gain)).getText().toString());
    }
}
