/*
 * Tests for the digital page. Input on/off and gain go out in frame 0x01; output on/off, output
 * gain and the page-wide PRE/POST switch go out in 0x1A. Other checks: the warning in POST mode
 * before an input whose output is on turns on, the channel-map dialog, and offline edits. setUp
 * rewrites the digital fields of the GlobalDatas singleton, because the page draws from them and
 * they carry over between tests. openDigital opens the page through the system shortcut. Connected
 * tests then click, wait for the reply to change the display, and check the last frame sent for
 * that command.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.dialog;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.drawn;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replied;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showFromSystemPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private MainActivity act;

    @Before
    public void setUp() {
        // the stand-in's factory state: PRE, every output off
        gb.digiPostFlag = 1;
        // digBtnPos 0 opens the input view, and both chosen-strip positions start at the first
        // strip.
        gb.digBtnPos = 0;
        gb.digInClickPos = 0;
        gb.digOutClickPos = 0;
        // digOutClicks holds each output's on flag; digOutGains holds each output's gain.
        Arrays.fill(gb.digOutClicks, 0);
        Arrays.fill(gb.digOutGains, 0);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the digital page, reached through the system page's shortcut. */
    private DigitalFragment openDigital(boolean connected) {
        // The activity is kept in act, because the dialog lookups need it.
        act = openMain(connected);
        DigitalFragment dig = showFromSystemPage(act, R.id.btn_digi, DigitalFragment.class);
        // connected, the page draws its input view when the device answers its page request
        waitFor("the input view", () -> background(dig.listAllBtns.get(0)) == R.drawable.clickgradient);
        return dig;
    }

    private static TextView onOff(DigitalFragment dig, int i) {
        // The ON/OFF button inside strip i.
        return dig.listAllBtns.get(i).findViewById(R.id.btn_digi_on_off);
    }

    private static String top(DigitalFragment dig, int i) {
        // The top line shows the strip's gain, such as -30.5dB, or OFF in the output view when the
        // gain is 0.
        return text(dig.listAllBtns.get(i), R.id.tv_top);
    }

    @Test
    public void inputOnOffAndGainGoOutAs01AndTheButtonFollowsTheReply() throws Exception {
        DigitalFragment dig = openDigital(true);
        // Strip 16 is hidden in the input view; it becomes visible once the output view is shown.
        assertEquals(View.INVISIBLE, dig.listAllBtns.get(16).getVisibility());

        click(onOff(dig, 3));
        waitFor("the input reply", () -> onOff(dig, 3).getText().toString().equals("ON"));
        // Byte 9 is input 3 counted from 1. Byte 16 packs the on flag into bit 7 and the gain into
        // the low bits, so on with gain 0 gives 0x80.
        byte[] f = sent(0x01);
        assertEquals(4, f[9]);
        assertEquals((byte) 0x80, f[16]);
        // The click also sent a page request with the strip index at byte 12, which chooses that
        // strip for the bar.
        assertEquals(3, mixer.lastFrame(0x21)[12]);

        // the bar sets the gain of the channel chosen last
        waitFor("channel 4 chosen", () -> background(dig.listAllBtns.get(3)) == R.drawable.clickgradient);
        // Raising the bar to 0.5 gives gain 41, which the reply then shows as -30.5dB.
        raiseBar(drawn(dig.voiceBar), 0.94f, 0.5f, () -> chs[3].digInGain != 0);
        waitFor("the gain reply", () -> top(dig, 3).equals("-30.5dB"));
        // With the strip still on, 0x80 | 41 is 169, which a signed byte holds as -87.
        assertEquals((byte) (0x80 | 41), sent(0x01)[16]);

        click(onOff(dig, 3));
        waitFor("the second reply", () -> onOff(dig, 3).getText().toString().equals("OFF"));
        // Turning the strip off clears bit 7 and leaves the gain: 41.
        assertEquals(41, sent(0x01)[16]);
    }

    @Test
    public void outputsAndAllPrePostGoOutAs1A() throws Exception {
        DigitalFragment dig = openDigital(true);
        click(dig.listBotBtns.get(1));
        waitFor("the output view", () -> dig.listAllBtns.get(16).getVisibility() == View.VISIBLE);
        // The output view is requested with 1 at byte 11 of the page request.
        assertEquals(1, mixer.lastFrame(0x21)[11]);
        // digiPostFlag 1, set in setUp, makes bottom button 3 read PRE.
        assertEquals("PRE", dig.listBotBtns.get(3).getText().toString());

        click(onOff(dig, 20));
        waitFor("the output reply", () -> onOff(dig, 20).getText().toString().equals("ON"));
        // Output 20's on flag goes out in bit 7 of byte 30 of the 0x1A frame.
        assertEquals((byte) 0x80, sent(0x1A)[30]);
        // "ON" shows on the page reply; the 1A reply (gain 0) is taken before the bar moves
        replied(0x1A, d -> d[30] == (byte) 0x80);

        raiseBar(drawn(dig.voiceBar), 0.94f, 0.5f, () -> gb.digOutGains[20] != 0);
        waitFor("the gain reply", () -> top(dig, 20).equals("-30.5dB"));
        // Output gain uses the same packing as inputs: on plus 41 is 0x80 | 41.
        assertEquals((byte) (0x80 | 41), sent(0x1A)[30]);

        // PRE to POST asks first; POST to PRE does not
        click(dig.listBotBtns.get(3));
        waitFor("the post dialog", () -> dialog(act, "alertF") != null);
        click(((ShowAlertFragment) dialog(act, "alertF")).btnOK);
        waitFor("the POST reply", () -> dig.listBotBtns.get(3).getText().toString().equals("POST"));
        // POST goes out as 0 at byte 38 and PRE as 1, matching digiPostFlag's values.
        assertEquals(0, sent(0x1A)[38]);
        click(dig.listBotBtns.get(3));
        waitFor("the PRE reply", () -> dig.listBotBtns.get(3).getText().toString().equals("PRE"));
        assertEquals(1, sent(0x1A)[38]);
    }

    @Test
    public void inputWhoseOutputIsOnInPostModeAsksBeforeItGoesOn() throws Exception {
        // as the device reported it: POST, output 4 on
        gb.digiPostFlag = 0;
        // Output 4 is index 3, the output of input 3, so switching input 3 on while in POST must
        // raise postAlertF.
        gb.digOutClicks[3] = 1;
        DigitalFragment dig = openDigital(true);

        click(onOff(dig, 3));
        waitFor("the post alert", () -> dialog(act, "postAlertF") != null);
        click(((ShowPostAlertFragment) dialog(act, "postAlertF")).btnCancel);
        assertNull(dialog(act, "postAlertF"));
        // Cancel closes the alert and sends no 0x01 frame at all.
        assertNull(mixer.lastFrame(0x01));

        click(onOff(dig, 3));
        waitFor("the post alert", () -> dialog(act, "postAlertF") != null);
        // OK closes the alert and lets the input go on as usual, sending the same frame as an on
        // press without the alert.
        click(((ShowPostAlertFragment) dialog(act, "postAlertF")).btnOK);
        assertNull(dialog(act, "postAlertF"));
        waitFor("the input reply", () -> onOff(dig, 3).getText().toString().equals("ON"));
        byte[] f = sent(0x01);
        assertEquals(4, f[9]);
        assertEquals((byte) 0x80, f[16]);

        // with the output off, or for a stereo pair, it goes on at once
        click(onOff(dig, 24));
        waitFor("the pair's reply", () -> onOff(dig, 24).getText().toString().equals("ON"));
        // Byte 9 is input 24 counted from 1.
        assertEquals(25, sent(0x01)[9]);
        assertNull(dialog(act, "postAlertF"));
    }

    @Test
    public void channelMapShowsTheInputOrOutputMapAndClosesOnItsButton() throws Exception {
        // Offline, because the map dialog needs no reply from the device.
        DigitalFragment dig = openDigital(false);
        click(dig.listBotBtns.get(2));
        waitFor("the map", () -> dialog(act, "mapChF") != null);
        ShowMapFragment map = (ShowMapFragment) dialog(act, "mapChF");
        // In the input view the map shows the inputchannel image.
        assertEquals(R.mipmap.inputchannel, background(map.tvMap));
        click(map.btnClose);
        assertNull(dialog(act, "mapChF"));

        // Switching to the output view first makes the same button show the outputchannel image.
        click(dig.listBotBtns.get(1));
        click(dig.listBotBtns.get(2));
        waitFor("the map", () -> dialog(act, "mapChF") != null);
        assertEquals(R.mipmap.outputchannel, background(((ShowMapFragment) dialog(act, "mapChF")).tvMap));
        click(((ShowMapFragment) dialog(act, "mapChF")).btnClose);
        assertNull(dialog(act, "mapChF"));
    }

    @Test
    public void offlineTheDigitalPageEditsTheModelAndRedrawsAtOnce() throws Exception {
        // Offline, each click writes GlobalDatas or the Channel at once and redraws, so no waitFor
        // is needed before asserting.
        DigitalFragment dig = openDigital(false);
        click(onOff(dig, 5));
        // Input 5's on flag is stored in its Channel's digInOnOff.
        assertEquals(1, chs[5].digInOnOff);
        assertEquals("ON", onOff(dig, 5).getText().toString());
        assertEquals(R.drawable.clickgradient, background(dig.listAllBtns.get(5)));

        // a tap on a strip's face chooses it for the bar
        click(dig.listAllBtns.get(7));
        // digInClickPos records the strip the bar will edit.
        assertEquals(7, gb.digInClickPos);
        raiseBar(drawn(dig.voiceBar), 0.94f, 0.5f, () -> chs[7].digInGain != 0);
        assertEquals("-30.5dB", top(dig, 7));

        click(dig.listBotBtns.get(1));
        // digBtnPos 1 means the output view.
        assertEquals(1, gb.digBtnPos);
        // the outputs' gains, not the inputs'
        assertEquals("OFF", top(dig, 7));
        // Strip 27 exists only in the output view.
        assertEquals(View.VISIBLE, dig.listAllBtns.get(27).getVisibility());
        click(onOff(dig, 27));
        // In the output view, on/off goes to digOutClicks rather than to the Channel.
        assertEquals(1, gb.digOutClicks[27]);
        assertEquals("ON", onOff(dig, 27).getText().toString());

        click(dig.listBotBtns.get(3));
        waitFor("the post dialog", () -> dialog(act, "alertF") != null);
        click(((ShowAlertFragment) dialog(act, "alertF")).btnOK);
        // digiPostFlag 0 means POST, 1 means PRE.
        assertEquals(0, gb.digiPostFlag);
        assertEquals("POST", dig.listBotBtns.get(3).getText().toString());
        click(dig.listBotBtns.get(3));
        assertEquals(1, gb.digiPostFlag);
        assertEquals("PRE", dig.listBotBtns.get(3).getText().toString());
    }
}
