/*
 * Checks the lookup tables in StaticData that the screens index: their lengths, fixed entries, end
 * values and the rising order of the frequency table. It also checks the EQ settings a new Channel
 * starts with, read back through those same tables. Finally it checks that SendCommand.getLinkPos
 * pairs each channel with a partner that shares its LINK_TEXT label.
 */
package com.obdemex.yingshenwen.t2208.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obdemex.yingshenwen.t2208.domain.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The model's tables as the screens index them: where a length, an end or a pairing is off, a
 * screen shows a wrong value or throws.
 */
@RunWith(RobolectricTestRunner.class)
public class StaticDataTest {

    @Test
    public void eqTablesKeepFftViewPointsAndANewChannelSitsOnThem() {
        // freqID 0..128; FFTView's fixed points, rising so that its snap finds one bracket
        int[] ids = {0, 25, 50, 75, 102, 128};
        // Paired index for index with ids; delta 0 means each table entry must equal this literal
        // exactly.
        double[] hz = {19.7, 78.7, 300, 1150, 4930, 20160};
        assertEquals(129, StaticData.T2208_Freq_Tab.length);
        assertEquals(129, StaticData.Freq_Str_TAB.length);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(hz[i], StaticData.T2208_Freq_Tab[ids[i]], 0);
        }
        // Each entry is compared with the one before it, and the message is the index, so a
        // failure names the first position that does not rise.
        for (int i = 1; i < 129; i++) {
            assertTrue(i + "", StaticData.T2208_Freq_Tab[i] > StaticData.T2208_Freq_Tab[i - 1]);
        }
        // Both ends are pinned: index 0 is written in Hz, while 20160 at index 128 is shown in kHz
        // with two decimals.
        assertEquals("19.7Hz", StaticData.Freq_Str_TAB[0]);
        assertEquals("20.16kHz", StaticData.Freq_Str_TAB[128]);
        // gainID 0..48 is -24..+24 dB (the PEQ text shows gainID - 24)
        assertEquals(49, StaticData.QGain.length);
        for (int i = 0; i < 49; i++) {
            // For example, index 0 gives -24, index 24 gives 0 and index 48 gives +24.
            assertEquals(i - 24, StaticData.QGain[i], 0);
        }

        // bands 0-3, high-pass, low-pass: FFTView's start curve, flat, Q 3.0
        Channel ch = new Channel(6);
        // Ordered as ch.eqs: four PEQ bands first, then the high-pass at the table's lowest
        // frequency and the low-pass at its highest.
        double[] start = {78.7, 300, 1150, 4930, 19.7, 20160};
        for (int i = 0; i < 6; i++) {
            assertEquals(start[i], StaticData.T2208_Freq_Tab[ch.eqs[i].freqID], 0);
            // A flat band has gainID 24, the index that the QGain check above maps to 0 dB.
            assertEquals(0, StaticData.QGain[ch.eqs[i].gainID], 0);
            assertEquals(3.0, StaticData.Q_TAB[ch.eqs[i].qID], 0);
        }
    }

    @Test
    public void faderAndMeterTablesFitTheirReaders() {
        // fader index 0..81; the screens show "OFF" for a 0 entry, so only index 0 holds 0
        assertEquals(82, StaticData.ChGain.length);
        assertEquals(0, StaticData.ChGain[0], 0);
        // The check starts at index 1, because index 0 is the single OFF entry.
        for (int i = 1; i < StaticData.ChGain.length; i++) {
            assertNotEquals(0, StaticData.ChGain[i], 0);
        }
        // a raw level 0..40 indexes the 12-block LED table
        assertEquals(41, StaticData.GATE_COMP_METERS.length);
        // Raw level 0 lights no block, and level 40 lights all 12.
        assertEquals(0, StaticData.GATE_COMP_METERS[0]);
        assertEquals(12, StaticData.GATE_COMP_METERS[40]);
        // the long-fader page and the meter page read METERS over their 29 bars
        assertEquals(29, StaticData.METERS.length);
    }

    @Test
    public void linkPartnersShareOneLabel() {
        SendCommand sc = SendCommand.getInstance();
        assertEquals(30, StaticData.LINK_TEXT.length);
        for (int pos = 0; pos < 28; pos++) {
            int partner = sc.getLinkPos(pos);
            // XOR with 1 pairs 0-1, 2-3, … 26-27. The loop stops at 28, so LINK_TEXT entries 28
            // and 29 are counted in the length but not paired here.
            assertEquals(pos ^ 1, partner);
            assertEquals(StaticData.LINK_TEXT[pos], StaticData.LINK_TEXT[partner]);
        }
    }
}
