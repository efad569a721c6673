/*
 * Robolectric tests of the DCA screen, which has DCA bars on top, Aux bars below and an LR bar.
 * Connected tests drag a bar, check the frame it sent by byte offset, then wait for the reply to
 * select the bar or show its gain. Offline tests check the navigation buttons, and two tests
 * follow hand-offs to and from MainActivity.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.follow;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openConnectedOverMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.obdemex.yingshenwen.t2208.fragment.SystemFragment;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DCAActivityTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private DCAActivity act;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    @Test
    public void dcaBarDragSends2AAndTheReplySelectsTheBar() throws Exception {
        // Bar index 2 is DCA3, which needs a member (channel 0 here) or it refuses to move.
        chs[0].dca3 = 1;
        openConnected();
        View bar = act.dcaTopBars.get(2).findViewById(R.id.dca_aux_top_voice);

        // Starts at 94% of the bar's height, near its bottom, and drags up to the middle.
        raiseBar(bar, 0.94f, 0.5f, () -> gb.dca3Gain > 0);
        // Frame 0x21 with byte 10 equal to 26 names the touched bar by number: 3 for the third DCA
        // bar.
        assertEquals(3, sent(0x21, d -> d[10] == 26)[11]);
        int gain = gb.dca3Gain;
        byte[] f = sent(0x2A, d -> d[10] == gain);
        // Group 3 is at byte 9, and membership starts at byte 25: channel 0 in, channel 1 out. The
        // group's name follows as ASCII from byte 13.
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
        // The touch on the empty DCA1 bar is sent by hand so its down, move and up can be spread
        // around another drag.
        float x = empty.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();

        empty.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, empty.getHeight() * 0.94f, 0));
        assertEquals("This Dca group is not defined", ShadowToast.getTextOfLatestToast());
        // a full drag elsewhere outlasts the hold delay of the empty bar too
        raiseBar(act.dcaTopBars.get(2).findViewById(R.id.dca_aux_top_voice), 0.94f, 0.5f, () -> gb.dca3Gain > 0);
        // Move and up arrive after the hold delay, yet the bar must still ignore them, leaving
        // dca1Gain at 0 and the only 2A frame for group 3.
        empty.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, empty.getHeight() * 0.5f, 0));
        empty.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, empty.getHeight() * 0.5f, 0));

        assertEquals(0, gb.dca1Gain);
        assertEquals(3, sent(0x2A, d -> d[9] != 0)[9]);
    }

    @Test
    public void auxBarDragSendsItsGainAndTheReplySelectsIt() throws Exception {
        openConnected();

        // Aux bar index 1 drives channel index 17, whose number goes out one-based as 18.
        raiseBar(act.dcaBotBars.get(1).findViewById(R.id.dca_aux_bot_voice), 0.94f, 0.5f, () -> chs[17].gain > 0);
        assertEquals(18, sent(0x21, d -> d[10] == 26)[11]);
        int gain = chs[17].gain;
        // The gain sits at byte 10 + 17 of frame 0x05, while byte 26, for the first Aux, stays 0.
        byte[] f = sent(0x05, d -> d[10 + 17] == gain);
        assertEquals(0, f[10 + 16]);

        waitFor("Aux 2 selected", () -> selected(act.dcaBotBars.get(1), R.id.cs_dca_aux_aux_top));
        assertFalse(selected(act.dcaBotBars.get(0), R.id.cs_dca_aux_aux_top));
    }

    @Test
    public void lrBarDragSendsTheMainGainAndShowsTheReply() throws Exception {
        openConnected();

        raiseBar(act.mainBar.getBar(), 0.94f, 0.5f, () -> chs[29].gain > 0);
        int gain = chs[29].gain;
        // LR is channel index 29, so frame 0x05 carries its gain at byte 39.
        sent(0x05, d -> d[39] == gain);

        String shown = StaticData.ChGain[gain] + "dB";
        waitFor("the LR gain shown", () -> ((TextView) act.mainBar.findViewById(R.id.dca_main_tv_top)).getText().toString().equals(shown));
    }

    @Test
    public void sysOpensTheSystemPageAlsoWhenTheSystemShortcutIsTakenTwice() throws Exception {
        act = MixerTestSupport.open(DCAActivity.class);
        // Offline, the sys button sets ActFlag to 2 and starts MainActivity directly.
        act.findViewById(R.id.matix_btn_sys).performClick();
        assertEquals(2, StaticData.ActFlag);
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // Resets shared state mid-test so the connected part starts clean.
        MixerTestSupport.tearDown();

        // the second time the DCA screen is alive when the page reply (no bar named) comes
        MainActivity main = MixerTestSupport.openMain(true);
        // The DCA screen must leave CH_POS at 4 when it is opened from the system page.
        StaticData.CH_POS = 4;
        showPage(main, R.id.btnSys, SystemFragment.class);
        // Two rounds, so the second runs while a DCA screen from the first round may still receive
        // the page reply.
        for (int i = 0; i < 2; i++) {
            click(main.findViewById(R.id.sys_ins_mtx_btn));
            act = (DCAActivity) follow(main);
            assertEquals(4, StaticData.CH_POS);

            act.findViewById(R.id.matix_btn_sys).performClick();
            // The sys button sends 0x21 with byte 10 as 9 and byte 11 as 5 (CH_POS plus one), and
            // the reply leads back to the same MainActivity.
            assertEquals(5, sent(0x21, d -> d[10] == 9)[11]);
            assertSame(main, follow(act));
            waitShown(main, SystemFragment.class);
        }
    }

    @Test
    public void sceneAsksFirstThenOpensThePresetPage() {
        act = MixerTestSupport.open(DCAActivity.class);

        // Cancel in the restore dialog starts nothing.
        act.findViewById(R.id.btn_scene).performClick();
        dialog().getDialog().findViewById(R.id.restore_btn_cancel).performClick();
        MixerTestSupport.idle();
        assertNull(shadowOf(act).getNextStartedActivity());

        act.findViewById(R.id.btn_scene).performClick();
        // OK starts MainActivity with FROMDCAACT set; opening MainActivity then shows the preset
        // page and clears the flag.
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

    private void openConnected() {
        act = openConnectedOverMain(DCAActivity.class);
    }

    private DialogFragment dialog() {
        MixerTestSupport.idle();
        // The dialog is looked up by the tag the screen shows it under.
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("restoreScenAlertF");
        assertNotNull("the restore dialog shown", f);
        return f;
    }

    private static boolean selected(View bar, int topId) {
        // A bar counts as selected when its top part shows aux_select.
        return background(bar.findViewById(topId)) == R.mipmap.aux_select;
    }
}
