/*
 * Tests for the FX page. Each press of the FX tab switches between units 1 and 2 and sets CH_POS
 * to 26 or 27. fxTab makes the press, waits for the page request and the unit change, and returns
 * the FXFragment shown. The tests then choose an effect or parameter, move voiceBar, and check the
 * 0x0A frame and the percent text. The values edited sit in the unit's Channel, in fxUiItemDatas,
 * indexed by effect and then parameter.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.raiseBar;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitShown;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitText;
import static org.junit.Assert.assertEquals;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FXFragmentTest {
    Channel[] chs = GlobalDatas.getInstance().getChs();
    MainActivity act;

    @Before
    public void setUp() {
        // fxPageSelPos carries over in the singleton; resetting it makes the first tab press open
        // FX1.
        GlobalDatas.getInstance().fxPageSelPos = 0;
        act = openMain(true);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** The FX tab: each press alternates between FX1 and FX2. */
    FXFragment fxTab(int unit) {
        act.findViewById(R.id.btnFX).performClick();
        // Page code 8, with the unit at byte 11.
        sent(0x21, b -> b[10] == 8 && b[11] == unit);
        // FX1 is CH_POS 26 and FX2 is 27, the channels whose fxUiItemDatas the tests read.
        waitFor("FX" + unit, () -> StaticData.CH_POS == 25 + unit);
        return waitShown(act, FXFragment.class);
    }

    @Test
    public void anEffectsParameterGoesOutAsFxAndShowsAfterTheReply() {
        FXFragment f = fxTab(1);

        // ROOM, the second effect, sent counted from 1
        act.findViewById(R.id.btn_room).performClick();
        sent(0x21, b -> b[10] == 8 && b[12] == 2);
        waitText(f.tvParam, "ROOM");
        f.listFxCs6.get(2).performClick();
        // The third parameter goes out as index 2 at byte 13, after the effect at byte 12.
        sent(0x21, b -> b[10] == 8 && b[12] == 2 && b[13] == 2);
        waitFor("the third parameter", () -> background(f.listFxCs6.get(2)) == R.drawable.fxroundclickbg);

        // Row 1 is ROOM counted from 0, and column 2 is the third parameter.
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[26].fxUiItemDatas[1][2] > 0);
        int value = chs[26].fxUiItemDatas[1][2];
        // The frame and the display both use the stored value plus 1: a stored 9 goes out as 10
        // and shows 10%.
        byte[] fx = sent(0x0A, b -> b[13] == value + 1);
        assertEquals(1, fx[9]);
        // Byte 9 is the unit, and byte 10 is the effect counted from 1.
        assertEquals(2, fx[10]);
        waitText(f.listFxCs6.get(2).findViewById(R.id.fx_tv_value), (value + 1) + "%");
    }

    @Test
    public void theSecondFxTapEditsFx2() {
        fxTab(1);
        FXFragment f = fxTab(2);

        // FX2 opens on its first effect and first parameter, so the bar edits [0][0].
        raiseBar(f.voiceBar, 0.94f, 0.6f, () -> chs[27].fxUiItemDatas[0][0] > 0);
        int value = chs[27].fxUiItemDatas[0][0];
        // The first parameter goes out at byte 11, two bytes before the third parameter's byte 13.
        byte[] fx = sent(0x0A, b -> b[11] == value + 1);
        assertEquals(2, fx[9]);
        assertEquals(1, fx[10]);
        waitText(f.listFxCs6.get(0).findViewById(R.id.fx_tv_value), (value + 1) + "%");
        // The FX2 edit leaves FX1's channel 26 untouched.
        assertEquals(0, chs[26].fxUiItemDatas[0][0]);
    }
}
