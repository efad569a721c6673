/*
 * Exercises renaming of channels, the main bus and DCA groups through the keyboard dialog opened
 * by double-tapping a strip's bottom label, on MainActivity (dialog tag "keyBordF") and
 * AllFadesActivity (tag "keyBordFF"). Offline, a confirmed name is written straight into
 * StaticData.SEL_BOT_TX or StaticData.DCA_GROUP_CHANGE and redrawn once the looper idles.
 * Connected, the test first checks the outgoing frame (0x19 for channels and the main bus, 0x2A
 * for DCA groups, each carrying the name as eight space-padded ASCII bytes) and that the label
 * still shows the old name, then waits for the reply to bring the new one. Channel and name state
 * live in the GlobalDatas and StaticData singletons, and MixerTestSupport.tearDown runs after
 * every test.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.connectAndAwaitVersion;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sentNow;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.fragment.LongFaderFragment;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.nio.charset.StandardCharsets;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Renaming a channel or a DCA group from the strips' labels (ShowKeyBordFragment). */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {
    /**
     * The app's own global channel array, so values written here are the ones the screens read.
     */
    private final Channel[] chs = GlobalDatas.getInstance().getChs();

    @Before
    public void setUp() {
        // Gives DCA group 1 a member, channel 1; the DCA label tests expect group 1's label to
        // open the keyboard and group 2's label to refuse.
        chs[0].dca1 = 1;
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /**
     * Two clicks on the same label make the double tap that the strips treat as a rename request.
     */
    private static void doubleTap(View label) {
        click(label);
        click(label);
    }

    /**
     * Returns null when no dialog with that tag is attached, which the tests use to check that the
     * keyboard closed or never opened.
     */
    private static DialogFragment keyboard(FragmentActivity act, String tag) {
        return (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Types the name into the open keyboard and presses OK, without running the main looper after. */
    private static void type(DialogFragment keyboard, String name) {
        assertTrue("the keyboard is open", keyboard != null && keyboard.isAdded());
        ((TextView) keyboard.getView().findViewById(R.id.et_change_name)).setText(name);
        keyboard.getView().findViewById(R.id.keybord_btn_ok).performClick();
    }

    /**
     * Reads the eight-byte name field starting at from; shorter names arrive padded with spaces,
     * so "Vox 1" reads back as "Vox 1   ".
     */
    private static String nameIn(byte[] frame, int from) {
        return new String(frame, from, 8, StandardCharsets.US_ASCII);
    }

    private static LongFaderFragment longFader(MainActivity act) {
        return (LongFaderFragment) act.getSupportFragmentManager().findFragmentByTag(LongFaderFragment.class.getName());
    }

    /**
     * Opens MainActivity offline and clicks the first tab button, the page whose mainBar carries
     * the selected channel's label (the connected test waits for mainBar to be visible after this
     * click).
     */
    private static MainActivity openOnAssignPage() {
        MainActivity act = openMain(false);
        click(act.btnLists.get(0));
        return act;
    }

    @Test
    public void offlineMainStripRenamesTheChannelItShows() {
        MainActivity act = openOnAssignPage();
        // Two presses of btnRight move the strip from channel 1 to channel 3, so the rename must
        // land in SEL_BOT_TX[2] and leave SEL_BOT_TX[0] at "CH1".
        click(act.btnRight);
        click(act.btnRight);
        View label = act.mainBar.findViewById(R.id.fade_tv_bottom);
        doubleTap(label);
        type(keyboard(act, "keyBordF"), "Kick");
        // type never runs the looper, so idle lets the OK handler's posted work and the redraws
        // finish before the asserts.
        idle();

        assertNull("the keyboard is closed", keyboard(act, "keyBordF"));
        assertEquals("Kick", StaticData.SEL_BOT_TX[2]);
        assertEquals("Kick", text(act.mainBar, R.id.fade_tv_bottom));
        // The long fader's strip at index 2 shows the same name, so one rename updates every view
        // of that channel.
        assertEquals("Kick", text(longFader(act).chsList.get(2), R.id.fade_tv_bottom));
        assertEquals("CH1", StaticData.SEL_BOT_TX[0]);
    }

    @Test
    public void connectedMainStripSendsTheNameAndShowsItOnReply() throws Exception {
        MainActivity act = openMain(true);
        click(act.btnLists.get(0));
        waitFor("assign page", () -> act.mainBar.getVisibility() == View.VISIBLE);
        doubleTap(act.mainBar.findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordF"), "Vox 1");

        // Byte 9 of the 0x19 frame holds the channel number counted from 1 (index 0 is sent as 1),
        // and bytes 10 to 17 hold the name.
        byte[] f = sentNow(0x19, p -> true);
        assertEquals(1, f[9]);
        assertEquals("Vox 1   ", nameIn(f, 10));
        // Before the reply the label still reads "CH1": a connected rename is applied only from
        // the device's answer, which the next line waits for.
        assertEquals("CH1", text(act.mainBar, R.id.fade_tv_bottom));
        waitFor("the new name", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("Vox 1"));
        assertEquals("Vox 1", StaticData.SEL_BOT_TX[0]);
    }

    @Test
    public void longFaderLabelsRenameTheirOwnChannel() throws Exception {
        MainActivity act = openMain(true);
        LongFaderFragment lf = longFader(act);
        doubleTap(lf.mainBar.findViewById(R.id.main_tv_bottom));
        type(keyboard(act, "keyBordF"), "Master");
        // The long fader's main bar label sends 30 in byte 9, the number this frame uses for the
        // main bus.
        assertEquals(30, sentNow(0x19, p -> true)[9]);
        waitFor("main bar name", () -> text(lf.mainBar, R.id.main_tv_bottom).equals("Master"));

        doubleTap(lf.chsList.get(5).findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordF"), "Bass");
        // The strip at index 5 sends 6; the filter p[9] == 6 skips any other 0x19 frame still
        // queued.
        assertEquals("Bass    ", nameIn(sentNow(0x19, p -> p[9] == 6), 10));
        waitFor("bar 6 name", () -> text(lf.chsList.get(5), R.id.fade_tv_bottom).equals("Bass"));
        // CH_POS still points at channel 1, showing that long fader labels rename their own
        // channel and not the selected one.
        assertEquals("CH1", StaticData.SEL_BOT_TX[StaticData.CH_POS]);
    }

    @Test
    public void longFaderDcaLabelRenamesItsDefinedGroup() throws Exception {
        MainActivity act = openMain(true);
        LongFaderFragment lf = longFader(act);
        ((ViewPager) lf.getView().findViewById(R.id.viewPager)).setCurrentItem(4);
        idle();

        doubleTap(lf.groupList.get(1).findViewById(R.id.fade_tv_bottom));
        // Group 2 has no member, so its label only shows a toast and no keyboard opens.
        assertEquals("This DCA group is not defined", ShadowToast.getTextOfLatestToast());
        assertNull(keyboard(act, "keyBordF"));

        doubleTap(lf.groupList.get(0).findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordF"), "Drums");
        // In the 0x2A frame byte 9 is the group number counted from 1, the name starts at byte 13,
        // and byte 25 is 1 because channel 1's membership from setUp is sent along with the new
        // name.
        byte[] f = sentNow(0x2A, p -> true);
        assertEquals(1, f[9]);
        assertEquals("Drums   ", nameIn(f, 13));
        assertEquals("members kept", 1, f[25]);
        waitFor("DCA name", () -> text(lf.groupList.get(0), R.id.fade_tv_bottom).equals("Drums"));
        assertEquals("Drums", StaticData.DCA_GROUP_CHANGE[0]);
    }

    @Test
    public void offlineAllFadesRenamesTheSelectedChannelMainAndDca() {
        AllFadesActivity act = MixerTestSupport.open(AllFadesActivity.class);
        // Selecting the fourth fader makes mainBar show channel 4, so its rename lands in
        // SEL_BOT_TX[3].
        click(act.fadersList.get(3));
        doubleTap(act.mainBar.findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordFF"), "Gtr");
        idle();
        assertEquals("Gtr", StaticData.SEL_BOT_TX[3]);
        assertEquals("Gtr", text(act.mainBar, R.id.fade_tv_bottom));
        // Switching to channel 5 and back redraws mainBar from SEL_BOT_TX, proving the name was
        // stored and not only drawn.
        click(act.fadersList.get(4));
        click(act.fadersList.get(3));
        assertEquals("Gtr", text(act.mainBar, R.id.fade_tv_bottom));

        // aloneMainBar's label renames index 29, the main bus, and leaves the channel strip's
        // "Gtr" untouched.
        doubleTap(act.aloneMainBar.findViewById(R.id.main_tv_bottom));
        type(keyboard(act, "keyBordFF"), "LR");
        idle();
        assertEquals("LR", StaticData.SEL_BOT_TX[29]);
        assertEquals("LR", text(act.aloneMainBar, R.id.main_tv_bottom));
        assertEquals("Gtr", text(act.mainBar, R.id.fade_tv_bottom));

        // With DCA 1 selected the same mainBar label renames the group into DCA_GROUP_CHANGE[0]
        // while SEL_BOT_TX[3] keeps "Gtr".
        click(act.findViewById(R.id.small_fade_dca1));
        doubleTap(act.mainBar.findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordFF"), "Drums");
        idle();
        assertEquals("Drums", StaticData.DCA_GROUP_CHANGE[0]);
        assertEquals("Drums", text(act.mainBar, R.id.fade_tv_bottom));
        assertEquals("Gtr", StaticData.SEL_BOT_TX[3]);
    }

    @Test
    public void connectedAllFadesRenamesOnTheDevicesReply() throws Exception {
        // Set before the activity opens, so mainBar starts on channel 4 and shows "CH4".
        StaticData.CH_POS = 3;
        connectAndAwaitVersion();
        AllFadesActivity act = MixerTestSupport.open(AllFadesActivity.class);
        doubleTap(act.aloneMainBar.findViewById(R.id.main_tv_bottom));
        type(keyboard(act, "keyBordFF"), "LR");
        assertEquals(30, sentNow(0x19, p -> true)[9]);
        waitFor("main's name", () -> text(act.aloneMainBar, R.id.main_tv_bottom).equals("LR"));
        assertEquals("the shared strip still shows CH4", "CH4", text(act.mainBar, R.id.fade_tv_bottom));

        click(act.findViewById(R.id.small_fade_dca1));
        doubleTap(act.mainBar.findViewById(R.id.fade_tv_bottom));
        type(keyboard(act, "keyBordFF"), "Horns");
        byte[] f = sentNow(0x2A, p -> true);
        assertEquals(1, f[9]);
        assertEquals("Horns   ", nameIn(f, 13));
        waitFor("DCA name", () -> text(act.mainBar, R.id.fade_tv_bottom).equals("Horns"));
    }

    @Test
    public void onlyTheScreenWhoseKeyboardIsOpenRenames() {
        // AllFades stays alive under MainActivity, its label target still channel 1
        AllFadesActivity allFades = MixerTestSupport.open(AllFadesActivity.class);
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        // Index 4 is channel 5: the rename must go to SEL_BOT_TX[4], while the AllFades label
        // target, channel 1, keeps "CH1".
        StaticData.CH_POS = 4;
        // the channel page's rename button
        EventBus.getDefault().post(new OpenSelChEvent(7));
        idle();
        type(keyboard(act, "keyBordF"), "Keys");
        idle();
        assertEquals("Keys", StaticData.SEL_BOT_TX[4]);
        assertEquals("CH1", StaticData.SEL_BOT_TX[0]);
        // AllFades never opened a keyboard of its own, so only MainActivity's dialog acted on the
        // name.
        assertNull(keyboard(allFades, "keyBordFF"));
    }

    @Test
    public void theKeyboardRefusesBadNamesAndStaysOpen() {
        MainActivity act = openOnAssignPage();
        doubleTap(act.mainBar.findViewById(R.id.fade_tv_bottom));
        DialogFragment kb = keyboard(act, "keyBordF");
        // Each case pairs a refused name with its toast: an empty name, nine characters (one past
        // the limit of 8), and a character outside the allowed set.
        String[][] cases = {
            {"", "Save info can not be empty !"},
            {"ABCDEFGHI", "Warning : Name length max 8"},
            {"Kick\u00e9", "Warning : Contains illegal character"},
        };
        // The same dialog is reused for every case; after each refusal it stays added, and at the
        // end the stored name and the label are still "CH1".
        for (String[] c : cases) {
            type(kb, c[0]);
            idle();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(kb.isAdded());
        }
        assertEquals("CH1", StaticData.SEL_BOT_TX[0]);
        assertEquals("CH1", text(act.mainBar, R.id.fade_tv_bottom));
    }
}
