/*
 * Tests for the gate and compressor pages, both reached through the Gate tab: a first press shows
 * GateFragment and a second shows CompFragment. On/off, bar edits and graph touches must go out as
 * frame 0x02 for the gate or 0x03 for the compressor, and the page shows the new value only after
 * the reply. Parameters are chosen with page requests first. Expected threshold indices come from
 * LimiterView.getIndexFromX, so the tests follow the view's own mapping. The last test checks that
 * the comp page's meter follows the main meter through GATE_COMP_METERS.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.drag;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.privateField;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.LimiterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gate and Comp pages (Gate/Comp tab). */
@RunWith(RobolectricTestRunner.class)
public class DynamicsTest {
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;

    @Before
    public void setUp() {
        // Connected, so every action produces a frame.
        act = openMain(true);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    static int color(View v) {
        // Returns 0 when the background is not a plain colour, so a waitFor keeps polling instead
        // of failing on a cast.
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    /** The lit blocks of a meter inside a panel. */
    static int meter(Object panel, String name) {
        // Reads the panel's private meter view field by name through reflection, then that view's
        // meterCount.
        return (Integer) privateField(privateField(panel, name), "meterCount");
    }

    @Test
    public void gateOnOffParameterAndValueGoOutAsGateAndShowAfterTheReply() {
        GateFragment f = showPage(act, R.id.btnGate, GateFragment.class);

        f.btnOnOff.performClick();
        // The first press sends 1 at byte 15 and the button then reads OFF. Byte 9 is channel 0
        // counted from 1.
        assertEquals(1, sent(0x02, b -> b[15] == 1)[9]);
        waitText(f.btnOnOff, "OFF");
        waitFor("grey LED", () -> color(f.tvGateLed) == Color.GRAY);
        f.btnOnOff.performClick();
        // The second press sends 0 and the button reads ON again.
        sent(0x02, b -> b[15] == 0);
        waitText(f.btnOnOff, "ON");
        // the stand-in reports an active gate as closed (no audio)
        waitFor("red LED", () -> color(f.tvGateLed) == Color.RED);

        f.btnLists.get(1).performClick();
        // Page code 4 with parameter 1 at byte 12 chooses attack.
        sent(0x21, b -> b[10] == 4 && b[12] == 1);
        waitFor("attack selected", () -> background(f.btnLists.get(1)) == R.mipmap.big_btn_ligth_blue);
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[0].gAttack > 0);
        int attack = chs[0].gAttack;
        // Attack is split across two bytes: byte 11 holds the hundreds and byte 12 the rest, so
        // 250 goes out as 2 and 50.
        sent(0x02, b -> b[11] * 100 + b[12] == attack);
        waitText(f.tvAtta, StaticData.GATE_ATT_TAB[attack]);
        // Editing attack must leave the threshold at 0.
        assertEquals(0, chs[0].gThres);
    }

    @Test
    public void touchingTheGateGraphSetsTheThreshold() {
        GateFragment f = showPage(act, R.id.btnGate, GateFragment.class);
        LimiterView graph = f.gateCs.findViewById(R.id.gate_limitview);
        float x = graph.getWidth() * 0.75f;
        // Mode 1 maps a horizontal position to a gate threshold index, taken from the graph itself
        // rather than fixed in the test.
        int thres = graph.getIndexFromX(x, 1);

        // The start and end points are the same, so this is a press in one spot, repeated until
        // gThres matches.
        drag(graph, x, graph.getHeight() / 2f, x, graph.getHeight() / 2f, () -> chs[0].gThres == thres);
        // The gate threshold goes out at byte 10, with channel 0 at byte 9 as 1.
        assertEquals(1, sent(0x02, b -> b[10] == thres)[9]);
        waitText(f.tvThres, StaticData.GATE_THRES_TAB[thres]);
    }

    @Test
    public void compOnOffRatioAndGraphGoOutAsCompAndShowAfterTheReply() {
        showPage(act, R.id.btnGate, GateFragment.class);
        CompFragment f = showPage(act, R.id.btnGate, CompFragment.class);

        f.btnOnOff.performClick();
        // The comp on/off flag is at byte 17 of 0x03, and the button text flips the same way as
        // the gate's.
        assertEquals(1, sent(0x03, b -> b[17] == 1)[9]);
        waitText(f.btnOnOff, "OFF");
        f.btnOnOff.performClick();
        sent(0x03, b -> b[17] == 0);
        waitText(f.btnOnOff, "ON");

        f.btnLists.get(3).performClick();
        // Page code 25 with parameter 3 at byte 12 chooses ratio.
        sent(0x21, b -> b[10] == 25 && b[12] == 3);
        waitFor("ratio selected", () -> background(f.btnLists.get(3)) == R.mipmap.big_btn_ligth_blue);
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[0].cRatio > 0);
        int ratio = chs[0].cRatio;
        // The ratio index goes out at byte 15 and is shown from RATIO_TAB.
        sent(0x03, b -> b[15] == ratio);
        waitText(f.tvRatio, StaticData.RATIO_TAB[ratio]);

        LimiterView graph = f.compCs.findViewById(R.id.comp_limitview);
        float y = graph.getHeight() * 0.25f;
        // The comp graph's threshold follows the vertical position: the same method is called with
        // y and mode 2.
        int thres = graph.getIndexFromX(y, 2);
        drag(graph, graph.getWidth() / 2f, y, graph.getWidth() / 2f, y, () -> chs[0].cThres == thres);
        sent(0x03, b -> b[10] == thres);
        // The shown threshold is the index minus 30 dB, so index 20 reads -10dB.
        waitText(f.tvThres, (thres - 30) + "dB");
    }

    @Test
    public void theMainCompMeterShowsTheLouderSide() throws Exception {
        // main fader at 70 of 81: the stand-in meters it at 70 * 40 / 81 = 34 on both sides
        chs[29].gain = 70;
        // sendGain builds the gain frame and notifySendThread hands it to the sender. The main
        // fader's 70 must show up at byte 39 of 0x05 before the meter can follow it.
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendGain());
        sent(0x05, b -> b[39] == 70);
        // CH_POS is set before the page opens, so the comp page shows channel 29.
        StaticData.CH_POS = 29;
        CompFragment f = showPage(act, R.id.btnGate, CompFragment.class);

        waitFor("the main meter", () -> StaticData.LEFT_MAIN_METERS == 34);
        // The comp page's meter is not the main meter value itself: it is that value looked up in
        // GATE_COMP_METERS.
        waitFor("the comp page's meter", () -> meter(f.compCs, "meterView") == StaticData.GATE_COMP_METERS[34]);
    }
}
