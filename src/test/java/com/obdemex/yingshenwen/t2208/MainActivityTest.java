/*
 * Checks MainActivity's tab bar, channel stepping and main channel strip, both linked to a
 * MixerStandIn and offline. Linked, a tab press or step sends a command frame and the page changes
 * only once the device's reply is handled. So tests read the sent frame with sentNow, which leaves
 * the main looper alone, and only then wait with waitFor, which runs it. Offline, the page and the
 * Channel model change during the click itself. gainIds counts ChGainIDEvent posts through this
 * instance's registration on the default EventBus, which tearDown replaces along with the rest of
 * the shared state.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.dragToTop;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.follow;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replied;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.replies;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sentNow;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.SaveLoadingEvent;
import com.obdemex.yingshenwen.t2208.fragment.AssignFragment;
import com.obdemex.yingshenwen.t2208.fragment.CompFragment;
import com.obdemex.yingshenwen.t2208.fragment.GEQFragment;
import com.obdemex.yingshenwen.t2208.fragment.GateFragment;
import com.obdemex.yingshenwen.t2208.fragment.LongFaderFragment;
import com.obdemex.yingshenwen.t2208.fragment.PEQFragment;
import com.obdemex.yingshenwen.t2208.fragment.RoutingFragment;
import com.obdemex.yingshenwen.t2208.fragment.SelectChFragment;
import com.obdemex.yingshenwen.t2208.fragment.SystemFragment;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read when JUnit builds the test instance, which it does anew for each test, so every test
     * reads the array after the previous test's reset.
     */
    private final Channel[] chs = GlobalDatas.getInstance().getChs();
    /**
     * ChGainIDEvent posts seen so far; a test sets it to 0 just before the gesture it measures.
     */
    private int gainIds;

    @Subscribe
    public void onChGainIDEvent(ChGainIDEvent event) {
        gainIds++;
    }

    @Before
    public void setUp() {
        // The bus is replaced in tearDown, so this registration lasts for one test only.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** The fragment MainActivity shows in its frame. */
    public static Fragment shown(MainActivity act) {
        // Scans every fragment rather than looking one up by tag, and returns the first one placed
        // in the frame that is not hidden; null when the frame holds none.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static MainActivity openOnAssignPage(boolean connected) {
        MainActivity act = openMain(connected);
        click(act.btnLists.get(0));
        // Linked, the page changes only when the device answers the page request; offline it
        // changes during the click's own looper run, so one idle is enough.
        if (connected) {
            waitFor("assign page", () -> shown(act) instanceof AssignFragment);
        } else {
            idle();
        }
        return act;
    }

    @Test
    public void connectedTabSendsPageChangeAndSwitchesOnReply() throws Exception {
        MainActivity act = openMain(true);
        assertTrue(shown(act) instanceof LongFaderFragment);

        // performClick without running the looper, so the reply cannot be handled before the frame
        // and the unchanged page are checked.
        act.btnLists.get(0).performClick();
        // The assign tab's frame has command 0x21 with 5 in byte 10; byte 11 must be 1.
        byte[] f = sentNow(0x21, p -> p[10] == 5);
        assertEquals(1, f[11]);
        assertTrue("nothing changes before the device answers", shown(act) instanceof LongFaderFragment);
        waitFor("assign page", () -> shown(act) instanceof AssignFragment);
        assertEquals(View.VISIBLE, act.mainBar.getVisibility());

        // GEQ only for Aux 1-8 and Main: an input asks for PEQ on every press
        StaticData.CH_POS = 3;
        click(act.btnLists.get(2));
        byte[] first = sentNow(0x21, p -> p[10] == 6);
        waitFor("PEQ page", () -> shown(act) instanceof PEQFragment);
        // The PEQ reply must be taken before the count below, or the count could miss it and the
        // later wait would pass on this same reply.
        replied(0x21, p -> p[10] == 6);
        // Baseline number of 0x21 replies, so the second press's reply can be told apart from the
        // first.
        int pages = replies(0x21);
        click(act.btnLists.get(2));
        // the second press's own frame and its reply (CH_POS 3) before CH_POS is set
        sentNow(0x21, p -> p != first && p[10] == 6);
        waitFor("the second PEQ reply", () -> replies(0x21) > pages);
        // Set only after the second reply is in, so that reply, made for position 3, cannot switch
        // this page.
        StaticData.CH_POS = 16;
        click(act.btnLists.get(2));
        f = sentNow(0x21, p -> p[10] == 7);
        assertEquals("Aux1 is GEQ slot 6", 6, f[11]);
        waitFor("GEQ page", () -> shown(act) instanceof GEQFragment);
        // CH_POS 16 survives the switch to the GEQ page unchanged.
        assertEquals(16, StaticData.CH_POS);
        assertEquals(View.GONE, act.mainBar.getVisibility());
    }

    @Test
    public void offlineTabsSwitchAtOnceAndGeqOnlyForAuxAndMain() {
        MainActivity act = openMain(false);
        assertTrue(shown(act) instanceof LongFaderFragment);
        assertEquals(View.GONE, act.mainBar.getVisibility());

        // Tab 1 alternates: the first press shows the gate page, the next one the compressor page.
        click(act.btnLists.get(1));
        assertTrue(shown(act) instanceof GateFragment);
        assertEquals(View.VISIBLE, act.mainBar.getVisibility());
        click(act.btnLists.get(1));
        assertTrue(shown(act) instanceof CompFragment);

        // Position 3 lies outside the aux block, so repeated presses of tab 2 stay on PEQ.
        StaticData.CH_POS = 3;
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof PEQFragment);
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof PEQFragment);
        // 16 and 23 are the first and last aux positions in these tests and 29 the last position;
        // for each, tab 2 alternates between GEQ, with the strip hidden, and PEQ.
        for (int pos : new int[] {16, 23, 29}) {
            StaticData.CH_POS = pos;
            click(act.btnLists.get(2));
            assertTrue(shown(act) instanceof GEQFragment);
            assertEquals(View.GONE, act.mainBar.getVisibility());
            click(act.btnLists.get(2));
            assertTrue(shown(act) instanceof PEQFragment);
        }
        // Tab 6 goes back to the long fader page.
        click(act.btnLists.get(6));
        assertTrue(shown(act) instanceof LongFaderFragment);
    }

    @Test
    public void stepLeftRightSkipsTheLinkedPartner() throws Exception {
        MainActivity act = openOnAssignPage(false);
        // Channels 4 and 5 are linked and stepped over as one stop. Right from 3 gives 4, then 6;
        // left from 6 gives 5, then 3. So the partner nearer the direction of travel is the one
        // landed on.
        chs[4].link = 1;
        chs[5].link = 1;
        StaticData.CH_POS = 3;
        int[] rights = {4, 6};
        for (int pos : rights) {
            click(act.btnRight);
            assertEquals(pos, StaticData.CH_POS);
            // The strip shows the SEL_BOT_TX label of the new CH_POS.
            assertEquals(StaticData.SEL_BOT_TX[pos], text(act.mainBar, R.id.fade_tv_bottom));
        }
        int[] lefts = {5, 3};
        for (int pos : lefts) {
            click(act.btnLeft);
            assertEquals(pos, StaticData.CH_POS);
        }
        // At the ends of the range a step changes nothing: left at 0 stays 0, right at 29 stays
        // 29.
        StaticData.CH_POS = 0;
        click(act.btnLeft);
        assertEquals(0, StaticData.CH_POS);
        StaticData.CH_POS = 29;
        click(act.btnRight);
        assertEquals(29, StaticData.CH_POS);

        // the gate page skips the aux block, the GEQ page takes only auxes and main
        click(act.btnLists.get(1));
        // On the gate page, right from 15 jumps over 16 to 23 to reach 24, and left from 24 comes
        // back to 15.
        StaticData.CH_POS = 15;
        click(act.btnRight);
        assertEquals(24, StaticData.CH_POS);
        click(act.btnLeft);
        assertEquals(15, StaticData.CH_POS);
        StaticData.CH_POS = 23;
        // From the gate page the first press of tab 2 opens PEQ; the second switches to GEQ
        // because 23 is an aux position.
        click(act.btnLists.get(2));
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof GEQFragment);
        // GEQ stepping goes from the last aux, 23, straight to 29 and back.
        click(act.btnRight);
        assertEquals(29, StaticData.CH_POS);
        click(act.btnLeft);
        assertEquals(23, StaticData.CH_POS);
    }

    @Test
    public void connectedStepAsksForTheNextChannelAndShowsItOnReply() throws Exception {
        MainActivity act = openOnAssignPage(true);
        chs[4].link = 1;
        chs[5].link = 1;
        StaticData.CH_POS = 4;
        // From 4, linked with 5, the right step's frame has 5 in byte 10 and 7 in byte 11. The
        // strip keeps showing CH1 until the reply is handled; then it shows CH7 and CH_POS is 6.
        act.btnRight.performClick();
        byte[] f = sentNow(0x21, p -> p[11] == 7);
        assertEquals(5, f[10]);
        assertEquals("CH1", text(act.mainBar, R.id.fade_tv_bottom));
        waitFor("the strip on CH7", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("CH7"));
        assertEquals(6, StaticData.CH_POS);
    }

    @Test
    public void mainStripFaderMuteAndSoloAreSentAndShownOnReply() throws Exception {
        MainActivity act = openOnAssignPage(true);
        View mute = act.mainBar.findViewById(R.id.fade_btn_mute);
        View solo = act.mainBar.findViewById(R.id.fade_btn_solo);

        // dragToTop waits without the looper, so the evidence the drag was taken is the mixer's
        // last frame with command 5; the top of the bar gives 80 in byte 10.
        dragToTop(act.mainBar.getBar(), () -> mixer.lastFrame(5) != null);
        assertEquals(80, mixer.lastFrame(5)[10]);
        // The gain text is ChGain[80] followed by "dB", shown only once the device's reply is
        // handled.
        waitFor("gain text", () -> text(act.mainBar, R.id.fade_tv_top).equals(StaticData.ChGain[80] + "dB"));

        mute.performClick();
        // Mute travels as the high bit of the gain byte. 0x80 | 80 = 0xD0, which is -48 as a
        // signed byte, hence the match on a negative byte 10.
        byte[] f = sentNow(5, p -> p[10] < 0);
        assertEquals("mute bit with the gain", (byte) (0x80 | 80), f[10]);
        assertTrue("not shown before the reply", background(mute) == R.mipmap.big_btn_off);
        waitFor("mute shown", () -> background(mute) == R.mipmap.big_btn_red);

        // click runs the looper; the solo frame has command 0x0B with 1 in byte 10 and 0 in byte
        // 11.
        click(solo);
        sentNow(0x0B, p -> p[10] == 1);
        waitFor("solo shown", () -> background(solo) == R.mipmap.big_btn_coffe);
        assertEquals(0, mixer.lastFrame(0x0B)[11]);
    }

    @Test
    public void allFadersAndLongBringTheSameMainScreenBackWhoseMuteTogglesOnce() throws Exception {
        MainActivity act = openMain(true);
        click(act.btnLists.get(5));
        // Tab 5 starts AllFadesActivity; follow pauses and stops MainActivity and returns the new
        // screen.
        AllFadesActivity allFades = (AllFadesActivity) follow(act);
        click(allFades.btnLFader);
        // assertSame holds only through follow's singleInstance path, where the living
        // MainActivity is brought back instead of being rebuilt.
        assertSame(act, follow(allFades));

        click(act.btnLists.get(0));
        waitFor("assign page", () -> shown(act) instanceof AssignFragment);
        View mute = act.mainBar.findViewById(R.id.fade_btn_mute);
        click(mute);
        int ch = StaticData.CH_POS;
        // This mute frame carries each channel at byte 10 + channel, so the current channel's byte
        // turns negative when its mute bit is set.
        sentNow(5, p -> p[10 + ch] < 0);
        waitFor("mute shown", () -> background(mute) == R.mipmap.big_btn_red);
        // A mute applied twice would leave the model at 0; 1 shows the press reached the model
        // once, although the strip screen was shown twice.
        assertEquals(1, chs[ch].mute);
    }

    @Test
    public void offlineStripEditsTheModelAndItsLinkedPartner() throws Exception {
        MainActivity act = openOnAssignPage(false);
        // Offline, edits on channel 0 are copied to its linked partner, channel 1.
        chs[0].link = 1;
        chs[1].link = 1;
        View mute = act.mainBar.findViewById(R.id.fade_btn_mute);

        click(mute);
        assertEquals(1, chs[0].mute);
        assertEquals(1, chs[1].mute);
        assertTrue(background(mute) == R.mipmap.big_btn_red);
        click(act.mainBar.findViewById(R.id.fade_btn_solo));
        assertEquals(1, chs[1].solo);

        // Offline the drag writes the model directly, so a non-zero gain on channel 0 shows it was
        // taken; both channels then hold 80.
        dragToTop(act.mainBar.getBar(), () -> chs[0].gain != 0);
        assertEquals(80, chs[0].gain);
        assertEquals(80, chs[1].gain);
        assertEquals(StaticData.ChGain[80] + "dB", text(act.mainBar, R.id.fade_tv_top));
    }

    @Test
    public void oneGainStepReachesTheHandlersOnceWhateverStripsAreAlive() throws Exception {
        MainActivity act = openOnAssignPage(false);
        // the DCA screen's strip stays registered too, as when the user has been there
        MixerTestSupport.open(DCAActivity.class);
        // Reset after DCAActivity has opened, so only posts caused by the drag are counted.
        gainIds = 0;
        dragToTop(act.mainBar.getBar(), () -> gainIds > 0);
        // Lets any second post still queued on the looper arrive before counting.
        idle();
        assertEquals(1, gainIds);
    }

    @Test
    public void openSelChEventOpensTheDialogOnce() {
        MainActivity act = openMain(false);
        // Two posts, with the looper run after each, so the second sees the first dialog already
        // committed; exactly one SelectChFragment may exist, under tag selectChF.
        EventBus.getDefault().post(new OpenSelChEvent(0));
        idle();
        EventBus.getDefault().post(new OpenSelChEvent(0));
        idle();
        assertTrue(act.getSupportFragmentManager().findFragmentByTag("selectChF") instanceof SelectChFragment);
        long dialogs = act.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectChFragment).count();
        assertEquals(1, dialogs);
    }

    @Test
    public void loadingOverlayBlocksTouchesUntilSaveLoadingEvent() {
        MainActivity act = openMain(false);
        View gate = act.btnLists.get(1);
        // SaveLoadingEvent(5) shows the progress bar. tap then sends real touches through the
        // activity, where the overlay can take them; performClick would go straight to the button.
        EventBus.getDefault().post(new SaveLoadingEvent(5));
        assertEquals(View.VISIBLE, act.progressBar.getVisibility());
        tap(act, gate);
        assertTrue(shown(act) instanceof LongFaderFragment);

        // SaveLoadingEvent(0) hides the bar again, and the same tap now reaches the gate tab.
        EventBus.getDefault().post(new SaveLoadingEvent(0));
        assertEquals(View.INVISIBLE, act.progressBar.getVisibility());
        tap(act, gate);
        assertTrue(shown(act) instanceof GateFragment);
    }

    private static void tap(MainActivity act, View v) {
        // Window coordinates of the view's corner, turned into its centre for both events.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up is stamped 10 ms after the down; idle then runs whatever the click queued.
        act.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void routingPageForAux1IsAskedAsAux1() throws Exception {
        MainActivity act = openMain(true);
        StaticData.CH_POS = 16;
        // The first press of tab 4 shows the system page; a second press asks for routing, with 12
        // in byte 10.
        click(act.btnLists.get(4));
        waitFor("system page", () -> shown(act) instanceof SystemFragment);
        click(act.btnLists.get(4));
        byte[] f = sentNow(0x21, p -> p[10] == 12);
        waitFor("routing page", () -> shown(act) instanceof RoutingFragment);
        assertEquals("AUX1", text(shown(act).getView(), R.id.rout_tv_sel2));
        // For CH_POS 16 the routing request has 6 in byte 11, the same slot the GEQ request uses
        // for Aux1, and the page labels it AUX1.
        assertEquals(6, f[11]);
    }
}
