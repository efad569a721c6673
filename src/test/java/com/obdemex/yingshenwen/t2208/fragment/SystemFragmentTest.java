/*
 * Drives MainActivity's system page under Robolectric, once linked to the test mixer from
 * MixerTestSupport and once offline. Each test checks what a control writes into the shared
 * GlobalDatas and StaticData, which frame it sends and how the page redraws. Linked tests act
 * through the UI and then wait on the mixer's reply before asserting, because with a link the page
 * redraws from the reply and not from the click. Offline tests assert right away, since there
 * settings change without a round trip. setUp and tearDown reset shared state so that nothing set
 * in one test reaches the next.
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
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.shown;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.IpFindActivity;
import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemFragmentTest {
    /**
     * The singleton is shared by the app and the tests, so tests set inputs and read results in it
     * directly.
     */
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private MainActivity act;

    @Before
    public void setUp() {
        // init runs first, then the four fields these tests read are zeroed: LCD and knob 0, solo
        // mode 0 and mixer mode index 0.
        gb.init();
        gb.Lcd = 0;
        gb.Knob = 0;
        gb.sysSoloMPFL = 0;
        gb.osMode = 0;
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity, linked to the stand-in or not, with the system page shown through its tab. */
    private SystemFragment openSystem(boolean connected) {
        // Kept in the field because the dialog lookups and findViewById calls in the tests go
        // through it.
        act = openMain(connected);
        return showPage(act, R.id.btnSys, SystemFragment.class);
    }

    @Test
    public void brightnessBarsSendLcdAndKnobTogetherAs07() throws Exception {
        SystemFragment sys = openSystem(true);

        // The bar is raised until gb.Lcd leaves 0, and the value it lands on is expected to be 8.
        raiseBar(drawn(sys.lcdBar), 0.94f, 0.5f, () -> gb.Lcd != 0);
        assertEquals(8, gb.Lcd);
        byte[] f = sent(0x07);
        // Byte 10 carries the LCD as 8 + 1 = 9 and byte 11 the knob as 0 + 1 = 1, so both settings
        // travel in every 0x07 frame.
        assertEquals(9, f[10]);
        assertEquals(1, f[11]);
        // its reply (knob 0) taken before the knob moves
        replied(0x07, d -> d[10] == 9);

        raiseBar(drawn(sys.knobBar), 0.94f, 0.5f, () -> gb.Knob != 0);
        // Both frames are type 0x07, so waiting for byte 11 to leave 1 tells the knob frame apart
        // from the earlier LCD one.
        waitFor("the knob frame", () -> mixer.lastFrame(0x07)[11] != 1);
        f = mixer.lastFrame(0x07);
        assertEquals(9, f[10]);
        // Byte 10 still repeats the LCD's 9 while byte 11 now carries the knob plus one.
        assertEquals(gb.Knob + 1, f[11]);
    }

    @Test
    public void soloAndMixerModeGoOutAs09AndRedrawOnTheReply() throws Exception {
        SystemFragment sys = openSystem(true);
        // big_btn_coffe is the solo button's image for mode 0, the value setUp left.
        assertEquals(R.mipmap.big_btn_coffe, background(sys.btnSoloMode));

        click(sys.btnSoloMode);
        // The image is checked only after waiting, because with a link the button redraws from the
        // reply.
        waitFor("the solo mode reply", () -> background(sys.btnSoloMode) == R.mipmap.big_btn_off);
        // Byte 52 of the 0x09 frame carries the solo mode and byte 61 the mixer mode, which goes
        // out as osMode + 1: index 1 sends 2 and index 0 sends 1.
        assertEquals(1, mixer.lastFrame(0x09)[52]);
        assertEquals(1, gb.sysSoloMPFL);

        click(sys.osBtnsList.get(1));
        waitFor("the mixer mode reply", () -> background(sys.osBtnsList.get(1)) == R.mipmap.big_btn_ligth_blue2);
        assertEquals(2, mixer.lastFrame(0x09)[61]);
        assertEquals(1, gb.osMode);
        // The two mixer-mode buttons exclude each other: selecting one turns the other to
        // big_btn_off.
        assertEquals(R.mipmap.big_btn_off, background(sys.osBtnsList.get(0)));

        click(sys.osBtnsList.get(0));
        // The wait covers both the model and the image, so the reply must have updated both before
        // byte 61 is read.
        waitFor("the long fader mode reply", () -> gb.osMode == 0 && background(sys.osBtnsList.get(0)) == R.mipmap.big_btn_ligth_blue2);
        assertEquals(1, mixer.lastFrame(0x09)[61]);
    }

    @Test
    public void deviceNameGoesOutAs24Then25AndTheButtonShowsTheDevicesName() throws Exception {
        SystemFragment sys = openSystem(true);

        click(sys.btnDevName);
        // dialog finds the dialog by its fragment tag and is polled until it is shown.
        waitFor("the name dialog", () -> dialog(act, "devNameF") != null);
        ShowDeviceNameFragment d = (ShowDeviceNameFragment) dialog(act, "devNameF");
        d.etChange.setText("Stage Left");
        click(d.btnOK);

        // The dialog closes at once, while the button text waits for the device's reply.
        assertNull(dialog(act, "devNameF"));
        waitFor("the new name", () -> sys.btnDevName.getText().toString().equals("Stage Left"));
        // The name is placed at byte 10 as 16 bytes padded with spaces: "Stage Left" is 10
        // characters followed by 6 spaces.
        assertEquals("Stage Left      ", new String(sent(0x24), 10, 16));
        // A 0x25 frame follows the 0x24 one, and only its presence is checked.
        assertNotNull(sent(0x25));
        assertEquals("Stage Left", StaticData.DEV_NAME);
    }

    @Test
    public void deviceNameDialogRefusesEmptyLongAndNonAsciiNames() throws Exception {
        // Offline, so every check here happens inside the dialog with no frame involved.
        SystemFragment sys = openSystem(false);
        click(sys.btnDevName);
        waitFor("the name dialog", () -> dialog(act, "devNameF") != null);
        ShowDeviceNameFragment d = (ShowDeviceNameFragment) dialog(act, "devNameF");

        // Each row pairs a refused name with its toast: empty, 17 characters (one over the 16
        // limit), and one holding ü, which is outside ASCII.
        String[][] refused = {{"", "Save info can not be empty !"},
                {"12345678901234567", "Warning : Name length max 16"},
                {"B\u00fchne", "Warning : Contains illegal character"}};
        for (String[] r : refused) {
            d.etChange.setText(r[0]);
            click(d.btnOK);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
            // After each refusal the dialog stays open, so the same instance serves the next row.
            assertNotNull(dialog(act, "devNameF"));
        }

        // offline the name is taken at once
        d.etChange.setText("1234567890123456");
        // Exactly 16 characters is accepted, and offline the name is stored without a reply.
        click(d.btnOK);
        assertNull(dialog(act, "devNameF"));
        assertEquals("1234567890123456", sys.btnDevName.getText().toString());
        assertEquals("1234567890123456", StaticData.DEV_NAME);
    }

    @Test
    public void factoryDefaultAsksFirstThenSends22AndLocksTouchUntilTheDeviceIsBack() throws Exception {
        // Preset 2, named "Vocal", is selected for channel 1 and channel 1's label is changed, so
        // the factory state's effect can be seen afterwards.
        gb.chSelPreDatas[0] = 2;
        gb.dspPreNames[2] = "Vocal";
        StaticData.SEL_BOT_TX[0] = "KICK";
        SystemFragment sys = openSystem(true);
        // The page shows the preset name with a leading space.
        assertEquals(" Vocal", sys.tvDspPre.getText().toString());

        click(sys.btnDefSet);
        waitFor("the default dialog", () -> dialog(act, "defSetAlertF") != null);
        click(((ShowDefSetAlertFragment) dialog(act, "defSetAlertF")).btnCancel);
        assertNull(dialog(act, "defSetAlertF"));
        assertFalse(StaticData.CLICK_DEF_SET);
        // Cancel leaves both the CLICK_DEF_SET flag and the activity's loadFlag false, so nothing
        // is sent and touch is not locked.
        assertFalse(act.loadFlag);

        click(sys.btnDefSet);
        waitFor("the default dialog", () -> dialog(act, "defSetAlertF") != null);
        click(((ShowDefSetAlertFragment) dialog(act, "defSetAlertF")).btnOK);
        assertNull(dialog(act, "defSetAlertF"));
        assertTrue(StaticData.CLICK_DEF_SET);
        // OK sets both flags at once, before any reply, and the preset label falls back to "
        // Default".
        assertTrue(act.loadFlag);
        assertEquals(" Default", sys.tvDspPre.getText().toString());
        assertNotNull(sent(0x22));

        // the device answers with its whole (factory) state, and the lock ends after 6 s
        waitFor("the factory state", () -> gb.chSelPreDatas[0] == -1);
        assertEquals("CH1", StaticData.SEL_BOT_TX[0]);
        waitFor("the end of the lock", () -> !act.loadFlag);
        // Once loadFlag clears, the main_loading_progress view is INVISIBLE again.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.main_loading_progress).getVisibility());
    }

    @Test
    public void aboutAndThePageShowTheVersionsTheDeviceReported() throws Exception {
        SystemFragment sys = openSystem(true);
        // tv_vers[0] and tv_vers[3] are the first and last of the four device versions, all
        // reported as 1.0.
        assertEquals("DSP ver1: 1.0", sys.tv_vers[0].getText().toString());
        assertEquals("MCU ver2: 1.0", sys.tv_vers[3].getText().toString());

        click(act.findViewById(R.id.sys_btn_about));
        waitFor("the about dialog", () -> dialog(act, "aboutAlertF") != null);
        ShowAboutAlertFragment d = (ShowAboutAlertFragment) dialog(act, "aboutAlertF");
        // The about text gives the app version first, then the four device versions, one per line.
        assertEquals("App ver: 1.0\nDSP ver1: 1.0\nDSP ver2: 1.0\nMCU ver1: 1.0\nMCU ver2: 1.0",
                ((TextView) d.getDialog().findViewById(R.id.about_tv)).getText().toString());
        click(d.btnCancel);
        assertNull(dialog(act, "aboutAlertF"));
    }

    @Test
    public void shortcutsAskTheDeviceForTheirPageWhileConnected() throws Exception {
        openSystem(true);
        // Each row holds a button id, the page number expected at byte 10 of the 0x21 frame, and
        // the page class that should appear.
        Object[][] shortcuts = {{R.id.sys_btn_met, 21, MeterFragment.class},
                {R.id.sys_v48_btn, 22, V48Fragment.class},
                {R.id.sys_btn_auto_mix, 28, AutoMixFragment.class},
                {R.id.btn_digi, 10, DigitalFragment.class},
                {R.id.btn_routing, 12, RoutingFragment.class}};
        for (Object[] s : shortcuts) {
            Class<? extends Fragment> page = (Class<? extends Fragment>) s[2];
            showPage(act, (Integer) s[0], page);
            assertEquals(s[1], (int) mixer.lastFrame(0x21)[10]);
            // The shortcut buttons are on the system page, so that page is shown again before the
            // next row.
            showPage(act, R.id.btnSys, SystemFragment.class);
        }
        // copy needs no page from the device; the IP button leaves for the start screen
        click(act.findViewById(R.id.sys_btn_copy));
        assertNotNull(shown(act, CopyFragment.class));
        showPage(act, R.id.btnSys, SystemFragment.class);
        click(act.findViewById(R.id.sys_btn_ip));
        assertEquals(IpFindActivity.class.getName(),
                shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShortcutsOpenTheirPagesAndSettingsChangeAtOnce() throws Exception {
        // Offline, every shortcut opens its page directly, copy included.
        SystemFragment sys = openSystem(false);
        Object[][] shortcuts = {{R.id.sys_btn_met, MeterFragment.class},
                {R.id.sys_v48_btn, V48Fragment.class},
                {R.id.sys_btn_auto_mix, AutoMixFragment.class},
                {R.id.btn_digi, DigitalFragment.class},
                {R.id.btn_routing, RoutingFragment.class},
                {R.id.sys_btn_copy, CopyFragment.class}};
        for (Object[] s : shortcuts) {
            Class<? extends Fragment> page = (Class<? extends Fragment>) s[1];
            click(act.findViewById((Integer) s[0]));
            assertNotNull(page.getSimpleName(), shown(act, page));
            // Here the system tab itself brings the page back, so the tab button is exercised too.
            click(act.findViewById(R.id.btnSys));
            assertNotNull(shown(act, SystemFragment.class));
        }

        click(sys.osBtnsList.get(1));
        assertEquals(1, gb.osMode);
        // Offline, the mixer-mode button redraws from the click itself.
        assertEquals(R.mipmap.big_btn_ligth_blue2, background(sys.osBtnsList.get(1)));
        // offline the solo button follows the same rule as the device's reply
        click(sys.btnSoloMode);
        assertEquals(1, gb.sysSoloMPFL);
        assertEquals(R.mipmap.big_btn_off, background(sys.btnSoloMode));
        click(sys.btnSoloMode);
        // A second click goes back to the mode 0 image, because the solo button toggles.
        assertEquals(R.mipmap.big_btn_coffe, background(sys.btnSoloMode));

        raiseBar(drawn(sys.lcdBar), 0.94f, 0.5f, () -> gb.Lcd != 0);
        // Offline the bar reaches the same value, 8, as with the link.
        assertEquals(8, gb.Lcd);

        // factory default needs the device: offline OK does nothing
        click(sys.btnDefSet);
        waitFor("the default dialog", () -> dialog(act, "defSetAlertF") != null);
        click(((ShowDefSetAlertFragment) dialog(act, "defSetAlertF")).btnOK);
        assertFalse(StaticData.CLICK_DEF_SET);
        // Without a link both flags stay false after OK, unlike in the linked test.
        assertFalse(act.loadFlag);
    }
}
