/*
 * Checks the 48V page reached through the system page's shortcut. Turning a channel on must first
 * be confirmed in a dialog, while turning it off needs none. With a link, the change goes out as a
 * 0x08 frame and the button redraws from the reply. Offline, the channel's v48 field and its
 * button change right after the click. chs is the channel array of the shared GlobalDatas, so
 * tests set inputs and read results there.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.dialog;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showFromSystemPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.shown;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class V48FragmentTest {
    /**
     * Tests write into this array before opening the activity, and the page comes up showing those
     * values.
     */
    private final Channel[] chs = GlobalDatas.getInstance().getChs();
    private MainActivity act;

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the 48V page, reached through the system page's shortcut. */
    private V48Fragment openV48(boolean connected) {
        act = openMain(connected);
        return showFromSystemPage(act, R.id.sys_v48_btn, V48Fragment.class);
    }

    private static View button(V48Fragment v48, int ch) {
        // listCs holds one row view per channel, indexed from 0, and the on/off button is looked
        // up inside that row.
        return v48.listCs.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    @Test
    public void onAsksFirstThenGoesOutAs08AndOffGoesAtOnce() throws Exception {
        V48Fragment v48 = openV48(true);
        assertEquals(R.mipmap.big_btn_off, background(button(v48, 2)));

        click(button(v48, 2));
        waitFor("the 48V dialog", () -> dialog(act, "alertv48F") != null);
        click(((Show48AlertFragment) dialog(act, "alertv48F")).btnCancel);
        assertNull(dialog(act, "alertv48F"));
        assertEquals(0, chs[2].v48);
        // Cancel sends nothing: no 0x08 frame has been recorded.
        assertNull(mixer.lastFrame(0x08));

        click(button(v48, 2));
        waitFor("the 48V dialog", () -> dialog(act, "alertv48F") != null);
        click(((Show48AlertFragment) dialog(act, "alertv48F")).btnOK);
        assertNull(dialog(act, "alertv48F"));
        waitFor("the 48V reply", () -> background(button(v48, 2)) == R.mipmap.big_btn_red);
        byte[] f = mixer.lastFrame(0x08);
        // Byte 12 carries the new state, 1 for on, and byte 13 is 0 here.
        assertEquals(1, f[12]);
        assertEquals(0, f[13]);
        // Once the channel is on, the row itself takes the clickgradient background.
        assertEquals(R.drawable.clickgradient, background(v48.listCs.get(2)));

        click(button(v48, 2));
        // No dialog on the way off: the change goes out at once.
        assertNull(dialog(act, "alertv48F"));
        waitFor("the off reply", () -> background(button(v48, 2)) == R.mipmap.big_btn_off);
        assertEquals(0, mixer.lastFrame(0x08)[12]);
        assertEquals(0, chs[2].v48);
    }

    @Test
    public void offlineTheConfirmedChannelTurnsOnAndOffAtOnce() throws Exception {
        // Channel 16 is on before the page opens, so its button must come up red.
        chs[15].v48 = 1;
        V48Fragment v48 = openV48(false);
        assertEquals(R.mipmap.big_btn_red, background(button(v48, 15)));

        click(button(v48, 0));
        waitFor("the 48V dialog", () -> dialog(act, "alertv48F") != null);
        click(((Show48AlertFragment) dialog(act, "alertv48F")).btnOK);
        assertEquals(1, chs[0].v48);
        assertEquals(R.mipmap.big_btn_red, background(button(v48, 0)));

        click(button(v48, 15));
        assertNull(dialog(act, "alertv48F"));
        assertEquals(0, chs[15].v48);
        assertEquals(R.mipmap.big_btn_off, background(button(v48, 15)));
        // The page is still the one shown after these changes.
        assertNotNull(shown(act, V48Fragment.class));
    }
}
