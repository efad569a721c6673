package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.fragment.PresetFragment;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DCAActivityTest {
    private GlobalDatas gb;
    private Channel[] chs;
    private DCAActivity act;

    @Before
    public void setUp() {
        gb = GlobalDatas.getInstance();
        chs = gb.getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(gb.defEQNum);
        }
        gb.Lock = 0;
        gb.pageIndex = 5;
        Arrays.fill(gb.activeDcaFlag, 0);
        gb.dca1Gain = gb.dca2Gain = gb.dca3Gain = gb.dca4Gain = gb.dca5Gain = gb.dca6Gain = 0;
        StaticData.CH_POS = 0;
        StaticData.ActFlag = 0;
        StaticData.FROMDCAACT = false;
        StaticData.DCA_GROUP_CHANGE = StaticData.DCA_GROUP.clone();
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    @Test
    public void dcaBarDragSends2AAndTheReplySelectsTheBar() throws Exception {
        chs[0].dca3 = 1;
        openConnected();
        View bar = act.dcaTopBars.get(2).findViewById(R.id.dca_aux_top_voice);

        drag(bar, () -> gb.dca3Gain > 0);
        assertEquals(3, frame(0x21, d -> d[10] == 26)[11]);
        int gain = gb.dca3Gain;
        byte[] f = frame(0x2A, d -> d[10] == gain);
        assertEquals(3, f[9]);
        assertEquals(1, f[25]);
        assertEquals(0, f[26]);
        assertEquals("DCA3", new String(f, 13, 4));

        waitFor("DCA3 selected", () -> selected(act.dcaTopBars.get(2), R.id.cs_dca_aux_dca_top));
        assertFalse(selected(act.dcaTopBars.get(0), R.id.cs_dca_aux_dca_top));
    }

    @Test
    public void emptyDcaBarSaysSoAndDoesNotMove() throws Exception {
        chs[0].dca3 = 1;
        openConnected();
        View empty = act.dcaTopBars.get(0).findViewById(R.id.dca_aux_top_voice);
        float x = empty.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();

        empty.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, empty.getHeight() * 0.94f, 0));
        assertEquals("This Dca group is not defined", ShadowToast.getTextOfLatestToast());
        // a full drag elsewhere outlasts the hold delay of the empty bar too
        drag(act.dcaTopBars.get(2).findViewById(R.id.dca_aux_top_voice), () -> gb.dca3Gain > 0);
        empty.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, empty.getHeight() * 0.5f, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, empty.getHeight() * 0.5f, 0));

        assertEquals(0, gb.dca1Gain);
        assertEquals(3, frame(0x2A, d -> d[9] != 0)[9]);
    }

    @Test
    public void auxBarDragSendsItsGainAndTheReplySelectsIt() throws Exception {
        openConnected();

        drag(act.dcaBotBars.get(1).findViewById(R.id.dca_aux_bot_voice), () -> chs[17].gain > 0);
        assertEquals(18, frame(0x21, d -> d[10] == 26)[11]);
        int gain = chs[17].gain;
        byte[] f = frame(0x05, d -> d[10 + 17] == gain);
        assertEquals(0, f[10 + 16]);

        waitFor("Aux 2 selected", () -> selected(act.dcaBotBars.get(1), R.id.cs_dca_aux_aux_top));
        assertFalse(selected(act.dcaBotBars.get(0), R.id.cs_dca_aux_aux_top));
    }

    @Test
    public void lrBarDragSendsTheMainGainAndShowsTheReply() throws Exception {
        openConnected();

        drag(act.mainBar.getBar(), () -> chs[29].gain > 0);
        int gain = chs[29].gain;
        frame(0x05, d -> d[39] == gain);

        String shown = StaticData.ChGain[gain] + "dB";
        waitFor("the LR gain shown", () -> ((TextView) act.mainBar.findViewById(R.id.dca_main_tv_top)).getText().toString().equals(shown));
    }

    @Test
    public void sysOpensTheSystemPage() throws Exception {
        act = MixerTestSupport.open(DCAActivity.class);
        act.findViewById(R.id.matix_btn_sys).performClick();
        assertEquals(2, StaticData.ActFlag);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        MixerTestSupport.tearDown();

        StaticData.CH_POS = 4;
        openConnected();
        act.findViewById(R.id.matix_btn_sys).performClick();
        assertEquals(5, frame(0x21, d -> d[10] == 9)[11]);
        waitFor("MainActivity started", () -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sceneAsksFirstThenOpensThePresetPage() {
        act = MixerTestSupport.open(DCAActivity.class);

        act.findViewById(R.id.btn_scene).performClick();
        dialog().getDialog().findViewById(R.id.restore_btn_cancel).performClick();
        MixerTestSupport.idle();
        assertNull(shadowOf(act).getNextStartedActivity());

        act.findViewById(R.id.btn_scene).performClick();
        dialog().getDialog().findViewById(R.id.restore_btn_ok).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(StaticData.FROMDCAACT);

        MainActivity main = MixerTestSupport.open(MainActivity.class);
        Fragment preset = main.getSupportFragmentManager().findFragmentByTag(PresetFragment.class.getName());
        assertNotNull(preset);
        assertFalse(preset.isHidden());
        assertFalse(StaticData.FROMDCAACT);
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
        act = MixerTestSupport.open(DCAActivity.class);
        // MainActivity asks the activity manager which screen is on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(act, DCAActivity.class);
        shadowOf((ActivityManager) act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    private DialogFragment dialog() {
        MixerTestSupport.idle();
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("restoreScenAlertF");
        assertNotNull("the restore dialog shown", f);
        return f;
    }

    private static byte[] frame(int cmd, Predicate<byte[]> match) {
        waitFor("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null && match.test(mixer.lastFrame(cmd)));
        return mixer.lastFrame(cmd);
    }

    private static boolean selected(View bar, int topId) {
        View top = bar.findViewById(topId);
        return top.getBackground() != null && shadowOf(top.getBackground()).getCreatedFromResId() == R.mipmap.aux_select;
    }

    /** Holds a bar's thumb, then moves it up until the bar takes the move (it waits about 300 ms). */
    private static void drag(View bar, BooleanSupplier taken) {
        float x = bar.getWidth() / 2f;
        float from = bar.getHeight() * 0.94f;
        float to = bar.getHeight() * 0.5f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        waitFor("the drag taken", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, to, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, to, 0));
    }
}
