/*
 * Robolectric tests for the channel page's send arcs, main and invert buttons and 48V shortcut.
 * Each test works a control, finds the matching outgoing frame with sent, and then waits for the
 * screen to change, which happens only after the device replies. setUp opens a connected
 * MainActivity and presses the Assign tab twice to reach ChannelFragment. The helpers pickArc and
 * aux5To8 must run before voiceBar is moved, because the bar edits whichever arc is selected. The
 * new level is then read back from channel 0 in chs and used to find the frame.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitShown;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    /**
     * Taken from the GlobalDatas singleton, so the app under test writes into the same Channel
     * objects the tests read.
     */
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;
    ChannelFragment f;

    @Before
    public void setUp() {
        // true opens the activity connected, so every click produces frames that sent can look
        // for.
        act = openMain(true);
        // the Assign tab opens Assign, a second press Channel
        showPage(act, R.id.btnAssign, AssignFragment.class);
        f = showPage(act, R.id.btnAssign, ChannelFragment.class);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    View arcValue(int i) {
        return f.arcLists.get(i).findViewById(R.id.arc_tv_value);
    }

    View arcPrePost(int i) {
        return f.arcLists.get(i).findViewById(R.id.arc_btn_prepost);
    }

    /** Picks a send arc and waits for the device's page reply that selects it. */
    void pickArc(int i, int group) {
        f.arcLists.get(i).performClick();
        // The page request must carry the arc index at byte 12 and the view group at byte 13: 0 in
        // the aux 1-4 view, 1 after aux5To8.
        sent(0x21, b -> b[10] == 3 && b[12] == i && b[13] == group);
        // The clickgradient background appears only once the reply arrives, so waiting here ties
        // the later bar move to the selected arc rather than to the click.
        waitFor("arc " + i, () -> background(f.arcLists.get(i)) == R.drawable.clickgradient);
    }

    /** Switches the arcs to aux 5-8 and waits for the device's page reply that does it. */
    void aux5To8() {
        act.findViewById(R.id.btn_assign3).performClick();
        sent(0x21, b -> b[10] == 3 && b[13] == 1);
        waitText(f.arcLists.get(0).findViewById(R.id.arc_tv_top), "AUX5");
    }

    @Test
    public void sendsToAux1To4AndFxGoOutAsRoutingAndShowAfterTheReply() {
        pickArc(1, 0);
        // In the aux 1-4 view, arc 1 edits mixAux2, so the drag repeats until channel 0's mixAux2
        // becomes positive.
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[0].mixAux2 > 0);
        int level = chs[0].mixAux2;
        // The routing frame 0x06 is found by the level at byte 11, and byte 9 must be 1: channel 0
        // counted from 1.
        assertEquals(1, sent(0x06, b -> b[11] == level)[9]);
        // The expected text comes from the fragment's own getGainText, so the test follows its
        // formatting rather than fixing a string.
        waitText(arcValue(1), f.getGainText(level));

        // Arc 4's pre/post switch goes out in the same 0x06 frame, at byte 20.
        arcPrePost(4).performClick();
        sent(0x06, b -> b[20] == 1);
        waitText(arcPrePost(4), "POST");
    }

    @Test
    public void sendsToAux5To8GoOutAsAssignAndShowAfterTheReply() {
        aux5To8();

        pickArc(2, 1);
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[0].mixAux7 > 0);
        int level = chs[0].mixAux7;
        // The assign frame 0x01 keeps the level in the low seven bits of byte 23, and the whole
        // byte must equal the level, so bit 7 is clear while the send is PRE.
        assertEquals(level, sent(0x01, b -> (b[23] & 0x7f) == level)[23]);
        waitText(arcValue(2), f.getGainText(level));

        arcPrePost(2).performClick();
        // Switching to POST sets bit 7 of that same byte, so only that bit is tested.
        sent(0x01, b -> (b[23] & 0x80) != 0);
        waitText(arcPrePost(2), "POST");
    }

    @Test
    public void fxSendsEditedInTheAux5To8ViewReachTheDevice() {
        aux5To8();
        pickArc(4, 1);
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[0].mixFX1 > 0);
        int level = chs[0].mixFX1;
        // only cmd 06 carries the FX sends
        sent(0x06, b -> b[14] == level);
        waitText(arcValue(4), f.getGainText(level));

        // Arc 5's pre/post goes to byte 21 of 0x06, the byte after arc 4's.
        arcPrePost(5).performClick();
        sent(0x06, b -> b[21] == 1);
        waitText(arcPrePost(5), "POST");
    }

    @Test
    public void mainInvertAnd48V() {
        f.btnMain.performClick();
        // Main goes out at byte 20 of the 0x01 frame, and the button turns blue only after the
        // reply.
        sent(0x01, b -> b[20] == 1);
        waitFor("main lit", () -> background(f.btnMain) == R.mipmap.big_btn_ligth_blue);

        f.btnInvert.performClick();
        // Invert uses byte 10 of the same 0x01 frame and lights with a different image,
        // big_btn_ligth_blue2.
        sent(0x01, b -> b[10] == 1);
        waitFor("invert lit", () -> background(f.btnInvert) == R.mipmap.big_btn_ligth_blue2);

        // 48V is a page of its own on the device
        f.btn48.performClick();
        // The 48V press sends only a page request with 22 at byte 10, and the app must then show
        // V48Fragment.
        assertTrue(sent(0x21, b -> b[10] == 22) != null);
        waitShown(act, V48Fragment.class);
    }
}
