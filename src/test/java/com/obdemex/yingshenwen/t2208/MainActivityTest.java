package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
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
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.ChannelBar;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private volatile int pageReplies;
    private int gainIds;

    @Subscribe
    public void onRecChangePageEvent(RecChangePageEvent event) {
        pageReplies++;
    }

    @Subscribe
    public void onChGainIDEvent(ChGainIDEvent event) {
        gainIds++;
    }

    /** The names the device has not changed: the channel and DCA labels. */
    public static void resetNames() {
        System.arraycopy(StaticData.SEL_All_TX, 0, StaticData.SEL_BOT_TX, 0, StaticData.SEL_BOT_TX.length);
        System.arraycopy(StaticData.DCA_GROUP, 0, StaticData.DCA_GROUP_CHANGE, 0, StaticData.DCA_GROUP.length);
    }

    @Before
    public void setUp() {
        resetNames();
        StaticData.CH_POS = 0;
        StaticData.ActFlag = 0;
        StaticData.ACT_NUM = 0;
        StaticData.FROMDCAACT = false;
        for (Channel c : chs) {
            c.link = 0;
            c.mute = 0;
            c.solo = 0;
            c.gain = 0;
        }
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        MixerTestSupport.tearDown();
    }

    /** The fragment MainActivity shows in its frame. */
    public static Fragment shown(MainActivity act) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** Waits without running the main looper, so no reply of the device is handled meanwhile. */
    public static void poll(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The last frame of this command once it matches, waited for without running the main looper. */
    public static byte[] sentNow(int cmd, Predicate<byte[]> match) throws InterruptedException {
        poll("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null && match.test(mixer.lastFrame(cmd)));
        return mixer.lastFrame(cmd);
    }

    /**
     * Presses the thumb and drags it to the top: the bar takes moves only once its 330 ms hold has
     * passed, so the move is repeated until the app has taken it.
     */
    public static void dragToTop(ChannelBar bar, BooleanSupplier taken) throws InterruptedException {
        float x = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() * 0.9f, 0));
        poll("the drag", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** A tap: ButterKnife's listeners take the next click only after the main looper has run. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static boolean bgIs(View v, int res) {
        return v.getBackground().getConstantState() == v.getResources().getDrawable(res).getConstantState();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Connects once the version request TcpConn sends 1 s after its start has gone out: TcpConn
     * keeps one pending command, and that request would replace a screen's command. A command left
     * pending by an earlier link is dropped first.
     */
    public static void connect() throws Exception {
        TcpConn.getInstance().setHasChangeCommand(false);
        MixerTestSupport.connect();
        waitFor("the version request", () -> mixer.lastFrame(0x2C) != null);
    }

    /**
     * Opens MainActivity connected and waits for the device's answer to its first page request,
     * which the caller counts (RecChangePageEvent).
     */
    public static MainActivity openConnected(BooleanSupplier answered) throws Exception {
        connect();
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        waitFor("the first page reply", answered);
        idle();
        return act;
    }

    private MainActivity openConnected() throws Exception {
        return openConnected(() -> pageReplies > 0);
    }

    private MainActivity openOnAssignPage(boolean connected) throws Exception {
        MainActivity act;
        if (connected) {
            act = openConnected();
            click(act.btnLists.get(0));
            waitFor("assign page", () -> shown(act) instanceof AssignFragment);
        } else {
            act = MixerTestSupport.open(MainActivity.class);
            click(act.btnLists.get(0));
            idle();
        }
        return act;
    }

    @Test
    public void connectedTabSendsPageChangeAndSwitchesOnReply() throws Exception {
        MainActivity act = openConnected();
        assertTrue(shown(act) instanceof LongFaderFragment);

        act.btnLists.get(0).performClick();
        byte[] f = sentNow(0x21, p -> p[10] == 5);
        assertEquals(1, f[11]);
        assertTrue("nothing changes before the device answers", shown(act) instanceof LongFaderFragment);
        waitFor("assign page", () -> shown(act) instanceof AssignFragment);
        assertEquals(View.VISIBLE, act.mainBar.getVisibility());

        // GEQ only for Aux 1-8 and Main: an input asks for PEQ on every press
        StaticData.CH_POS = 3;
        click(act.btnLists.get(2));
        sentNow(0x21, p -> p[10] == 6);
        waitFor("PEQ page", () -> shown(act) instanceof PEQFragment);
        click(act.btnLists.get(2));
        sentNow(0x21, p -> p[10] == 6);
        StaticData.CH_POS = 16;
        click(act.btnLists.get(2));
        f = sentNow(0x21, p -> p[10] == 7);
        assertEquals("Aux1 is GEQ slot 6", 6, f[11]);
        waitFor("GEQ page", () -> shown(act) instanceof GEQFragment);
        assertEquals(16, StaticData.CH_POS);
        assertEquals(View.GONE, act.mainBar.getVisibility());
    }

    @Test
    public void offlineTabsSwitchAtOnceAndGeqOnlyForAuxAndMain() {
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        assertTrue(shown(act) instanceof LongFaderFragment);
        assertEquals(View.GONE, act.mainBar.getVisibility());

        click(act.btnLists.get(1));
        assertTrue(shown(act) instanceof GateFragment);
        assertEquals(View.VISIBLE, act.mainBar.getVisibility());
        click(act.btnLists.get(1));
        assertTrue(shown(act) instanceof CompFragment);

        StaticData.CH_POS = 3;
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof PEQFragment);
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof PEQFragment);
        for (int pos : new int[] {16, 23, 29}) {
            StaticData.CH_POS = pos;
            click(act.btnLists.get(2));
            assertTrue(shown(act) instanceof GEQFragment);
            assertEquals(View.GONE, act.mainBar.getVisibility());
            click(act.btnLists.get(2));
            assertTrue(shown(act) instanceof PEQFragment);
        }
        click(act.btnLists.get(6));
        assertTrue(shown(act) instanceof LongFaderFragment);
    }

    @Test
    public void stepLeftRightSkipsTheLinkedPartner() throws Exception {
        MainActivity act = openOnAssignPage(false);
        chs[4].link = 1;
        chs[5].link = 1;
        StaticData.CH_POS = 3;
        int[] rights = {4, 6};
        for (int pos : rights) {
            click(act.btnRight);
            assertEquals(pos, StaticData.CH_POS);
            assertEquals(StaticData.SEL_BOT_TX[pos], text(act.mainBar, R.id.fade_tv_bottom));
        }
        int[] lefts = {5, 3};
        for (int pos : lefts) {
            click(act.btnLeft);
            assertEquals(pos, StaticData.CH_POS);
        }
        StaticData.CH_POS = 0;
        click(act.btnLeft);
        assertEquals(0, StaticData.CH_POS);
        StaticData.CH_POS = 29;
        click(act.btnRight);
        assertEquals(29, StaticData.CH_POS);

        // the gate page skips the aux block, the GEQ page takes only auxes and main
        click(act.btnLists.get(1));
        StaticData.CH_POS = 15;
        click(act.btnRight);
        assertEquals(24, StaticData.CH_POS);
        click(act.btnLeft);
        assertEquals(15, StaticData.CH_POS);
        StaticData.CH_POS = 23;
        click(act.btnLists.get(2));
        click(act.btnLists.get(2));
        assertTrue(shown(act) instanceof GEQFragment);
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

        dragToTop(act.mainBar.getBar(), () -> mixer.lastFrame(5) != null);
        assertEquals(80, mixer.lastFrame(5)[10]);
        waitFor("gain text", () -> text(act.mainBar, R.id.fade_tv_top).equals(StaticData.ChGain[80] + "dB"));

        mute.performClick();
        byte[] f = sentNow(5, p -> p[10] < 0);
        assertEquals("mute bit with the gain", (byte) (0x80 | 80), f[10]);
        assertTrue("not shown before the reply", bgIs(mute, R.mipmap.big_btn_off));
        waitFor("mute shown", () -> bgIs(mute, R.mipmap.big_btn_red));

        click(solo);
        sentNow(0x0B, p -> p[10] == 1);
        waitFor("solo shown", () -> bgIs(solo, R.mipmap.big_btn_coffe));
        assertEquals(0, mixer.lastFrame(0x0B)[11]);
    }

    @Test
    public void offlineStripEditsTheModelAndItsLinkedPartner() throws Exception {
        MainActivity act = openOnAssignPage(false);
        chs[0].link = 1;
        chs[1].link = 1;
        View mute = act.mainBar.findViewById(R.id.fade_btn_mute);

        click(mute);
        assertEquals(1, chs[0].mute);
        assertEquals(1, chs[1].mute);
        assertTrue(bgIs(mute, R.mipmap.big_btn_red));
        click(act.mainBar.findViewById(R.id.fade_btn_solo));
        assertEquals(1, chs[1].solo);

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
        gainIds = 0;
        dragToTop(act.mainBar.getBar(), () -> gainIds > 0);
        idle();
        assertEquals(1, gainIds);
    }

    @Test
    public void openSelChEventOpensTheDialogOnce() {
        MainActivity act = MixerTestSupport.open(MainActivity.class);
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
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        View gate = act.btnLists.get(1);
        EventBus.getDefault().post(new SaveLoadingEvent(5));
        assertEquals(View.VISIBLE, act.progressBar.getVisibility());
        tap(act, gate);
        assertTrue(shown(act) instanceof LongFaderFragment);

        EventBus.getDefault().post(new SaveLoadingEvent(0));
        assertEquals(View.INVISIBLE, act.progressBar.getVisibility());
        tap(act, gate);
        assertTrue(shown(act) instanceof GateFragment);
    }

    private static void tap(MainActivity act, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        act.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void routingPageForAux1IsAskedAsAux1() throws Exception {
        MainActivity act = openConnected();
        StaticData.CH_POS = 16;
        click(act.btnLists.get(4));
        waitFor("system page", () -> shown(act) instanceof SystemFragment);
        click(act.btnLists.get(4));
        byte[] f = sentNow(0x21, p -> p[10] == 12);
        waitFor("routing page", () -> shown(act) instanceof RoutingFragment);
        assertEquals("AUX1", text(shown(act).getView(), R.id.rout_tv_sel2));
        assertEquals(6, f[11]);
    }
}
