/*
 * Tests of the preset page, opened as the app does, through System and then Save in MainActivity.
 * Device presets send save, load and delete frames through TcpConn and update gb's name arrays and
 * the list only on the device's reply. Local presets are files named name@slot in the four
 * StaticData folders, read and written with OutputUtil and pushed to the device as
 * LOC_LOAD_PRE_TYPE frames. loadFlag locks touch while a save or load is pending. setUp resets the
 * model, empties the folders and denies storage permission, so tests that touch files call grant
 * first.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.shown;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.DspLocData;
import com.obdemex.yingshenwen.t2208.domain.FxLocData;
import com.obdemex.yingshenwen.t2208.domain.GeqLocData;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.OutputUtil;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Presets through the host screen: System -> Save opens the preset page in MainActivity; the
 * save, load, delete and permission dialogs are the ones MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetFragmentTest {
    /**
     * The four preset folders that setUp empties, one for each kind of preset the page handles.
     */
    private static final String[] DIRS = {StaticData.DSP_SD_PATH, StaticData.GEQ_SD_PATH,
            StaticData.DFX_SD_PATH, StaticData.SCENE_SD_PATH};
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private MainActivity act;
    private PresetFragment preset;

    @Before
    public void setUp() {
        // Resets the shared model, so names and channel values start empty in every test.
        gb.init();
        for (String dir : DIRS) {
            File[] files = new File(dir).listFiles();
            // listFiles returns null for a folder that does not exist, so the null check skips it.
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
        // Storage permission starts denied; a test that reads or writes preset files calls grant
        // before opening the page.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    // ---- device presets (connected) ----

    @Test
    public void deviceSaveSendsTheNameAndShowsItOnTheDevicesReply() {
        openPresets(true);
        select(2);
        click(R.id.btn_preset_save);
        // The save dialog is a fragment of MainActivity tagged "savePreF".
        ShowSavePresetFragment dialog = (ShowSavePresetFragment) dialog("savePreF");
        dialog.etChange.setText("Vocal");
        dialog.btnOK.performClick();
        // The lock starts on OK and holds until the device's reply, as the wait below shows.
        assertTrue("touch lock during the save", act.loadFlag);

        byte[] f = sent(SendCommand.SAVE_PRE_TYPE);
        // Byte 9 is the preset kind, byte 10 the channel, byte 11 the slot, and bytes 12 to 27 the
        // name padded with spaces to 16, so "Vocal" carries 11 trailing spaces.
        assertEquals(1, f[9]);      // DSP
        assertEquals(1, f[10]);     // channel 1
        assertEquals(2, f[11]);     // slot
        assertEquals("Vocal           ", new String(f, 12, 16));
        waitFor("the saved name and the lock's end", () -> "Vocal".equals(gb.dspPreNames[2]) && !act.loadFlag);
        assertEquals("Vocal", rowName(2));
        // Device saves report "Save success !"; local saves use another text, asserted in
        // saveDialogRefusesEmptyAndLongNamesAndSavesA16CharacterName.
        assertEquals("Save success !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceLoadAsksTheDeviceAndTakesItsState() {
        openPresets(true);
        // the device holds a DSP preset of channel 1 (invert off) in slot 3; then invert goes on
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendSavePreName("Flat".getBytes(), 1, 1, 3));
        // The save goes straight through TcpConn, without the page, so the device already holds
        // slot 3 before the load.
        waitFor("the device preset", () -> "Flat".equals(gb.dspPreNames[3]));
        chs[0].invert = 1;
        // Pushes chs[0], now inverted, to the device and waits for that frame before loading, so
        // the load has a changed state to undo.
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendAssign(0));
        sent(SendCommand.ASSIGN_MAIN_TYPE);

        select(3);
        click(R.id.btn_preset_load);
        ((ShowLoadAlertFragment) dialog("loadAlertF")).btnOK.performClick();
        assertTrue("touch lock during the load", act.loadFlag);

        // LOAD_DSP_TYPE carries the kind in byte 9 and the slot in byte 10.
        byte[] f = sent(SendCommand.LOAD_DSP_TYPE);
        assertEquals(1, f[9]);
        assertEquals(3, f[10]);
        // The device sends back the state stored in the preset, with invert off, and the lock ends
        // when it arrives.
        waitFor("the loaded state and the lock's end", () -> chs[0].invert == 0 && !act.loadFlag);
    }

    @Test
    public void deviceDeleteEmptiesTheSlotOnTheDevicesReply() {
        openPresets(true);
        // Creates the device preset "Old" in slot 5 the same way the load test does, so the delete
        // has something to remove.
        TcpConn.getInstance().notifySendThread(SendCommand.getInstance().sendSavePreName("Old".getBytes(), 1, 1, 5));
        waitFor("the device preset", () -> "Old".equals(gb.dspPreNames[5]));

        select(5);
        click(R.id.btn_preset_del);
        ((ShowDelPreAlerttFragment) dialog("delPreF")).btnOK.performClick();

        // DEL_PRE_TYPE carries the kind in byte 9 and the slot in byte 10.
        byte[] f = sent(SendCommand.DEL_PRE_TYPE);
        assertEquals(1, f[9]);
        assertEquals(5, f[10]);
        // the name is written before the page hears of the reply: its toast shows that it has
        waitFor("the emptied slot", () -> PresetFragment.EMPTY.equals(gb.dspPreNames[5])
                && "Delete success !".equals(ShadowToast.getTextOfLatestToast()));
        // rowName builds the row from the adapter, so it shows EMPTY only after the page has taken
        // the reply.
        assertEquals(PresetFragment.EMPTY, rowName(5));
        assertFalse(act.loadFlag);
    }

    // ---- local presets ----

    @Test
    public void localDspSaveAndLoadRestoreTheChannel() {
        // Granted before opening, so the page can read and write the local folder.
        grant();
        openPresets(true);
        click(R.id.pre_btn_local);
        Channel c = chs[0];
        // Distinct values for gain, invert, ratio, comp gain and band 1's gain, so the load below
        // can show each one restored.
        setDsp(c, 60, 1, 7, 12, 30);
        select(1);
        save("Vocal");
        // The file is named after the preset and its slot, here Vocal@1.
        assertTrue(new File(StaticData.DSP_SD_PATH, "Vocal@1").exists());
        assertEquals("Vocal", rowName(1));
        // saved again under another name, the slot keeps only the new file
        save("Lead");
        // A second save to slot 1 removes the old file, so a slot never holds two files.
        assertFalse(new File(StaticData.DSP_SD_PATH, "Vocal@1").exists());
        assertTrue(new File(StaticData.DSP_SD_PATH, "Lead@1").exists());

        // The values are changed so that the load has to bring back the saved ones.
        setDsp(c, 5, 0, 1, 0, 0);
        click(R.id.btn_preset_load);
        ((ShowLoadNavAlertFragment) dialog("loadNavAlertF")).btnOK.performClick();
        // The pushed frame carries the file's data: kind 1 in byte 9, gain 60 in byte 12, and
        // ratio 7 and comp gain 12 in bytes 65 and 66.
        byte[] f = sent(SendCommand.LOC_LOAD_PRE_TYPE);
        assertEquals(1, f[9]);
        assertEquals(60, f[12]);
        assertEquals("ratio and gain as saved", "7 12", f[65] + " " + f[66]);

        // The model takes the values only once the device echoes the push back.
        waitFor("the preset applied", () -> c.gain == 60);
        assertEquals("invert ratio gain eq", "1 7 12 30",
                c.invert + " " + c.cRatio + " " + c.cGain + " " + c.eqs[0].gainID);
        // the local push has no answer that ends the lock: its 6 s timer does
        waitFor("the lock's end", () -> !act.loadFlag);
    }

    @Test
    public void localGeqAndFxLoadsRestoreTheirData() {
        grant();
        openPresets(true);
        click(R.id.pre_btn_local);
        StaticData.CH_POS = 16;   // Aux 1
        GeqLocData geq = new GeqLocData();
        Arrays.fill(geq.geqGains, 30);
        geq.geqOnOff = 1;
        // The file and its list name are written directly instead of through the save dialog, with
        // every GEQ gain at 30 and GEQ switched on.
        new OutputUtil<GeqLocData>().writObjectIntoSDcard(StaticData.GEQ_SD_PATH, "Room@0", geq);
        gb.geqLocPreNames[0] = "Room";
        click(R.id.pre_btn_geq);
        click(R.id.btn_preset_load);
        ((ShowLoadNavAlertFragment) dialog("loadNavAlertF")).btnOK.performClick();
        // GEQ presets go out as kind 2 in byte 9.
        assertEquals(2, sent(SendCommand.LOC_LOAD_PRE_TYPE)[9]);
        waitFor("the GEQ applied", () -> chs[16].geqOnOff == 1);
        // The GEQ gains land in the channel that CH_POS selects, chs[16]; indexes 0 and 30 are
        // checked.
        assertEquals(30, chs[16].geqGainDatas[0]);
        assertEquals(30, chs[16].geqGainDatas[30]);
        waitFor("the lock's end", () -> !act.loadFlag);

        StaticData.CH_POS = 26;   // FX 1
        // curFXPos 2 picks the effect, and the load restores its item data, row 2, index 0.
        chs[26].curFXPos = 2;
        FxLocData fx = new FxLocData();
        fx.fxUiItemDatas[2][0] = 40;
        new OutputUtil<FxLocData>().writObjectIntoSDcard(StaticData.DFX_SD_PATH, "Hall@0", fx);
        gb.dfxLocPreNames[0] = "Hall";
        click(R.id.pre_btn_dfx);
        click(R.id.btn_preset_load);
        ((ShowLoadNavAlertFragment) dialog("loadNavAlertF")).btnOK.performClick();
        waitFor("the FX applied", () -> chs[26].fxUiItemDatas[2][0] == 40);
        waitFor("the lock's end", () -> !act.loadFlag);
    }

    @Test
    public void localDeleteRemovesTheFile() {
        grant();
        // The file is written before the page opens, so the page lists "Drums", the part of the
        // name before '@', in row 4.
        new OutputUtil<DspLocData>().writObjectIntoSDcard(StaticData.DSP_SD_PATH, "Drums@4", new DspLocData());
        openPresets(false);
        click(R.id.pre_btn_local);
        assertEquals("the name read from the folder", "Drums", rowName(4));

        select(3);
        click(R.id.btn_preset_del);
        // An empty slot raises a toast and opens no delete dialog.
        assertEquals("This preset is Empty", ShadowToast.getTextOfLatestToast());
        assertNull(act.getSupportFragmentManager().findFragmentByTag("delPreF"));

        select(4);
        click(R.id.btn_preset_del);
        ((ShowDelPreAlerttFragment) dialog("delPreF")).btnOK.performClick();
        idle();
        assertFalse(new File(StaticData.DSP_SD_PATH, "Drums@4").exists());
        // The delete clears the local name array as well as the file and the row.
        assertEquals(PresetFragment.EMPTY, gb.dspLocPreNames[4]);
        assertEquals(PresetFragment.EMPTY, rowName(4));
        // The local delete's toast is matched exactly as the app spells it.
        assertEquals("Delect success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveDialogRefusesEmptyAndLongNamesAndSavesA16CharacterName() {
        grant();
        openPresets(false);
        click(R.id.pre_btn_local);
        chs[0].gain = 70;
        select(2);
        click(R.id.btn_preset_save);
        ShowSavePresetFragment dialog = (ShowSavePresetFragment) dialog("savePreF");

        // An empty name is refused with a toast, and nothing is saved.
        dialog.etChange.setText("");
        dialog.btnOK.performClick();
        idle();
        assertEquals("Save info can not be empty !", ShadowToast.getTextOfLatestToast());
        // 17 characters is one over the limit: the toast warns, the dialog stays open and slot 2
        // stays empty.
        dialog.etChange.setText("ABCDEFGHIJKLMNOPQ");
        dialog.btnOK.performClick();
        idle();
        assertEquals("Warning : Name length max 16", ShadowToast.getTextOfLatestToast());
        assertTrue("still open", dialog.isAdded());
        assertEquals(PresetFragment.EMPTY, gb.dspLocPreNames[2]);

        // Exactly 16 characters is accepted, and the dialog closes.
        dialog.etChange.setText("ABCDEFGHIJKLMNOP");
        dialog.btnOK.performClick();
        idle();
        assertFalse(dialog.isAdded());
        File file = new File(StaticData.DSP_SD_PATH, "ABCDEFGHIJKLMNOP@2");
        assertTrue(file.exists());
        assertEquals("ABCDEFGHIJKLMNOP", rowName(2));
        assertEquals("save success ! ", ShadowToast.getTextOfLatestToast());
        // offline the load only reads the file back: applying waits for the device's echo
        click(R.id.btn_preset_load);
        ((ShowLoadNavAlertFragment) dialog("loadNavAlertF")).btnOK.performClick();
        idle();
        // Offline the file is only read into dspLocData, which keeps gain 70; no lock is taken
        // because no echo will come to end it.
        assertEquals(70, preset.dspLocData.gain);
        assertFalse(act.loadFlag);
    }

    @Test
    public void kindAndPlaceButtonsShowTheirListFromTheFirstRow() {
        // Names are set before opening, so the scene lists show them as soon as the page builds
        // them.
        gb.scePreNames[1] = "Show";
        gb.sceLocPreNames[1] = "Rehearsal";
        openPresets(false);
        select(3);
        // Switching kind resets the selection to row 0, so row 3, chosen earlier under DSP, is no
        // longer highlighted.
        click(R.id.pre_btn_geq);
        click(R.id.pre_btn_dsp);
        assertTrue(highlighted(0));
        assertFalse("the DSP row chosen before", highlighted(3));

        click(R.id.pre_btn_scene);
        // Scene mode names the mode "SCENE"; the device list shows scePreNames and the local list
        // shows sceLocPreNames.
        assertEquals("SCENE", preset.tvMode.getText().toString());
        assertEquals("Show", rowName(1));
        click(R.id.pre_btn_local);
        assertEquals("Rehearsal", rowName(1));
    }

    @Test
    public void withoutThePermissionTheDialogLeadsToTheRequest() {
        new OutputUtil<DspLocData>().writObjectIntoSDcard(StaticData.DSP_SD_PATH, "Keys@5", new DspLocData());
        openPresets(false);
        // Permission is still denied from setUp, so opening the page shows the "reqPermissF"
        // dialog, and the local list stays unread.
        ShowReqPerMissFragment dialog = (ShowReqPerMissFragment) dialog("reqPermissF");
        click(R.id.pre_btn_local);
        assertEquals("not read before the grant", PresetFragment.EMPTY, rowName(5));

        dialog.btnOK.performClick();
        idle();
        // The dialog's OK asks the activity for WRITE_EXTERNAL_STORAGE; the shadow records that
        // request.
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        grant();
        // The result is handed to the activity directly, with the granted code, after the shadow
        // grant.
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("grant permission success !", ShadowToast.getTextOfLatestToast());
        // After the grant the folder is read, and Keys@5 fills row 5.
        assertEquals("Keys", rowName(5));
    }

    // ---- helpers ----

    /** MainActivity, System tab, then System's Save button, as the app reaches the preset page. */
    private void openPresets(boolean connected) {
        // TcpConn sends from one slot: a command that comes before the one before it has gone out
        // replaces it, so each step waits for the device's answer to the one before
        act = openMain(connected);
        // Each step below runs idle, or waits, before the next, following the one-slot rule above.
        showPage(act, R.id.btnSys, SystemFragment.class);
        act.findViewById(R.id.sys_btn_save).performClick();
        idle();
        // shown() returns the PresetFragment on screen, or null, which the next assertion rejects.
        preset = shown(act, PresetFragment.class);
        assertNotNull(preset);
        // MainActivity's page change may have moved the channel
        StaticData.CH_POS = 0;
    }

    private void click(int id) {
        // Buttons are looked up in the preset page's own view, so ids shared with other pages
        // cannot be hit.
        preset.getView().findViewById(id).performClick();
        idle();
    }

    private void select(int row) {
        // Selects a row as a tap would, with no row view, position and id both set to row; idle
        // lets the page react.
        preset.listView.performItemClick(null, row, row);
        idle();
    }

    private Fragment dialog(String tag) {
        // Fails with the tag in the message when the dialog was not added.
        Fragment f = act.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", f);
        return f;
    }

    private void save(String name) {
        click(R.id.btn_preset_save);
        ShowSavePresetFragment dialog = (ShowSavePresetFragment) dialog("savePreF");
        dialog.etChange.setText(name);
        dialog.btnOK.performClick();
        idle();
    }

    private String rowName(int row) {
        // Builds a fresh row from the adapter, so the name reflects the page's current data, not
        // an old view on screen.
        return ((TextView) preset.listView.getAdapter().getView(row, null, preset.listView)
                .findViewById(R.id.tv_name)).getText().toString();
    }

    private boolean highlighted(int row) {
        View v = preset.listView.getAdapter().getView(row, null, preset.listView);
        // A row counts as selected when its background is the gray colour; the cast assumes a
        // plain colour background.
        return ((ColorDrawable) v.findViewById(R.id.ll_preset_item).getBackground()).getColor()
                == act.getResources().getColor(R.color.gray);
    }

    private void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void setDsp(Channel c, int gain, int invert, int ratio, int compGain, int eqGain) {
        // Writes the fields a DSP preset stores, including band 1's gain step.
        c.gain = gain;
        c.invert = invert;
        c.cRatio = ratio;
        c.cGain = compGain;
        c.eqs[0].gainID = eqGain;
    }
}
