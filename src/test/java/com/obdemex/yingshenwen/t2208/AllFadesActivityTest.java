/*
 * Robolectric tests of the all-faders screen. Each test seeds shared mixer state (channel fields
 * of GlobalDatas, StaticData statics) before opening the activity in one of two modes. Offline,
 * taps redraw at once; connected over MainActivity, a tap only sends a frame, and the screen
 * changes when the device's reply comes back. sent finds a sent frame by command byte and
 * predicate so assertions can read its payload by offset, and waitFor polls for the reply's
 * effect. tearDown runs after every test because this state outlives the activity.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openConnectedOverMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.privateField;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.view.SmallFaderConstraint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllFadesActivityTest {
    /**
     * These fields hold the shared instance and its channel array; writing chs[i] before opening
     * is how a test gives the screen its starting data.
     */
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private AllFadesActivity act;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    @Test
    public void smallFaderClickAsksTheDeviceAndTheStripFollowsItsReply() throws Exception {
        // For this gain the strip is expected to show "-31.5dB" once it moves to channel 6.
        chs[5].gain = 40;
        openConnected();

        act.fadersList.get(5).performClick();
        // When connected, the click alone does not move the strip; it keeps its old text until the
        // reply arrives.
        assertEquals("OFF", text(act.mainBar, R.id.fade_tv_top));
        // Frame 0x21 with byte 10 equal to 2 carries the one-based channel number, so fader index
        // 5 goes out as 6.
        byte[] f = sent(0x21, d -> d[10] == 2);
        assertEquals(6, f[11]);

        waitFor("the strip on channel 6", () -> text(act.mainBar, R.id.fade_tv_top).equals("-31.5dB"));
        assertEquals(StaticData.SEL_BOT_TX[5], text(act.mainBar, R.id.fade_tv_bottom));
        // clicked reads a private flag, and only fader 5 may have it set.
        assertTrue(clicked(act.fadersList.get(5)));
        assertFalse(clicked(act.fadersList.get(0)));
    }

    @Test
    public void offlineSmallFaderClickRedrawsTheStripAtOnce() throws Exception {
        chs[5].gain = 40;
        act = MixerTestSupport.open(AllFadesActivity.class);

        act.fadersList.get(5).performClick();

        // Offline there is no round trip, so CH_POS is already 5 and the strip is redrawn right
        // after the click.
        assertEquals(5, StaticData.CH_POS);
        assertEquals("-31.5dB", text(act.mainBar, R.id.fade_tv_top));
        assertEquals(StaticData.SEL_BOT_TX[5], text(act.mainBar, R.id.fade_tv_bottom));
        assertTrue(clicked(act.fadersList.get(5)));
        assertFalse(clicked(act.fadersList.get(0)));
    }

    @Test
    public void stripGainMuteAndSoloGoOutForTheChannelAndItsLinkedPartner() throws Exception {
        StaticData.CH_POS = 2;
        // link=1 on channel index 2 ties it to index 3, so each change below is also checked on
        // small fader 3.
        chs[2].link = 1;
        openConnected();

        // Drags the bar from 90% to 50% of its height until the channel gain becomes non-zero.
        raiseBar(act.mainBar.getBar(), 0.9f, 0.5f, () -> chs[2].gain > 0);
        int gain = chs[2].gain;
        // In frame 0x05 each channel's gain sits at byte 10 plus its index: byte 12 for channel 2,
        // byte 13 for its partner, and byte 14 for channel 4, which must stay 0.
        byte[] f = sent(0x05, d -> d[12] == gain);
        assertEquals(gain, f[13]);
        assertEquals(0, f[14]);
        String gainText = StaticData.ChGain[gain] + "dB";
        waitFor("the gain shown", () -> text(act.mainBar, R.id.fade_tv_top).equals(gainText));
        assertEquals(gainText, text(act.fadersList.get(3), R.id.smallfader_tv_top));

        act.mainBar.findViewById(R.id.fade_btn_mute).performClick();
        // Mute sets bit 0x80 on top of the gain, so with gain 20 the partner byte reads 0x94.
        // Masking with 0xff undoes Java's signed byte, which would otherwise read -108.
        f = sent(0x05, d -> (d[12] & 0x80) != 0);
        assertEquals(0x80 | gain, f[13] & 0xff);
        waitFor("the mute shown", () -> background(act.mainBar.findViewById(R.id.fade_btn_mute)) == R.mipmap.big_btn_red);
        assertTrue(faderFlag(act.fadersList.get(3), "isMute"));

        MixerTestSupport.idle();
        act.mainBar.findViewById(R.id.fade_btn_solo).performClick();
        // Frame 0x0B also marks solo at byte 10 plus the index: bytes 12 and 13 for the pair.
        f = sent(0x0B, d -> d[12] == 1);
        assertEquals(1, f[13]);
        waitFor("the solo shown", () -> background(act.mainBar.findViewById(R.id.fade_btn_solo)) == R.mipmap.big_btn_coffe);
        assertTrue(faderFlag(act.fadersList.get(3), "isSolo"));
        // Solo reaches only the linked pair; channel 4 stays unsoloed.
        assertFalse(faderFlag(act.fadersList.get(4), "isSolo"));
    }

    @Test
    public void linkedUsbStripOpensAndShowsItsGainReply() throws Exception {
        // USB (28) pairs with LR (29), which has no small fader
        StaticData.CH_POS = 28;
        chs[28].link = 1;
        openConnected();

        raiseBar(act.mainBar.getBar(), 0.9f, 0.5f, () -> chs[28].gain > 0);
        // The expected text is ChGain indexed by whatever gain the drag left in chs[28], plus
        // "dB".
        String gainText = StaticData.ChGain[chs[28].gain] + "dB";
        waitFor("the gain shown", () -> text(act.fadersList.get(28), R.id.smallfader_tv_top).equals(gainText));
    }

    @Test
    public void dcaButtonActivatesTheGroupAndTheReplyShowsItsMembers() throws Exception {
        // Setting dca2 on channel indices 1 and 7 makes them DCA2's members; dcaBtnList index 1 is
        // DCA2.
        chs[1].dca2 = 1;
        chs[7].dca2 = 1;
        openConnected();

        act.dcaBtnList.get(1).performClick();
        // Frame 0x0C names the group one-based at byte 10 (2 for DCA2) and sets byte 12 to 1 to
        // activate it.
        byte[] f = sent(0x0C, d -> d[10] == 2);
        assertEquals(1, f[12]);

        waitFor("the strip on DCA2", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA2"));
        // activeDcaFlag is zero-based, so DCA2's flag sits at index 1.
        assertEquals(1, gb.activeDcaFlag[1]);
        assertTrue(clicked(act.fadersList.get(1)));
        assertTrue(clicked(act.fadersList.get(7)));
        assertFalse(clicked(act.fadersList.get(0)));
        assertEquals(R.mipmap.big_btn_green, background(act.dcaBtnList.get(1)));
    }

    @Test
    public void stripInDcaModeSendsTheGroupsGainMuteAndSolo() throws Exception {
        chs[1].dca2 = 1;
        chs[7].dca2 = 1;
        openConnected();
        act.dcaBtnList.get(1).performClick();
        waitFor("the strip on DCA2", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA2"));

        // In DCA mode the same drag moves gb.dca2Gain instead of a channel gain.
        raiseBar(act.mainBar.getBar(), 0.9f, 0.5f, () -> gb.dca2Gain > 0);
        int gain = gb.dca2Gain;
        // Frame 0x2A carries the group number at byte 9, the gain at byte 10, and one membership
        // byte per channel from byte 25: bytes 26 and 32 for channels 1 and 7, byte 25 for
        // non-member channel 0.
        byte[] f = sent(0x2A, d -> d[10] == gain);
        assertEquals(2, f[9]);
        assertEquals(1, f[12]);
        assertEquals(1, f[25 + 1]);
        assertEquals(1, f[25 + 7]);
        assertEquals(0, f[25]);
        // The drag must leave the channel's own gain untouched.
        assertEquals(0, chs[2].gain);
        waitFor("the DCA gain shown", () -> text(act.mainBar, R.id.fade_tv_top).equals(StaticData.ChGain[gain] + "dB"));

        act.mainBar.findViewById(R.id.fade_btn_mute).performClick();
        // DCA mute goes out in the same 0x2A frame, with byte 11 set to 1.
        sent(0x2A, d -> d[11] == 1);
        waitFor("the DCA mute shown", () -> background(act.mainBar.findViewById(R.id.fade_btn_mute)) == R.mipmap.big_btn_red);

        MixerTestSupport.idle();
        act.mainBar.findViewById(R.id.fade_btn_solo).performClick();
        // DCA solo uses frame 0x0D, with byte 10 set to 1 and byte 11 holding the group number 2;
        // after the reply only the members show solo.
        f = sent(0x0D, d -> d[10] == 1);
        assertEquals(2, f[11]);
        waitFor("the members soloed", () -> faderFlag(act.fadersList.get(1), "isSolo"));
        assertTrue(faderFlag(act.fadersList.get(7), "isSolo"));
        assertFalse(faderFlag(act.fadersList.get(0), "isSolo"));
    }

    @Test
    public void emptyDcaGoesOutInactiveAndASecondTapLeavesDcaMode() throws Exception {
        openConnected();

        // DCA3 has no members, so the tap shows a toast but still sends 0x0C for group 3 with byte
        // 12 at 0.
        act.dcaBtnList.get(2).performClick();
        assertEquals("This DCA group is not defined", ShadowToast.getTextOfLatestToast());
        assertEquals(0, sent(0x0C, d -> d[10] == 3)[12]);

        // Adding channel 0 to DCA1 before the tap makes that group defined.
        chs[0].dca1 = 1;
        MixerTestSupport.idle();
        act.dcaBtnList.get(0).performClick();
        assertEquals(1, sent(0x0C, d -> d[10] == 1)[12]);
        waitFor("the strip on DCA1", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA1"));

        MixerTestSupport.idle();
        // Tapping the active group again sends byte 12 as 0 and returns the strip to channel 1's
        // label.
        act.dcaBtnList.get(0).performClick();
        sent(0x0C, d -> d[10] == 1 && d[12] == 0);
        waitFor("the strip back on channel 1", () -> text(act.mainBar, R.id.fade_tv_bottom).equals(StaticData.SEL_BOT_TX[0]));
        assertEquals(0, gb.activeDcaFlag[0]);
        assertEquals(R.mipmap.big_btn_off, background(act.dcaBtnList.get(0)));
    }

    @Test
    public void offlineDcaStripDragSetsTheTappedGroupNotTheSelectedChannelsNumber() throws Exception {
        StaticData.CH_POS = 3;
        act = MixerTestSupport.open(AllFadesActivity.class);

        // With CH_POS at 3, a drag that used the selected channel's number would move dca4Gain;
        // tapping button 0 must move dca1Gain and leave channel 3 alone.
        act.dcaBtnList.get(0).performClick();
        raiseBar(act.mainBar.getBar(), 0.9f, 0.5f, () -> gb.dca1Gain > 0 || gb.dca4Gain > 0);

        assertTrue(gb.dca1Gain > 0);
        assertEquals(0, gb.dca4Gain);
        assertEquals(0, chs[3].gain);
    }

    @Test
    public void lrStripMutesAndMovesTheMainBus() throws Exception {
        openConnected();

        // LR is channel index 29, so its mute bit lands at byte 39 (10 + 29) of frame 0x05.
        act.aloneMainBar.findViewById(R.id.main_btn_top).performClick();
        sent(0x05, d -> (d[39] & 0x80) != 0);
        waitFor("the LR mute shown", () -> background(act.aloneMainBar.findViewById(R.id.main_btn_top)) == R.mipmap.big_btn_red);

        raiseBar(act.aloneMainBar.getBar(), 0.9f, 0.5f, () -> chs[29].gain > 0);
        // Touching the LR bar also selects it: frame 0x21 carries 30, the one-based number of
        // index 29.
        assertEquals(30, sent(0x21, d -> d[10] == 2)[11]);
        int gain = chs[29].gain;
        // The mute set above is still on, so the gain byte reads 0x80 plus the gain.
        assertEquals(0x80 | gain, sent(0x05, d -> (d[39] & 0x7f) == gain)[39] & 0xff);
        waitFor("the LR gain shown", () -> text(act.aloneMainBar, R.id.main_tv_top).equals(StaticData.ChGain[gain] + "dB"));
        assertEquals(29, StaticData.CH_POS);
    }

    @Test
    public void offlineLongFaderAndDcaSetupButtonsOpenTheirScreens() {
        act = MixerTestSupport.open(AllFadesActivity.class);

        // Offline, each button sets its own ActFlag value, 1 or 2, and starts its activity at
        // once.
        act.btnLFader.performClick();
        assertEquals(1, StaticData.ActFlag);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        MixerTestSupport.idle();
        act.btnDcaEnter.performClick();
        assertEquals(2, StaticData.ActFlag);
        assertEquals(DCASmallFaderActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectedLongFaderAndDcaSetupButtonsFollowTheDevicesPageChange() throws Exception {
        StaticData.CH_POS = 4;
        openConnected();

        act.btnLFader.performClick();
        // When connected, the button first sends 0x21 with byte 11 as 5 (CH_POS 4 plus one), and
        // the next activity starts only after the reply, which is why nextStarted polls.
        sent(0x21, d -> d[10] == 1 && d[11] == 5);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        MixerTestSupport.idle();
        act.btnDcaEnter.performClick();
        sent(0x21, d -> d[10] == 13);
        assertEquals(DCASmallFaderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void openConnected() {
        act = openConnectedOverMain(AllFadesActivity.class);
    }

    private Intent nextStarted() {
        // peek leaves the intent queued; get then takes it, so a later call sees the next one.
        waitFor("a started activity", () -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    private static boolean clicked(SmallFaderConstraint fader) {
        return faderFlag(fader, "clickFlag");
    }

    /** SmallFader keeps its click, mute and solo state in fields only its onDraw reads. */
    private static boolean faderFlag(SmallFaderConstraint fader, String flag) {
        // The flag sits two levels deep, on the inner fader object, and is read by field name.
        return (Boolean) privateField(privateField(fader, "fader"), flag);
    }
}
