package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.view.SmallFaderConstraint;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllFadesActivityTest {
    private GlobalDatas gb;
    private Channel[] chs;
    private AllFadesActivity act;

    @Before
    public void setUp() {
        gb = GlobalDatas.getInstance();
        chs = gb.getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(gb.defEQNum);
        }
        gb.Lock = 0;
        gb.pageIndex = 5;
        gb.groupBtnPos = 0;
        Arrays.fill(gb.activeDcaFlag, 0);
        Arrays.fill(gb.dcaSoloStatus, 0);
        gb.dca1Gain = gb.dca2Gain = gb.dca3Gain = gb.dca4Gain = gb.dca5Gain = gb.dca6Gain = 0;
        gb.dca1Mute = gb.dca2Mute = gb.dca3Mute = gb.dca4Mute = gb.dca5Mute = gb.dca6Mute = 0;
        StaticData.CH_POS = 0;
        StaticData.ActFlag = 0;
        StaticData.DCA_GROUP_CHANGE = StaticData.DCA_GROUP.clone();
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
        // the screen never unregisters itself; a destroyed one must not answer later tests' events
        if (act != null && EventBus.getDefault().isRegistered(act)) {
            EventBus.getDefault().unregister(act);
        }
    }

    @Test
    public void smallFaderClickAsksTheDeviceAndTheStripFollowsItsReply() throws Exception {
        chs[5].gain = 40;
        openConnected();

        act.fadersList.get(5).performClick();
        assertEquals("OFF", text(act.mainBar, R.id.fade_tv_top));
        byte[] f = frame(0x21, d -> d[10] == 2);
        assertEquals(6, f[11]);

        waitFor("the strip on channel 6", () -> text(act.mainBar, R.id.fade_tv_top).equals("-31.5dB"));
        assertEquals(StaticData.SEL_BOT_TX[5], text(act.mainBar, R.id.fade_tv_bottom));
        assertTrue(clicked(act.fadersList.get(5)));
        assertFalse(clicked(act.fadersList.get(0)));
    }

    @Test
    public void offlineSmallFaderClickRedrawsTheStripAtOnce() throws Exception {
        chs[5].gain = 40;
        act = MixerTestSupport.open(AllFadesActivity.class);

        act.fadersList.get(5).performClick();

        assertEquals(5, StaticData.CH_POS);
        assertEquals("-31.5dB", text(act.mainBar, R.id.fade_tv_top));
        assertEquals(StaticData.SEL_BOT_TX[5], text(act.mainBar, R.id.fade_tv_bottom));
        assertTrue(clicked(act.fadersList.get(5)));
        assertFalse(clicked(act.fadersList.get(0)));
    }

    @Test
    public void stripGainMuteAndSoloGoOutForTheChannelAndItsLinkedPartner() throws Exception {
        StaticData.CH_POS = 2;
        chs[2].link = 1;
        openConnected();

        drag(act.mainBar.getBar(), () -> chs[2].gain > 0);
        int gain = chs[2].gain;
        byte[] f = frame(0x05, d -> d[12] == gain);
        assertEquals(gain, f[13]);
        assertEquals(0, f[14]);
        String gainText = StaticData.ChGain[gain] + "dB";
        waitFor("the gain shown", () -> text(act.mainBar, R.id.fade_tv_top).equals(gainText));
        assertEquals(gainText, text(act.fadersList.get(3), R.id.smallfader_tv_top));

        act.mainBar.findViewById(R.id.fade_btn_mute).performClick();
        f = frame(0x05, d -> (d[12] & 0x80) != 0);
        assertEquals(0x80 | gain, f[13] & 0xff);
        waitFor("the mute shown", () -> background(act.mainBar, R.id.fade_btn_mute) == R.mipmap.big_btn_red);
        assertTrue(faderFlag(act.fadersList.get(3), "isMute"));

        MixerTestSupport.idle();
        act.mainBar.findViewById(R.id.fade_btn_solo).performClick();
        f = frame(0x0B, d -> d[12] == 1);
        assertEquals(1, f[13]);
        waitFor("the solo shown", () -> background(act.mainBar, R.id.fade_btn_solo) == R.mipmap.big_btn_coffe);
        assertTrue(faderFlag(act.fadersList.get(3), "isSolo"));
        assertFalse(faderFlag(act.fadersList.get(4), "isSolo"));
    }

    @Test
    public void dcaButtonActivatesTheGroupAndTheReplyShowsItsMembers() throws Exception {
        chs[1].dca2 = 1;
        chs[7].dca2 = 1;
        openConnected();

        act.dcaBtnList.get(1).performClick();
        byte[] f = frame(0x0C, d -> d[10] == 2);
        assertEquals(1, f[12]);

        waitFor("the strip on DCA2", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA2"));
        assertEquals(1, gb.activeDcaFlag[1]);
        assertTrue(clicked(act.fadersList.get(1)));
        assertTrue(clicked(act.fadersList.get(7)));
        assertFalse(clicked(act.fadersList.get(0)));
        assertEquals(R.mipmap.big_btn_green, shadowOf(act.dcaBtnList.get(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void stripInDcaModeSendsTheGroupsGainMuteAndSolo() throws Exception {
        chs[1].dca2 = 1;
        chs[7].dca2 = 1;
        openConnected();
        act.dcaBtnList.get(1).performClick();
        waitFor("the strip on DCA2", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA2"));

        drag(act.mainBar.getBar(), () -> gb.dca2Gain > 0);
        int gain = gb.dca2Gain;
        byte[] f = frame(0x2A, d -> d[10] == gain);
        assertEquals(2, f[9]);
        assertEquals(1, f[12]);
        assertEquals(1, f[25 + 1]);
        assertEquals(1, f[25 + 7]);
        assertEquals(0, f[25]);
        assertEquals(0, chs[2].gain);
        waitFor("the DCA gain shown", () -> text(act.mainBar, R.id.fade_tv_top).equals(StaticData.ChGain[gain] + "dB"));

        act.mainBar.findViewById(R.id.fade_btn_mute).performClick();
        frame(0x2A, d -> d[11] == 1);
        waitFor("the DCA mute shown", () -> background(act.mainBar, R.id.fade_btn_mute) == R.mipmap.big_btn_red);

        MixerTestSupport.idle();
        act.mainBar.findViewById(R.id.fade_btn_solo).performClick();
        f = frame(0x0D, d -> d[10] == 1);
        assertEquals(2, f[11]);
        waitFor("the members soloed", () -> faderFlag(act.fadersList.get(1), "isSolo"));
        assertTrue(faderFlag(act.fadersList.get(7), "isSolo"));
        assertFalse(faderFlag(act.fadersList.get(0), "isSolo"));
    }

    @Test
    public void emptyDcaGoesOutInactiveAndASecondTapLeavesDcaMode() throws Exception {
        openConnected();

        act.dcaBtnList.get(2).performClick();
        assertEquals("This DCA group is not defined", ShadowToast.getTextOfLatestToast());
        assertEquals(0, frame(0x0C, d -> d[10] == 3)[12]);

        chs[0].dca1 = 1;
        MixerTestSupport.idle();
        act.dcaBtnList.get(0).performClick();
        assertEquals(1, frame(0x0C, d -> d[10] == 1)[12]);
        waitFor("the strip on DCA1", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("DCA1"));

        MixerTestSupport.idle();
        act.dcaBtnList.get(0).performClick();
        frame(0x0C, d -> d[10] == 1 && d[12] == 0);
        waitFor("the strip back on channel 1", () -> text(act.mainBar, R.id.fade_tv_bottom).equals(StaticData.SEL_BOT_TX[0]));
        assertEquals(0, gb.activeDcaFlag[0]);
        assertEquals(R.mipmap.big_btn_off, shadowOf(act.dcaBtnList.get(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void offlineDcaStripDragSetsTheTappedGroupNotTheSelectedChannelsNumber() throws Exception {
        StaticData.CH_POS = 3;
        act = MixerTestSupport.open(AllFadesActivity.class);

        act.dcaBtnList.get(0).performClick();
        drag(act.mainBar.getBar(), () -> gb.dca1Gain > 0 || gb.dca4Gain > 0);

        assertTrue(gb.dca1Gain > 0);
        assertEquals(0, gb.dca4Gain);
        assertEquals(0, chs[3].gain);
    }

    @Test
    public void lrStripMutesAndMovesTheMainBus() throws Exception {
        openConnected();

        act.aloneMainBar.findViewById(R.id.main_btn_top).performClick();
        frame(0x05, d -> (d[39] & 0x80) != 0);
        waitFor("the LR mute shown", () -> background(act.aloneMainBar, R.id.main_btn_top) == R.mipmap.big_btn_red);

        drag(act.aloneMainBar.getBar(), () -> chs[29].gain > 0);
        assertEquals(30, frame(0x21, d -> d[10] == 2)[11]);
        int gain = chs[29].gain;
        assertEquals(0x80 | gain, frame(0x05, d -> (d[39] & 0x7f) == gain)[39] & 0xff);
        waitFor("the LR gain shown", () -> text(act.aloneMainBar, R.id.main_tv_top).equals(StaticData.ChGain[gain] + "dB"));
        assertEquals(29, StaticData.CH_POS);
    }

    @Test
    public void offlineLongFaderAndDcaSetupButtonsOpenTheirScreens() {
        act = MixerTestSupport.open(AllFadesActivity.class);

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
        frame(0x21, d -> d[10] == 1 && d[11] == 5);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        MixerTestSupport.idle();
        act.btnDcaEnter.performClick();
        frame(0x21, d -> d[10] == 13);
        assertEquals(DCASmallFaderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** MainActivity stays under this screen in the app and routes the device's page replies. */
    private void openConnected() throws Exception {
        int chPos = StaticData.CH_POS;
        MixerTestSupport.connect();
        // the link sends one command at a time and the version request 1 s after start takes the slot
        waitFor("the version request", () -> mixer.lastFrame(0x2C) != null);
        MixerTestSupport.open(MainActivity.class);
        waitFor("MainActivity's first page", () -> gb.pageIndex == 1);
        StaticData.CH_POS = chPos;
        act = MixerTestSupport.open(AllFadesActivity.class);
        // MainActivity asks the activity manager which screen is on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(act, AllFadesActivity.class);
        shadowOf((ActivityManager) act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private static byte[] frame(int cmd, Predicate<byte[]> match) {
        waitFor("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null && match.test(mixer.lastFrame(cmd)));
        return mixer.lastFrame(cmd);
    }

    private Intent nextStarted() {
        waitFor("a started activity", () -> shadowOf(act).peekNextStartedActivity() != null);
        return shadowOf(act).getNextStartedActivity();
    }

    /** Holds a bar's thumb, then moves it up until the bar takes the move (it waits about 300 ms). */
    private static void drag(View bar, BooleanSupplier taken) {
        float x = bar.getWidth() / 2f;
        float from = bar.getHeight() * 0.9f;
        float to = bar.getHeight() * 0.5f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        waitFor("the drag taken", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int background(View parent, int id) {
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static boolean clicked(SmallFaderConstraint fader) {
        return faderFlag(fader, "clickFlag");
    }

    /** SmallFader keeps its click, mute and solo state in fields only its onDraw reads. */
    private static boolean faderFlag(SmallFaderConstraint fader, String flag) {
        return (Boolean) field(field(fader, "fader"), flag);
    }

    private static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
