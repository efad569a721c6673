/*
 * Drives AssignFragment's buttons, pan view, delay and gate threshold fields and the bottom Flat
 * button on MainActivity, checking the frames sent to the device and what the page shows
 * afterwards. Connected tests use sent to find an outgoing frame of a given type that matches a
 * byte test, then wait for the reply before asserting on the views; offline, the channel values
 * and the EQ curve change at once. Channel values are staged in the shared GlobalDatas array
 * before the page opens, and MixerTestSupport.tearDown runs after each test.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.drag;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replied;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replies;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AssignFragmentTest {
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /**
     * MainActivity, linked to the stand-in and past its start-up requests (the start page's reply
     * selects channel 1), then channel ch and the Assign tab.
     */
    AssignFragment openAssign(boolean connected, int ch) {
        act = openMain(connected);
        // CH_POS is the channel index counted from 0, so openAssign(true, 2) shows channel 3.
        StaticData.CH_POS = ch;
        return showPage(act, R.id.btnAssign, AssignFragment.class);
    }

    @Test
    public void invertMainPanAndDelayGoOutAsAssignAndShowAfterTheReply() throws Exception {
        AssignFragment f = openAssign(true, 0);

        f.btnInvert.performClick();
        // Invert goes out in a 0x01 frame with byte 10 set and byte 9 naming channel 1; "+180"
        // appears only after the reply.
        assertEquals(1, sent(0x01, b -> b[10] == 1)[9]);
        waitText(f.tvInvert, "+180");

        f.btnMain.performClick();
        // The main assignment travels in byte 20 of the same 0x01 frame.
        sent(0x01, b -> b[20] == 1);
        waitFor("main lit", () -> background(f.btnMain) == R.mipmap.big_btn_ligth_blue2);

        // pan: a press near the right end of the strip
        View pan = f.panview;
        // A press and release at one point, one pixel from the right edge, sets panID to 24, which
        // the reply carries in byte 19.
        drag(pan, pan.getWidth() - 1, pan.getHeight() / 2f, pan.getWidth() - 1, pan.getHeight() / 2f,
                () -> chs[0].panID == 24);
        replied(0x01, b -> b[19] == 24);
        // Counts the 0x01 replies so far, so the wait below can tell when the reply to the delay
        // selection has arrived.
        int assigns = replies(0x01);

        // delay: selecting its value switches the device page first, then the bar sets it; the
        // channel it sends then (delay 0) is taken back before the bar moves
        f.tvDelay.performClick();
        waitFor("delay selected", () -> background(f.tvDelay) == R.drawable.textborder2 && replies(0x01) > assigns);
        raiseBar(f.voiceBar, 0.94f, 0.5f, () -> chs[0].delayValue > 0);
        int delay = chs[0].delayValue;
        // The delay is split over two bytes as hundreds and remainder: value = b13 * 100 + b14, so
        // 1234 goes out as 12 and 34.
        sent(0x01, b -> (b[13] & 0xff) * 100 + (b[14] & 0xff) == delay);
        waitText(f.tvDelay, f.caculateDelayStr(delay));
    }

    @Test
    public void linkCopiesTheChannelToItsPartnerAndThenLinksThePair() throws Exception {
        chs[2].gain = 40;
        chs[2].panID = 5;
        chs[2].assMain = 1;
        AssignFragment f = openAssign(true, 2);

        f.btnLink.performClick();
        // The copy is a 0x01 frame for channel 4 (byte 9), the partner of channel 3, carrying gain
        // 40 in byte 11, panID 5 in byte 19 and the main flag in byte 20.
        byte[] copy = sent(0x01, b -> b[9] == 4);
        assertEquals(40, copy[11]);
        assertEquals(5, copy[19]);
        assertEquals(1, copy[20]);
        // Only after the copy does the 0x27 link frame go out, naming channel 3, the first of the
        // pair.
        assertEquals(3, sent(0x27, b -> true)[9]);
        waitFor("link lit", () -> background(f.btnLink) == R.mipmap.big_btn_ligth_blue2);
        assertEquals(1, chs[2].link);
        assertEquals(1, chs[3].link);
    }

    @Test
    public void aChannelInADcaIsNotLinked() throws Exception {
        chs[2].gain = 40;
        chs[2].dca3 = 1;
        AssignFragment f = openAssign(true, 2);

        f.btnLink.performClick();
        assertEquals("This channel can not do link operation. Due to it had been assigned to DCA",
                ShadowToast.getTextOfLatestToast());
        // No copy took place: the partner's gain stays 0 and the link flag stays clear.
        assertEquals(0, chs[3].gain);
        assertEquals(0, chs[2].link);
    }

    @Test
    public void gateAndCompOnOffAndThresholdGoOutAsGateAndComp() throws Exception {
        AssignFragment f = openAssign(true, 0);

        // "OFF" and "ON" show on the page replies, before the gate frames: each gate reply is
        // taken before the next step, so it cannot undo that step's local change
        f.btnGateOnOff.performClick();
        // Gate on/off is byte 15 of the 0x02 frame; a value of 1 makes the button read "OFF".
        assertEquals(1, sent(0x02, b -> b[15] == 1)[9]);
        waitText(f.btnGateOnOff, "OFF");
        replied(0x02, b -> b[15] == 1);

        // tapping the threshold turns the gate on and puts the bar on it
        f.tvLeftThres.performClick();
        sent(0x02, b -> b[15] == 0);
        waitText(f.btnGateOnOff, "ON");
        replied(0x02, b -> b[15] == 0);
        raiseBar(f.voiceBar, 0.94f, 0.7f, () -> chs[0].gThres > 0);
        int thres = chs[0].gThres;
        // Byte 10 carries the threshold, and the field shows GATE_THRES_TAB at that same index.
        sent(0x02, b -> b[10] == thres);
        waitText(f.tvLeftThres, StaticData.GATE_THRES_TAB[thres]);

        f.btnCompOnOff.performClick();
        assertEquals(1, sent(0x03, b -> b[17] == 1)[9]);
        waitText(f.btnCompOnOff, "OFF");
    }

    @Test
    public void eqOnOffGoesOutAsEqAndFlatAsFlatEq() throws Exception {
        // A band gain away from 24 gives Flat something to reset.
        chs[0].eqs[1].gainID = 30;
        AssignFragment f = openAssign(true, 0);

        f.btnEQOnOff.performClick();
        sent(0x04, b -> b[17] == 1);
        waitText(f.btnEQOnOff, "OFF");

        act.findViewById(R.id.btn_bot3).performClick();
        // btn_bot3 is Flat: a 0x20 frame with channel 1 in byte 9.
        assertEquals(1, sent(0x20, b -> true)[9]);
        // the curve is redrawn once the device has had time to flatten
        waitFor("a flat curve", () -> f.fftView.gains[1] == 0);
        assertEquals(24, chs[0].eqs[1].gainID);
    }

    @Test
    public void offlineFlatPutsEveryBandBackTo0dB() throws Exception {
        for (int i = 0; i < 6; i++) {
            // Bands get gainIDs 10 to 15; band 1's 10 draws as -14, since the curve gain is gainID
            // - 24 and 24 is the 0 dB value.
            chs[0].eqs[i].gainID = 10 + i;
        }
        AssignFragment f = openAssign(false, 0);
        f.freshFFT();
        assertEquals(-14.0, f.fftView.gains[0], 0);

        act.findViewById(R.id.btn_bot3).performClick();
        for (int i = 0; i < 4; i++) {
            assertEquals(24, chs[0].eqs[i].gainID);
            assertEquals(0.0, f.fftView.gains[i], 0);
        }
    }
}
