/*
 * Robolectric tests of the DCA membership screen. Group buttons pick a DCA, taps on small faders
 * add or drop channels, and Set, Clear and the name fields commit the result. Connected taps send
 * frames and mark faders only after the reply, while offline taps edit gb.dcaDatas and the
 * channel's Temp field at once. A group with uncommitted taps counts as unsaved, and switching
 * away from it asks first.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openConnectedOverMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.privateField;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DCASmallFaderActivityTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private DCASmallFaderActivity act;

    @Before
    public void setUp() {
        // dcaDatas holds one membership row per group and is shared state, so every test starts
        // with all groups empty.
        for (int[] group : gb.dcaDatas) {
            Arrays.fill(group, 0);
        }
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    @Test
    public void memberTapSends2BAndTheReplyMarksTheChannelAndItsLinkedPartner() throws Exception {
        // groupBtnPos is zero-based, so 1 selects DCA2.
        gb.groupBtnPos = 1;
        chs[4].link = 1;
        openConnected();

        act.dcaFadersList.get(4).performClick();
        // When connected, the tap marks nothing until the device answers.
        assertFalse(clicked(4));
        // Frame 0x2B names the group at byte 9 and lists members from byte 25: channel 4 and its
        // linked partner 5 are 1, channel 3 stays 0.
        byte[] f = sent(0x2B, d -> d[9] == 2);
        assertEquals(1, f[25 + 4]);
        assertEquals(1, f[25 + 5]);
        assertEquals(0, f[25 + 3]);

        waitFor("the members shown", () -> clicked(4));
        assertTrue(clicked(5));
        assertFalse(clicked(3));
        // The tap alone does not commit, so chs[4].dca2 stays 0.
        assertEquals(0, chs[4].dca2);
    }

    @Test
    public void groupButtonAsksTheDeviceAndShowsThatGroupsMembersOnItsReply() throws Exception {
        openConnected();
        // DCA2 with CH3 and CH8, set on the device
        act.btnsList.get(1).performClick();
        // Frame 0x21 with byte 10 equal to 13 carries the zero-based button index at byte 11.
        assertEquals(1, sent(0x21, d -> d[10] == 13)[11]);
        waitFor("group 2 lit", () -> background(act.btnsList.get(1)) == R.mipmap.big_btn_green);
        // each tap is shown once the device has answered it, as the user sees it before the next
        act.dcaFadersList.get(2).performClick();
        waitFor("CH3 shown", () -> clicked(2));
        act.dcaFadersList.get(7).performClick();
        waitFor("CH8 shown", () -> clicked(7));
        act.findViewById(R.id.btnDcaSet).performClick();
        // Set stores the shown members in dcaDatas row 1, so the group reopens with CH3 and CH8.
        waitFor("DCA2 kept for the screen's next opening", () -> gb.dcaDatas[1][2] == 1 && gb.dcaDatas[1][7] == 1);

        act.btnsList.get(4).performClick();
        sent(0x21, d -> d[10] == 13 && d[11] == 4);
        // DCA5 has no members on the device, so switching to it unmarks both faders.
        waitFor("DCA5's members (none) shown", () -> !clicked(2) && !clicked(7));
        assertEquals(4, gb.groupBtnPos);
        assertEquals(R.mipmap.big_btn_green, background(act.btnsList.get(4)));
        assertEquals(R.mipmap.big_btn_off, background(act.btnsList.get(1)));
    }

    @Test
    public void offlineGroupButtonShowsThatGroupsMembersAndTapsEditThem() {
        gb.dcaDatas[2][6] = 1;
        act = MixerTestSupport.open(DCASmallFaderActivity.class);

        act.btnsList.get(2).performClick();
        assertEquals(R.mipmap.big_btn_green, background(act.btnsList.get(2)));
        assertTrue(clicked(6));
        assertFalse(clicked(7));

        act.dcaFadersList.get(7).performClick();
        assertEquals(1, gb.dcaDatas[2][7]);
        assertEquals(1, chs[7].dca3Temp);
        assertTrue(clicked(7));
    }

    @Test
    public void switchingGroupWithUnsavedTapsAsksFirstCancelDropsThemOkKeepsThem() {
        act = MixerTestSupport.open(DCASmallFaderActivity.class);

        // An uncommitted tap in the first group makes the switch to group 2 ask first.
        act.dcaFadersList.get(3).performClick();
        act.btnsList.get(1).performClick();
        // Cancel stays on group index 0 and drops the tap from both dcaDatas and the fader.
        dialog("dcaComfirmF").getDialog().findViewById(R.id.dca_alert_cancel).performClick();
        MixerTestSupport.idle();
        assertEquals(0, gb.groupBtnPos);
        assertEquals(0, gb.dcaDatas[0][3]);
        assertFalse(clicked(3));
        assertNull(act.getSupportFragmentManager().findFragmentByTag("dcaComfirmF"));

        act.dcaFadersList.get(3).performClick();
        act.btnsList.get(1).performClick();
        // OK keeps the tap in the first group's row, then shows group 2, where channel 3 is not a
        // member.
        dialog("dcaComfirmF").getDialog().findViewById(R.id.dca_alert_ok).performClick();
        MixerTestSupport.idle();
        assertEquals(1, gb.groupBtnPos);
        assertEquals(1, gb.dcaDatas[0][3]);
        assertFalse(clicked(3));
        assertEquals(R.mipmap.big_btn_green, background(act.btnsList.get(1)));

        // back to group 1: nothing unsaved there any more, so no question
        act.btnsList.get(0).performClick();
        MixerTestSupport.idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("dcaComfirmF"));
        assertTrue(clicked(3));
    }

    @Test
    public void reopenedScreenTakesStoredGroupsAsSaved() {
        // A row already in dcaDatas when the screen opens counts as saved, so no question is
        // asked.
        gb.dcaDatas[0][3] = 1;
        act = MixerTestSupport.open(DCASmallFaderActivity.class);

        act.btnsList.get(1).performClick();
        MixerTestSupport.idle();

        assertNull(act.getSupportFragmentManager().findFragmentByTag("dcaComfirmF"));
        assertEquals(1, gb.groupBtnPos);
        assertEquals(1, gb.dcaDatas[0][3]);
    }

    @Test
    public void nameEnteredGoesOutAs2AAndTheFieldShowsTheReply() throws Exception {
        openConnected();
        EditText et = act.etDcaLists.get(1);

        et.setText("Vox");
        // Done on the keyboard submits the name.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        byte[] f = sent(0x2A, d -> d[9] == 2);
        // The name goes out at bytes 13 to 20, padded with spaces to 8: "Vox" plus five spaces.
        assertEquals("Vox     ", new String(f, 13, 8));

        // The field takes the name from DCA_GROUP_CHANGE after the reply, not from the typed text.
        waitFor("the name from the reply", () -> "Vox".equals(StaticData.DCA_GROUP_CHANGE[1]));
        MixerTestSupport.idle();
        assertEquals("Vox", et.getText().toString());
    }

    @Test
    public void emptyLongOrNonAsciiNamesAreRefusedOffline() {
        act = MixerTestSupport.open(DCASmallFaderActivity.class);
        EditText et = act.etDcaLists.get(0);

        // Three refusals in turn: an empty name, 9 characters against a limit of 8, and a
        // non-ASCII letter; the stored name stays "DCA1".
        et.setText("");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Save info can not be empty !", ShadowToast.getTextOfLatestToast());
        et.setText("ABCDEFGHI");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Warning : Name length max 8", ShadowToast.getTextOfLatestToast());
        et.setText("B\u00e4ss");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Warning : Contains illegal character", ShadowToast.getTextOfLatestToast());
        assertEquals("DCA1", StaticData.DCA_GROUP_CHANGE[0]);

        // Offline, a valid name is stored and shown at once.
        et.setText("Drums");
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Drums", StaticData.DCA_GROUP_CHANGE[0]);
        assertEquals("Drums", et.getText().toString());
    }

    @Test
    public void setSendsTheTappedMembersThenActivatesTheGroup() throws Exception {
        openConnected();
        act.dcaFadersList.get(3).performClick();
        // Waits for the tap's 2B frame so Set starts from a tap that has already gone out.
        sent(0x2B, d -> d[25 + 3] == 1);

        act.findViewById(R.id.btnDcaSet).performClick();
        // Set commits chs[3].dca1 before any reply arrives.
        assertEquals(1, chs[3].dca1);
        // Set sends the members as 2A and 200 ms later activates the group with 0C
        assertEquals(1, sent(0x2A, d -> d[25 + 3] == 1)[9]);
        assertEquals(1, sent(0x0C, d -> d[10] == 1)[12]);
        waitFor("the group active", () -> gb.activeDcaFlag[0] == 1);
    }

    @Test
    public void offlineSetKeepsTheMembersAndReturnsToAllFaders() {
        // Offline, Set commits the member, starts AllFadesActivity and leaves nothing unsaved.
        act = MixerTestSupport.open(DCASmallFaderActivity.class);
        act.dcaFadersList.get(3).performClick();

        act.findViewById(R.id.btnDcaSet).performClick();

        assertEquals(1, chs[3].dca1);
        assertEquals(AllFadesActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        MixerTestSupport.idle();
        act.btnsList.get(1).performClick();
        MixerTestSupport.idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("dcaComfirmF"));
    }

    @Test
    public void clearAsksFirstThenEmptiesTheGroupOnTheDevice() throws Exception {
        // Both the committed flag and the Temp flag are set, so Clear has to empty both.
        chs[2].dca1 = 1;
        chs[2].dca1Temp = 1;
        openConnected();

        act.findViewById(R.id.btnDcaClear).performClick();
        // Cancel leaves the member in place.
        dialog("dcaClearF").getDialog().findViewById(R.id.dca_clear_btn_cancel).performClick();
        MixerTestSupport.idle();
        assertEquals(1, chs[2].dca1);

        act.findViewById(R.id.btnDcaClear).performClick();
        dialog("dcaClearF").getDialog().findViewById(R.id.dca_clear_btn_ok).performClick();
        // OK empties both flags at once, before any frame is answered.
        assertEquals(0, chs[2].dca1);
        assertEquals(0, chs[2].dca1Temp);
        // 2B then 2A 200 ms later, both emptying the group; only the last is sure to go out (see Set)
        assertEquals(0, sent(0x2A, d -> d[9] == 1)[25 + 2]);
    }

    @Test
    public void offlineClearEmptiesTheGroupAndItsFaders() {
        // Seeds DCA1 with channel 6 in both the stored row and the channel, so fader 6 is marked
        // on opening.
        gb.dcaDatas[0][6] = 1;
        chs[6].dca1 = 1;
        act = MixerTestSupport.open(DCASmallFaderActivity.class);
        assertTrue(clicked(6));

        act.findViewById(R.id.btnDcaClear).performClick();
        dialog("dcaClearF").getDialog().findViewById(R.id.dca_clear_btn_ok).performClick();
        assertEquals(0, chs[6].dca1);
        assertEquals(0, gb.dcaDatas[0][6]);
        assertFalse(clicked(6));
        // the cleared group counts as saved: switching group asks nothing
        act.btnsList.get(1).performClick();
        MixerTestSupport.idle();
        assertNull(act.getSupportFragmentManager().findFragmentByTag("dcaComfirmF"));
    }

    private void openConnected() {
        act = openConnectedOverMain(DCASmallFaderActivity.class);
    }

    private DialogFragment dialog(String tag) {
        MixerTestSupport.idle();
        DialogFragment f = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", f);
        return f;
    }

    /** SmallFader keeps its click state in a field only its onDraw reads. */
    private boolean clicked(int ch) {
        // Reads through act, so it works only after the activity is opened.
        return (Boolean) privateField(privateField(act.dcaFadersList.get(ch), "fader"), "clickFlag");
    }
}
