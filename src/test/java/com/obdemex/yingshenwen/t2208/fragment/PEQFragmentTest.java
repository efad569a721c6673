/*
 * Tests of the PEQ page of channel 1, opened as a MainActivity tab. The band buttons, the
 * high-pass buttons and the shared voiceBar edit chs[0].eqs, and dragging a point on the FFTView
 * curve edits them too. Connected, each change sends a 0x21 or 0x04 frame, and the labels follow
 * only after the reply, so they are read with waitText. Offline, the model and labels change
 * during the gesture itself. dragPoint replays a press, hold, move and release on the curve.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.drawn;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PEQFragmentTest {
    /**
     * Shared model; the page under test edits chs[0], so the tests read the results there.
     */
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;
    PEQFragment f;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity, linked to the stand-in and past its start-up requests, then the PEQ tab. */
    void openPeq(boolean connected) {
        act = openMain(connected);
        // showPage presses the btnPeq tab and returns the PEQFragment it shows.
        f = showPage(act, R.id.btnPeq, PEQFragment.class);
    }

    /** Drags band i's point on the curve by dy, as a finger does: the point moves 130 ms after the press. */
    void dragPoint(int i, float dy) {
        // a frame places the points
        FFTView fft = drawn(f.fftView);
        // getScreenX and getScreenY are valid only after a frame has been drawn, which is why
        // drawn() comes first.
        float x = (float) fft.getScreenX(i), y = (float) fft.getScreenY(i);
        long t = SystemClock.uptimeMillis();
        fft.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds the press until delayClick clears, so the move is delivered after the point is
        // ready to follow the finger.
        waitFor("the point to take moves", () -> !fft.delayClick);
        // Every event reuses down time t, so the three events form one gesture.
        fft.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy, 0));
        fft.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    View band(int i, int id) {
        return f.eqCslist.get(i).findViewById(id);
    }

    @Test
    public void bandGainAndTypeGoOutAsEqAndShowAfterTheReply() throws Exception {
        openPeq(true);
        // band 3's gain button: the device page moves to band 3 (sent as 4), button 2
        band(2, R.id.btn_gain).performClick();
        // Band 3's gain button sends a 0x21 frame with byte 10 set to 6, byte 12 to 4 and byte 13
        // to 2, and highlights band 3's row once the reply arrives.
        sent(0x21, b -> b[10] == 6 && b[12] == 4 && b[13] == 2);
        waitFor("band 3 selected", () -> background(f.eqCslist.get(2)) == R.drawable.clickgradient);
        // Moves the shared bar from 94% to 30% of its height until band 3's gainID passes 24; step
        // 24 is 0 dB, so the label reads "+" followed by gainID minus 24, then "dB".
        raiseBar(f.voiceBar, 0.94f, 0.3f, () -> chs[0].eqs[2].gainID > 24);
        int gain = chs[0].eqs[2].gainID;
        // The 0x04 frame carries the band as byte 10, here 4 for band index 2, and the gain step
        // as byte 15; byte 9 is 1.
        assertEquals(1, sent(0x04, b -> b[10] == 4 && b[15] == gain)[9]);
        String text = "+" + (gain - 24) + "dB";
        waitText(band(2, R.id.btn_gain), text);
        waitText(f.topEQTvs.get(2), text);
        // Only the selected band moves; band 1 stays at the 0 dB step.
        assertEquals(24, chs[0].eqs[0].gainID);

        band(2, R.id.btn_type).performClick();
        sent(0x04, b -> b[10] == 4 && b[11] == 2);
        // The type button sends byte 11 set to 2 for the same band, and the shown type "L.Shelf"
        // appears on the Q-factor button.
        waitText(band(2, R.id.btn_qfactor), "L.Shelf");
    }

    @Test
    public void highPassTypeGoesOutAsEqAndShowsAfterTheReply() throws Exception {
        openPeq(true);
        f.hlpBtns.get(1).performClick();
        // The second high-pass button sends a 0x21 frame with byte 12 set to 0 and byte 13 to 1.
        sent(0x21, b -> b[10] == 6 && b[12] == 0 && b[13] == 1);
        waitFor("the high-pass type on the bar", () -> f.csTopRights.get(1).getVisibility() == View.VISIBLE);
        // The high-pass settings live in eqs[4]; the bar raises its type above 1.
        raiseBar(f.voiceBar, 0.94f, 0.8f, () -> chs[0].eqs[4].hlpTypeID > 1);
        int type = chs[0].eqs[4].hlpTypeID;
        // High-pass changes go out as band 0 in byte 10, with the new type in byte 11.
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
        // Frequency travels as two bytes, read back as byte 12 times 100 plus byte 13, and must
        // equal the band's freqID.
        sent(0x04, b -> b[10] == 3 && b[15] == gain && b[12] * 100 + b[13] == chs[0].eqs[1].freqID);
        waitText(band(1, R.id.btn_gain), "+" + (gain - 24) + "dB");
        waitText(f.topEQTvs.get(2), "+" + (gain - 24) + "dB");
    }

    @Test
    public void eqOnOffAndFlat() throws Exception {
        openPeq(true);
        f.eqBtnOnOff.performClick();
        // Byte 17 of the 0x04 frame is 1 when EQ is switched off, and the button then reads "OFF";
        // 0 brings back "ON".
        sent(0x04, b -> b[17] == 1);
        waitText(f.eqBtnOnOff, "OFF");
        f.eqBtnOnOff.performClick();
        sent(0x04, b -> b[17] == 0);
        waitText(f.eqBtnOnOff, "ON");

        chs[0].eqs[3].gainID = 30;
        // The gain is written behind the page's back, so freshAllScreenStatus redraws it: step 30
        // is 6 steps above 24 and reads "6.0dB".
        f.freshAllScreenStatus();
        waitText(band(3, R.id.btn_gain), "6.0dB");
        f.btnFlatGEQ.performClick();
        // Flat sends a single 0x20 frame with byte 9 set to 1, and resets the band to 0.0dB and
        // the curve's gains[3] to 0.
        assertEquals(1, sent(0x20, b -> true)[9]);
        waitText(band(3, R.id.btn_gain), "0.0dB");
        assertTrue(f.fftView.gains[3] == 0);
    }

    @Test
    public void offlineTheCurveCanBeDraggedAtOnce() throws Exception {
        openPeq(false);
        dragPoint(2, -f.fftView.getHeight() / 4f);
        assertTrue(chs[0].eqs[2].gainID > 24);
        // Offline the label is already set when the gesture ends, so it is read directly rather
        // than through waitText.
        assertEquals("+" + (chs[0].eqs[2].gainID - 24) + "dB", ((TextView) band(2, R.id.btn_gain)).getText().toString());

        // a point moved straight down by a few pixels keeps its frequency and is cut by under 3 dB
        int freq = chs[0].eqs[3].freqID;
        // A 4-pixel drag straight down, the gentle cut the comment above describes.
        dragPoint(3, 4);
        assertEquals(freq, chs[0].eqs[3].freqID);
        assertTrue(chs[0].eqs[3].gainID > 21 && chs[0].eqs[3].gainID < 24);
    }
}
