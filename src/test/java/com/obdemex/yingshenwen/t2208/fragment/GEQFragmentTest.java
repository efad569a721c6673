/*
 * Tests for the graphic EQ page. It is reached by pressing the PEQ tab twice, with
 * StaticData.CH_POS chosen beforehand so the page opens on an aux or main bus. Touches on geqView,
 * the on/off and flat buttons, and the bus selector must go out as frame 0x10 or as 0x21 page
 * requests, and the display follows the reply. Band gains are stored per channel in geqGainDatas,
 * where 24 means flat and QGain turns a gain into its dB text. The offline test checks that
 * stepping and the selector move CH_POS and redraw the bus name and on/off state.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GEQFragmentTest {
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;
    GEQFragment f;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /**
     * MainActivity, linked to the stand-in and past its start-up requests, then channel ch and the
     * PEQ tab twice: PEQ, then GEQ.
     */
    void openGeq(boolean connected, int ch) {
        act = openMain(connected);
        // CH_POS must be set before the tab press, because the page opens on that channel; 16
        // shows as AUX1.
        StaticData.CH_POS = ch;
        showPage(act, R.id.btnPeq, PEQFragment.class);
        f = showPage(act, R.id.btnPeq, GEQFragment.class);
    }

    /** Picks a button of the GEQ channel selector, then Enter. */
    void select(int id) {
        // ButterKnife takes the next click once the main thread has run
        MixerTestSupport.idle();
        act.findViewById(R.id.geq_btn_sel_ch).performClick();
        // The selector fragment is added before its view exists, so both are awaited before a
        // button is clicked.
        waitFor("the selector", () -> act.getSupportFragmentManager().findFragmentByTag("peqChF") != null
                && act.getSupportFragmentManager().findFragmentByTag("peqChF").getView() != null);
        Fragment sel = act.getSupportFragmentManager().findFragmentByTag("peqChF");
        sel.getView().findViewById(id).performClick();
        MixerTestSupport.idle();
        sel.getView().findViewById(R.id.geq_sel_enter).performClick();
        MixerTestSupport.idle();
    }

    @Test
    public void aBandGoesOutAsGeqAndShowsAfterTheReply() throws Exception {
        openGeq(true, 16);
        // Channel 16, AUX1, goes out as GEQ slot 6 at byte 11 of the page request.
        assertEquals(6, sent(0x21, b -> b[10] == 7)[11]);
        waitText(f.tvSelCh, "AUX1");

        // band 11 (200 Hz), pushed up a tenth of the height from flat
        View geq = f.geqView;
        // x is the middle of the eleventh of 31 equal columns, which begin 0.043 of the width from
        // the left; y is just above the middle of the height.
        float x = geq.getWidth() * (0.043f + 10.5f * 0.957f / 31), y = geq.getHeight() * 0.49f;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp: down, a move up by a tenth of the height, then up.
        geq.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        geq.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y - geq.getHeight() * 0.1f, 0));
        geq.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y - geq.getHeight() * 0.1f, 0));
        // Index 10 is band 11.
        int gain = chs[16].geqGainDatas[10];
        // Bands fill bytes 10 to 40, so band 11 is byte 20. Above 24 means a boost, since flat is
        // 24. Byte 9 is slot 6.
        assertEquals(6, sent(0x10, b -> b[20] == gain && gain > 24)[9]);
        waitText(f.tvFreq, "200Hz");
        waitText(f.tvGain, StaticData.QGain[gain] + " dB");
    }

    @Test
    public void onOffAndFlat() throws Exception {
        // Band 4 starts boosted, so the flat press has something to reset.
        chs[16].geqGainDatas[3] = 30;
        openGeq(true, 16);

        f.btnOnOff.performClick();
        // On/off is at byte 41, right after the 31 band bytes.
        sent(0x10, b -> b[41] == 1);
        waitText(f.btnOnOff, "OFF");

        // The tab's page frame is kept, so that later the page request sent by flat can be told
        // apart by identity.
        byte[] tabPage = mixer.lastFrame(0x21);
        f.btnFlat.performClick();
        byte[] flat = sent(0x10, b -> b[13] == 24);
        for (int i = 0; i < 31; i++) {
            // Flat writes 24, the flat gain, into all 31 bands.
            assertEquals(24, flat[10 + i]);
        }
        // then the page (the same bytes as the tab's request), which the device answers for the
        // flat band display
        sent(0x21, b -> b != tabPage && b[10] == 7 && b[11] == 6);
        waitText(f.tvGain, "0.0 dB");
        // Flat also resets the stored model: band 4 goes from 30 to 24.
        assertEquals(24, chs[16].geqGainDatas[3]);
    }

    @Test
    public void theSelectorOpensAnAuxOrMain() throws Exception {
        openGeq(true, 16);
        select(R.id.geq_sel_aux6);
        // sent as the device's GEQ slot: aux 5-8 are 2-5
        assertEquals(3, sent(0x21, b -> b[10] == 7 && b[11] == 3)[11]);
        waitText(f.tvSelCh, "AUX6");
        // AUX6 is channel 21, so aux n is channel 15 + n.
        assertEquals(21, StaticData.CH_POS);
    }

    @Test
    public void offlineSteppingAndTheSelectorShowTheNewBus() throws Exception {
        // AUX2's GEQ is set to 1, which the button shows as OFF (as in onOffAndFlat), so its text
        // shows the page reloaded AUX2's state.
        chs[17].geqOnOff = 1;
        openGeq(false, 16);
        waitText(f.tvSelCh, "AUX1");

        // The right arrow steps CH_POS by one, from 16 to 17.
        act.findViewById(R.id.btnRightSel).performClick();
        assertEquals(17, StaticData.CH_POS);
        assertEquals("AUX2", f.tvSelCh.getText().toString());
        assertEquals("OFF", f.btnOnOff.getText().toString());

        select(R.id.geq_sel_main);
        // MAIN is channel 29, and its GEQ flag reads ON.
        assertEquals(29, StaticData.CH_POS);
        assertEquals("MAIN", f.tvSelCh.getText().toString());
        assertEquals("ON", f.btnOnOff.getText().toString());
    }
}
