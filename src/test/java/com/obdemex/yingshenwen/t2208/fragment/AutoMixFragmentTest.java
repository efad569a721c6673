/*
 * Checks AutoMixFragment's per-strip toggles and its Active and Clear buttons, reached through the
 * system page's shortcut. Connected, every action sends a 0x37 frame holding the whole state, with
 * one byte per strip from byte 10 (index 4 at byte 14, index 17 at byte 27) and the active flag at
 * byte 28, and the page redraws only from the reply. Offline, GlobalDatas.atoMixClicks and
 * atoActive change and the page redraws at once. setUp clears those fields because GlobalDatas is
 * shared by every test.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showFromSystemPage;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoMixFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();

    @Before
    public void setUp() {
        Arrays.fill(gb.atoMixClicks, 0);
        gb.atoActive = 0;
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the auto-mix page, reached through the system page's shortcut. */
    private static AutoMixFragment openAutoMix(boolean connected) {
        return showFromSystemPage(openMain(connected), R.id.sys_btn_auto_mix, AutoMixFragment.class);
    }

    private static TextView button(AutoMixFragment mix, int ch) {
        return mix.chsList.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    @Test
    public void togglesActiveAndClearGoOutAs37AndThePageFollowsTheReply() throws Exception {
        AutoMixFragment mix = openAutoMix(true);
        // Opening the page has sent a 0x21 frame whose byte 10 is 28.
        assertEquals(28, mixer.lastFrame(0x21)[10]);

        click(button(mix, 4));
        waitFor("the reply for channel 5", () -> button(mix, 4).getText().toString().equals("ON"));
        // Strip index 4 is carried at byte 10 + 4 = 14.
        assertEquals(1, sent(0x37)[14]);

        // a tap on the strip's face toggles as well
        click(mix.chsList.get(17));
        waitFor("the reply for CH19/20", () -> button(mix, 17).getText().toString().equals("ON"));
        // Strip index 17, labelled CH19/20, is carried at byte 10 + 17 = 27.
        assertEquals(1, sent(0x37)[27]);

        // Before the click the button shows the lit image; after the reply it shows big_btn_off,
        // and byte 28 goes out as 1.
        assertEquals(R.mipmap.big_btn_ligth_blue, background(mix.btnActive));
        click(mix.btnActive);
        waitFor("the active reply", () -> background(mix.btnActive) == R.mipmap.big_btn_off);
        assertEquals(1, sent(0x37)[28]);

        click(mix.btnClear);
        waitFor("the clear reply", () -> button(mix, 4).getText().toString().equals("OFF")
                && button(mix, 17).getText().toString().equals("OFF"));
        byte[] f = sent(0x37);
        // Clear zeroes all 18 strip bytes, 10 to 27, but leaves the active flag in byte 28 at 1.
        assertArrayEquals(new byte[18], Arrays.copyOfRange(f, 10, 28));
        assertEquals(1, f[28]);
    }

    @Test
    public void offlineTheTogglesAndClearRedrawAtOnce() throws Exception {
        AutoMixFragment mix = openAutoMix(false);
        click(button(mix, 0));
        click(mix.chsList.get(9));
        // Offline clicks update atoMixClicks straight away, with no reply to wait for.
        assertEquals(1, gb.atoMixClicks[0]);
        assertEquals(1, gb.atoMixClicks[9]);
        assertEquals("ON", button(mix, 9).getText().toString());

        click(mix.btnActive);
        assertEquals(1, gb.atoActive);
        // atoActive 1 draws big_btn_off, the same image the connected test sees after its reply.
        assertEquals(R.mipmap.big_btn_off, background(mix.btnActive));

        click(mix.btnClear);
        assertEquals(0, gb.atoMixClicks[0] + gb.atoMixClicks[9]);
        assertEquals("OFF", button(mix, 0).getText().toString());
        assertEquals("OFF", button(mix, 9).getText().toString());
    }
}
