/*
 * Tests of the routing page, opened by pressing the Sys tab twice. A bus dialog picks MAIN, AUX1
 * to 8 or FX1 and 2. Arcs then pick channels whose send level the shared voiceBar sets, and
 * buttons set assign to main and pre/post for one channel or the whole bus. Connected, each action
 * goes out as a 0x21, 0x01, 0x06 or 0x0E frame, and the view follows the reply. Offline, the model
 * and view change at once. An EventBus subscriber collects the exceptions that screen subscribers
 * throw, so a crash in a reply handler fails a test.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.dialog;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.drawn;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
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
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutingFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private MainActivity act;
    /**
     * EventBus reports an exception thrown in a subscriber as a SubscriberExceptionEvent instead
     * of passing it up to the test, so they are gathered here and asserted empty.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() {
        // Routing state lives in the shared model; AUX... selection 1, no arcs chosen and every
        // bus at pre are reset before each test.
        gb.routChPosSel = 1;
        Arrays.fill(gb.routArcClicks, 0);
        Arrays.fill(gb.routPrePostFlag, 0);
        // Registered so that onFailure receives the exception events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        // Records the failing subscriber's simple class name with the throwable, so the assertion
        // message names the screen that failed.
        failures.add(event.causingSubscriber.getClass().getSimpleName() + ": " + event.throwable);
    }

    /** MainActivity with the routing page: the Sys tab pressed twice, as the app goes there. */
    private RoutingFragment openRouting(boolean connected) {
        act = openMain(connected);
        // The first press shows the system page, the second the routing page.
        return showFromSystemPage(act, R.id.btnSys, RoutingFragment.class);
    }

    /** Picks a bus in the bus dialog (its button index: 0 MAIN, 1-4 AUX5-8, 5-8 AUX1-4, 9-10 FX) and presses ENTER. */
    private void chooseBus(RoutingFragment rout, int bus) {
        // Button 11 of the dialog is ENTER, which closes it; the last assertion checks that it
        // did.
        click(rout.btnSel);
        waitFor("the bus dialog", () -> dialog(act, "mapChF") != null);
        RoutSelChFragment sel = (RoutSelChFragment) dialog(act, "mapChF");
        click(sel.listBtns.get(bus));
        click(sel.listBtns.get(11));
        assertNull(dialog(act, "mapChF"));
    }

    private static String arcValue(RoutingFragment rout, int arc) {
        return text(rout.arcLists.get(arc), R.id.arc_tv_value);
    }

    private static String arcPrePost(RoutingFragment rout, int arc) {
        return text(rout.arcLists.get(arc), R.id.arc_btn_prepost);
    }

    private static TextView chButton(RoutingFragment rout, int ch) {
        // Each channel button holds its on/off text in ch_btn_onoff.
        return rout.chBtns.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    @Test
    public void busChoiceAsksTheDeviceAndTheBusViewFollowsItsReply() throws Exception {
        RoutingFragment rout = openRouting(true);
        // The MAIN bus, selected by routChPosSel 1 from setUp, shows the first list.
        assertEquals(View.VISIBLE, rout.listCs.get(0).getVisibility());

        // Button 5 is AUX1; the page asks the device with a 0x21 frame whose bytes 10 to 12 are
        // 12, 6 and 0.
        chooseBus(rout, 5);
        waitFor("the AUX1 view", () -> rout.routTvSel.getText().toString().equals("AUX1"));
        byte[] f = mixer.lastFrame(0x21);
        assertEquals(12, f[10]);
        assertEquals(6, f[11]);
        assertEquals(0, f[12]);
        // routChPosSel is the button index plus one, 6 for AUX1, while selPos keeps the button
        // index 5.
        assertEquals(6, gb.routChPosSel);
        assertEquals(5, rout.selPos);
        // An AUX bus hides the MAIN list and shows the second one.
        assertEquals(View.INVISIBLE, rout.listCs.get(0).getVisibility());
        assertEquals(View.VISIBLE, rout.listCs.get(1).getVisibility());

        // FX buses hide the sends of the FX returns to themselves
        chooseBus(rout, 9);
        waitFor("the FX1 view", () -> rout.routTvSel.getText().toString().equals("FX1"));
        // On FX1, arc 18 is hidden while arc 20 stays visible.
        assertEquals(View.INVISIBLE, rout.arcLists.get(18).getVisibility());
        assertEquals(View.VISIBLE, rout.arcLists.get(20).getVisibility());
    }

    @Test
    public void assignToMainGoesOutAs01AndTheButtonFollowsTheReply() throws Exception {
        RoutingFragment rout = openRouting(true);
        assertEquals("OFF", chButton(rout, 2).getText().toString());

        click(chButton(rout, 2));
        waitFor("the assign reply", () -> chButton(rout, 2).getText().toString().equals("ON"));
        byte[] f = mixer.lastFrame(0x01);
        // The 0x01 frame carries the channel index plus one in byte 9, 3 for button 2, and the
        // assign state in byte 20: 1 on, 0 off.
        assertEquals(3, f[9]);
        assertEquals(1, f[20]);

        click(chButton(rout, 2));
        waitFor("the second reply", () -> chButton(rout, 2).getText().toString().equals("OFF"));
        assertEquals(0, mixer.lastFrame(0x01)[20]);
    }

    @Test
    public void sendLevelsGoOutAs06ForAux1To4AndFxAnd01ForAux5To8() throws Exception {
        RoutingFragment rout = openRouting(true);
        chooseBus(rout, 5);
        waitFor("the AUX1 view", () -> rout.routTvSel.getText().toString().equals("AUX1"));
        // CH3's arc picks the channel the bar sets
        click(rout.arcLists.get(2));
        waitFor("the arc choice", () -> background(rout.arcLists.get(2)) == R.drawable.clickgradient);
        // The arc choice is announced in a 0x21 frame, with the arc index in byte 12.
        assertEquals(2, mixer.lastFrame(0x21)[12]);

        // The bar moves from 94% to 50% until chs[2].mixAux1 is set; the step sent is 41, which
        // the arc shows as "-30.5dB" after the reply.
        raiseBar(drawn(rout.voiceBar), 0.94f, 0.5f, () -> chs[2].mixAux1 != 0);
        waitFor("the level reply", () -> arcValue(rout, 2).equals("-30.5dB"));
        byte[] f = sent(0x06);
        // An AUX1 send is a 0x06 frame with the channel index plus one in byte 9 and the level in
        // byte 10.
        assertEquals(3, f[9]);
        assertEquals(41, f[10]);

        // Button 1 is AUX5; its sends ride in the 0x01 frame instead, with the level in byte 21.
        chooseBus(rout, 1);
        waitFor("the AUX5 view", () -> rout.routTvSel.getText().toString().equals("AUX5"));
        raiseBar(drawn(rout.voiceBar), 0.94f, 0.5f, () -> chs[0].mixAux5 != 0);
        waitFor("the AUX5 level reply", () -> arcValue(rout, 0).equals("-30.5dB"));
        f = sent(0x01);
        assertEquals(1, f[9]);
        assertEquals(41, f[21]);
    }

    @Test
    public void theArcOfALinkedReturnLightsItsPartner() throws Exception {
        chs[24].link = 1;   // CH17/18, arc 16, with CH19/20
        chs[20].link = 1;   // AUX5 with AUX6
        RoutingFragment rout = openRouting(true);
        chooseBus(rout, 5);
        waitFor("the AUX1 view", () -> rout.routTvSel.getText().toString().equals("AUX1"));

        click(rout.arcLists.get(16));
        // Clicking arc 16 must also highlight arc 17, its linked partner.
        waitFor("the partner arc", () -> background(rout.arcLists.get(17)) == R.drawable.clickgradient);
        // USB, the last arc, has no partner arc
        click(rout.arcLists.get(20));
        waitFor("the USB arc", () -> background(rout.arcLists.get(20)) == R.drawable.clickgradient);
        idle();
        // Fails if any subscriber threw while the partner arcs were handled, for example on the
        // USB arc.
        assertTrue(failures.toString(), failures.isEmpty());
    }

    @Test
    public void prePostOfOneChannelAndOfTheWholeBus() throws Exception {
        RoutingFragment rout = openRouting(true);
        chooseBus(rout, 5);
        waitFor("the AUX1 view", () -> rout.routTvSel.getText().toString().equals("AUX1"));
        // Every bus starts at pre, as setUp leaves routPrePostFlag.
        assertEquals("PRE", arcPrePost(rout, 17));

        // CH19/20 is arc 17, channel 25
        click(rout.arcLists.get(17).findViewById(R.id.arc_btn_prepost));
        waitFor("the pre/post reply", () -> arcPrePost(rout, 17).equals("POST"));
        byte[] f = sent(0x06);
        // The pre/post change is a 0x06 frame for channel 25, sent as 26 in byte 9, with POST
        // shown as 1 in byte 16.
        assertEquals(26, f[9]);
        assertEquals(1, f[16]);

        // The bus button names the action it will take, so a bus at pre reads "ALL POST".
        assertEquals("ALL POST", rout.routPrePost.getText().toString());
        click(rout.routPrePost);
        waitFor("the all pre/post reply", () -> rout.routPrePost.getText().toString().equals("ALL PRE"));
        f = sent(0x0E);
        // The whole-bus change is a 0x0E frame: byte 9 is AUX1's routChPosSel 6, and byte 10 is 1;
        // the model keeps it at index 5, the bus button index.
        assertEquals(6, f[9]);
        assertEquals(1, f[10]);
        assertEquals(1, gb.routPrePostFlag[5]);

        // AUX5-8 keep pre/post in bit 7 of the 01 frame
        chooseBus(rout, 2);
        waitFor("the AUX6 view", () -> rout.routTvSel.getText().toString().equals("AUX6"));
        click(rout.arcLists.get(0).findViewById(R.id.arc_btn_prepost));
        waitFor("the AUX6 pre/post reply", () -> arcPrePost(rout, 0).equals("POST"));
        // For AUX6 the POST bit is 0x80 in byte 22 of the 0x01 frame.
        assertEquals((byte) 0x80, sent(0x01)[22]);
    }

    @Test
    public void replyForAChannelWithoutAnArcLeavesTheArcsAlone() throws Exception {
        // Set before opening, so arc 9 starts at step 41, "-30.5dB".
        chs[9].mixAux1 = 41;
        RoutingFragment rout = openRouting(true);
        chooseBus(rout, 5);
        waitFor("the AUX1 view", () -> rout.routTvSel.getText().toString().equals("AUX1"));
        assertEquals("-30.5dB", arcValue(rout, 9));

        // 01 for LR (channel 29) and for AUX2 (channel 17), as the assign page sends them
        for (int ch : new int[] {29, 17}) {
            // Sends assign frames for channels that have no arc on this page; replied waits until
            // the device answers each, with the channel plus one in byte 9.
            TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendAssign(ch));
            replied(0x01, d -> d[9] == ch + 1);
        }
        // the screens draw the replies
        idle();
        assertTrue(failures.toString(), failures.isEmpty());
        // The replies for arc-less channels must leave arc 9's value unchanged.
        assertEquals("-30.5dB", arcValue(rout, 9));
    }

    @Test
    public void offlineTheRoutingPageEditsTheModelAndRedrawsAtOnce() throws Exception {
        RoutingFragment rout = openRouting(false);
        // Offline, assign writes chs[4].assMain and redraws at once.
        click(chButton(rout, 4));
        assertEquals(1, chs[4].assMain);
        assertEquals("ON", chButton(rout, 4).getText().toString());

        // Button 6 is AUX2, which shows the second list without waiting.
        chooseBus(rout, 6);
        assertEquals("AUX2", rout.routTvSel.getText().toString());
        assertEquals(View.VISIBLE, rout.listCs.get(1).getVisibility());

        raiseBar(drawn(rout.voiceBar), 0.94f, 0.5f, () -> chs[0].mixAux2 != 0);
        // The same bar travel gives step 41 here too, so the arc reads "-30.5dB".
        assertEquals("-30.5dB", arcValue(rout, 0));

        click(rout.arcLists.get(16).findViewById(R.id.arc_btn_prepost));
        // Arc 16 belongs to chs[24], so its pre/post flag is the one that changes.
        assertEquals(1, chs[24].mixAux2PrePost);
        assertEquals("POST", arcPrePost(rout, 16));

        click(rout.routPrePost);
        // The whole-bus flag for AUX2 is stored at index 6, its bus button index.
        assertEquals(1, gb.routPrePostFlag[6]);
        assertEquals("ALL PRE", rout.routPrePost.getText().toString());
    }
}
