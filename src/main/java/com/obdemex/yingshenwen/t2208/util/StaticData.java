/*
 * Holds the app's shared mutable state (connection flags, current page and channel, and names and
 * meters filled from the device) beside constant tables that map small integer IDs to display text
 * or numbers. Most numeric tables are built by the static block from short formulas when the class
 * loads, so every table is complete before any caller reads a field. Callers index the arrays
 * directly, so an ID outside a table's length throws ArrayIndexOutOfBoundsException, and the
 * lengths noted below are the valid ranges.
 */
package com.obdemex.yingshenwen.t2208.util;

import android.os.Environment;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * App-wide state and lookup tables, all static.
 * Values the code fixes are used as they are. Values the code does not fix are plain choices,
 * marked "plain choice" below: they only keep the lengths, ranges and display formats the
 * callers need.
 */
public class StaticData {

    // ---- connection / network ----
    public static volatile boolean IS_CONNECT = false;
    // heartbeats sent since the last reply; TcpConn drops the link at waitTime
    public static int ackNum = 0;
    // waitTime in 3 s heartbeats: plain choices (TcpConn notes 10 as about 30 s)
    public static final int SLOWWAIT = 5;
    /**
     * SLOWWAIT and LONGWAIT are the two waitTime values; at 3 s per heartbeat they allow about 15
     * s and about 30 s without a reply.
     */
    public static final int LONGWAIT = 10;
    public static int PRE_MODE = 0;
    public static String nativeIp = "";
    // discovery address (the code's own value); runs and tests point it at loopback
    public static String BROADCAST_IP = "255.255.255.255";
    // the mixer's TCP port: plain choice, the code names none
    public static int TCP_PORT = 8000;
    // discovery payloads: the code gives no content, these are plain short ASCII choices
    public static final byte[] HAF11_REC_COMMAND = {'+', 'o', 'k'};
    public static final byte[] IP120 = {'I', 'P', '1', '2', '0'};
    /**
     * The reply payload is the five IP120 bytes followed by 'O' and 'K', seven bytes in all.
     */
    public static final byte[] IP120_REC_COMMAND = {'I', 'P', '1', '2', '0', 'O', 'K'};

    // ---- screen ----
    public static int ScreenW;
    public static int ScreenH;

    // ---- activity / page navigation ----
    public static int ACT_NUM = 0;
    /**
     * Page IDs; ACT_NUM starts at 0, which is MAIN_PAGE.
     */
    public static final int MAIN_PAGE = 0;
    public static final int ALLFADER_PAGE = 1;
    public static final int DCASMALL_PAGE = 2;
    public static final int DCAAUX_PAGE = 3;
    // 0 none, 1 show the long-fader page on return, 2 show the system page on return
    public static int ActFlag = 0;
    public static boolean FROMDCAACT = false;
    public static boolean CLICK_DEF_SET = false;
    // selected channel 0..29 (29 = MAIN) and its linked partner (0<->1, 2<->3, ...)
    public static int CH_POS = 0;
    /**
     * LINK_POS starts at 1, the partner of the starting CH_POS 0 under the pairing above.
     */
    public static int LINK_POS = 1;

    // ---- labels ----
    public static final String[] SEL_All_TX = {
            "CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8",
            "CH9", "CH10", "CH11", "CH12", "CH13", "CH14", "CH15", "CH16",
            "AUX1", "AUX2", "AUX3", "AUX4", "AUX5", "AUX6", "AUX7", "AUX8",
            "CH17/18", "CH19/20", "FX1", "FX2", "USB", "MAIN", "ENTER"};
    // user channel names (<= 8 ASCII), filled from the device; start value: the channel labels
    public static String[] SEL_BOT_TX = {
            "CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8",
            "CH9", "CH10", "CH11", "CH12", "CH13", "CH14", "CH15", "CH16",
            "AUX1", "AUX2", "AUX3", "AUX4", "AUX5", "AUX6", "AUX7", "AUX8",
            "CH17/18", "CH19/20", "FX1", "FX2", "USB", "MAIN"};
    // title of a linked channel: plain choice, the pair's name
    public static final String[] LINK_TEXT = {
            "CH1-2", "CH1-2", "CH3-4", "CH3-4", "CH5-6", "CH5-6", "CH7-8", "CH7-8",
            "CH9-10", "CH9-10", "CH11-12", "CH11-12", "CH13-14", "CH13-14", "CH15-16", "CH15-16",
            "AUX1-2", "AUX1-2", "AUX3-4", "AUX3-4", "AUX5-6", "AUX5-6", "AUX7-8", "AUX7-8",
            "CH17-20", "CH17-20", "FX1-2", "FX1-2", "USB", "MAIN"};
    /**
     * Fixed default DCA names; DCA_GROUP_CHANGE below is a separate array with the same start
     * text, so renames written into it never change these.
     */
    public static final String[] DCA_GROUP = {"DCA1", "DCA2", "DCA3", "DCA4", "DCA5", "DCA6"};
    // user DCA names, changed at run time
    public static String[] DCA_GROUP_CHANGE = {"DCA1", "DCA2", "DCA3", "DCA4", "DCA5", "DCA6"};
    public static final String[] SEL_CH_ARC1 = {"AUX1", "AUX2", "AUX3", "AUX4", "FX1", "FX2"};
    /**
     * The two arc label sets differ only in their first four entries (AUX1-4 or AUX5-8); FX1 and
     * FX2 sit at indexes 4 and 5 in both.
     */
    public static final String[] SEL_CH_ARC2 = {"AUX5", "AUX6", "AUX7", "AUX8", "FX1", "FX2"};
    public static final String[] SEL_PEQ_TX = {
            "AUX1", "AUX2", "AUX3", "AUX4", "AUX5", "AUX6", "AUX7", "AUX8", "MAIN", "ENTER"};
    /**
     * SEL_ROUT_TX is ROUT_SEL_TAB with "ENTER" appended, so indexes 0..10 name the same bus in
     * both tables.
     */
    public static final String[] SEL_ROUT_TX = {
            "MAIN", "AUX5", "AUX6", "AUX7", "AUX8", "AUX1", "AUX2", "AUX3", "AUX4", "FX1", "FX2", "ENTER"};
    public static final String[] ROUT_SEL_TAB = {
            "MAIN", "AUX5", "AUX6", "AUX7", "AUX8", "AUX1", "AUX2", "AUX3", "AUX4", "FX1", "FX2"};
    public static final String[] SEL_ROUT_ARC_TV = {
            "CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8",
            "CH9", "CH10", "CH11", "CH12", "CH13", "CH14", "CH15", "CH16",
            "CH17/18", "CH19/20", "FX1", "FX2", "USB"};
    /**
     * Same order as SEL_All_TX up to index 25; from 26 on this table has MAIN and SOLO where
     * SEL_All_TX has FX1 and FX2, so past 25 an index means a different channel in the two tables.
     */
    public static final String[] DIGI_All_TX = {
            "CH1", "CH2", "CH3", "CH4", "CH5", "CH6", "CH7", "CH8",
            "CH9", "CH10", "CH11", "CH12", "CH13", "CH14", "CH15", "CH16",
            "AUX1", "AUX2", "AUX3", "AUX4", "AUX5", "AUX6", "AUX7", "AUX8",
            "CH17/18", "CH19/20", "MAIN", "SOLO"};
    // title by gb.digType: plain choice, one entry (the code gives neither count nor text)
    public static final String[] DIGITAL_NOTE = {"DIGITAL"};
    // copy-parameter buttons (copySelDatas bits 128..1): plain choice, the code gives no names
    public static final String[] CP_BOT_NAMES = {
            "BLOCK1", "BLOCK2", "BLOCK3", "BLOCK4", "BLOCK5", "BLOCK6", "BLOCK7", "BLOCK8"};
    public static final String[] PRE_TV_MODE = {"DSP", "GEQ", "DFX", "SCENE"};
    /**
     * VER_TITLES[i] is the label for VERSIONS[i]; both have four entries.
     */
    public static final String[] VER_TITLES = {"DSP ver1: ", "DSP ver2: ", "MCU ver1: ", "MCU ver2: "};
    // filled from the device
    public static String[] VERSIONS = {"", "", "", ""};
    public static String DEV_NAME = "";

    // ---- preset selections and local preset folders (each ends with '/') ----
    public static boolean[] DSP_SELECT = new boolean[48];
    public static boolean[] GEQ_SELECT = new boolean[48];
    public static boolean[] DFX_SELECT = new boolean[13 * 8];
    public static boolean[] SCENE_SELECT = new boolean[24];
    // plain choice: the app's external files folder (Android/data/<package>/files), one folder per kind
    private static final String LOC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.obdemex.yingshenwen.t2208/files/";
    /**
     * LOC_PATH is built once when the class loads, from the storage directory reported at that
     * moment; because each folder path ends with '/', a file name can be appended directly, as in
     * DSP_SD_PATH + name.
     */
    public static final String DSP_SD_PATH = LOC_PATH + "dsp/";
    public static final String GEQ_SD_PATH = LOC_PATH + "geq/";
    public static final String DFX_SD_PATH = LOC_PATH + "dfx/";
    public static final String SCENE_SD_PATH = LOC_PATH + "scene/";

    // ---- meters (raw levels 0..40, filled from the device) ----
    public static int[] METERS = new int[29];
    public static int LEFT_MAIN_METERS;
    public static int RIGHT_MAIN_METERS;
    /**
     * 30 entries each, one per channel position 0..29, while METERS has 29.
     */
    public static int[] COMP_METERS = new int[30];
    public static int[] GATE_LED_METERS = new int[30];
    // raw level 0..40 -> LED blocks 0..12: plain choice, round(i * 12 / 40)
    public static final int[] GATE_COMP_METERS = {
            0, 0, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 5, 6,
            6, 6, 7, 7, 7, 8, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 11, 12, 12};

    // ---- EQ / FFT ----
    // Frequency (Hz) by freqID 0..128. The six points FFTView uses are pinned; in between is a
    // plain choice: log-spaced between neighbouring pinned points, 3 significant digits.
    public static final double[] T2208_Freq_Tab = new double[129];
    // display text of T2208_Freq_Tab: plain choice, "78.7Hz" / "1.15kHz"
    public static final String[] Freq_Str_TAB = new String[129];
    /**
     * FREQ_PIN_IDS[p] is the freqID that gets FREQ_PINS[p] exactly; the two arrays must keep the
     * same length, and the IDs must rise and end at 128, the last index of T2208_Freq_Tab, or the
     * static block leaves gaps or writes out of range.
     */
    private static final int[] FREQ_PIN_IDS = {0, 25, 50, 75, 102, 128};
    private static final double[] FREQ_PINS = {19.7, 78.7, 300, 1150, 4930, 20160};
    // Q by qID: plain choice (the code gives neither count nor values); 3.0 is FFTView's start value
    public static final double[] Q_TAB = {
            0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0, 1.2, 1.4, 1.6, 1.8, 2.0, 2.5, 3.0,
            3.5, 4.0, 5.0, 6.0, 7.0, 8.0, 9.0, 10.0};
    // gain in dB by gainID: QGain[i] = i - 24, 24 = 0 dB
    public static final double[] QGain = new double[49];
    // HP/LP slope by hlpTypeID, in FFTConstaint's code order
    public static final String[] HLP_FILTER_TYPES = {
            "Bypass", "BW 6dB", "Bessel 6dB", "BW 12dB", "Bessel 12dB", "LR 12dB", "BW 18dB",
            "Bessel 18dB", "BW 24dB", "Bessel 24dB", "LR 24dB", "BW 30dB", "Bessel 30dB",
            "BW 36dB", "Bessel 36dB", "LR 36dB", "BW 42dB", "Bessel 42dB", "BW 48dB",
            "Bessel 48dB", "LR 48dB"};
    public static final String[] EQ_TITLE = {"EQ1", "EQ2", "EQ3", "EQ4"};
    // GEQ band labels, ISO 1/3 octave
    public static final String[] PEQ_FREQ = {
            "20Hz", "25Hz", "31.5Hz", "40Hz", "50Hz", "63Hz", "80Hz", "100Hz", "125Hz", "160Hz",
            "200Hz", "250Hz", "315Hz", "400Hz", "500Hz", "630Hz", "800Hz", "1kHz", "1.25kHz",
            "1.6kHz", "2kHz", "2.5kHz", "3.15kHz", "4kHz", "5kHz", "6.3kHz", "8kHz", "10kHz",
            "12.5kHz", "16kHz", "20kHz"};
    // FFT grid: plain choice; FFTView draws entries 1..length-2 (the ends are edges)
    public static final float[] GridFreqTable = {
            10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000};
    /**
     * strGridFreqTable[i] labels GridFreqTable[i]; both have 11 entries and must stay aligned.
     */
    public static final String[] strGridFreqTable = {
            "10", "20", "50", "100", "200", "500", "1k", "2k", "5k", "10k", "20k"};
    // lines at -24, -12, 0, +12, +24 dB
    public static final String[] strGridGainTable = {"-24", "-12", "0", "12", "24"};

    // ---- dynamics ----
    // gate threshold 0..84: plain choice, -84..0 dB
    public static final String[] GATE_THRES_TAB = new String[85];
    // attack/release times: plain choices, evenly spaced
    public static final String[] GATE_ATT_TAB = new String[24];     // 1..24 ms
    public static final String[] GATE_RELEA_TAB = new String[25];   // 20..500 ms (gate and comp)
    public static final String[] COMP_ATT_TAB = new String[25];     // 1..25 ms
    // same ratios as LimiterView.dynRatioTable
    public static final String[] RATIO_TAB = {
            "1.0:1", "1.2:1", "1.3:1", "1.5:1", "1.7:1", "2.0:1", "2.2:1", "2.3:1", "2.5:1", "3.0:1",
            "3.5:1", "4.0:1", "4.5:1", "5.0:1", "5.5:1", "6.0:1", "6.5:1", "7.0:1", "7.5:1", "8.0:1",
            "8.5:1", "9.0:1", "9.5:1", "10.0:1", "20.0:1"};

    // ---- fader gain ----
    // dB by fader/send index 0..81; [0] = 0 shows "OFF". Plain choice: 1 dB steps from -70.5 to
    // +9.5 dB, kept off exactly 0 because callers also show "OFF" for a 0 entry.
    public static final double[] ChGain = new double[82];

    // ---- FX (effects in button order) ----
    public static final String[] FXMAIN_NAMES = {
            "HALL", "ROOM", "PLATE", "DELAY", "ST.DELAY", "TREMOLO", "FLANGER", "CHORUS",
            "DELAY+REV", "ST.DELAY+REV", "FLANGER+REV", "CHORUS+REV"};
    // parameter titles: plain choice, numbered (the code gives no names)
    public static final String[] FX6_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5", "PARAM6"};
    public static final String[] FX5_1_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5"};
    public static final String[] FX7_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5", "PARAM6", "PARAM7"};
    public static final String[] FX3_NAMES = {"PARAM1", "PARAM2", "PARAM3"};
    public static final String[] FX5_2_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5"};
    public static final String[] FX10_1_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5",
            "PARAM6", "PARAM7", "PARAM8", "PARAM9", "PARAM10"};
    public static final String[] FX12_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5",
            "PARAM6", "PARAM7", "PARAM8", "PARAM9", "PARAM10", "PARAM11", "PARAM12"};
    public static final String[] FX10_2_NAMES = {"PARAM1", "PARAM2", "PARAM3", "PARAM4", "PARAM5",
            "PARAM6", "PARAM7", "PARAM8", "PARAM9", "PARAM10"};
    // used slots per effect; the rest are 0 (unused)
    private static final int[] FX_SLOTS = {6, 6, 6, 5, 7, 3, 5, 5, 10, 12, 10, 10};
    // maximum per [effect][param]: plain choice, every used slot 98 (sent +1, 1..99 %)
    public static final int[][] FxMaxArray = new int[12][12];
    // display type per [effect][param]: type 2 "(v+1)%", matching the 98 maxima
    public static final int[][] FXTVTYPE = new int[12][12];

    static {
        // Runs at class load after the initializers written above it, which is why it sits below
        // FREQ_PIN_IDS, FREQ_PINS, FX_SLOTS and the tables it fills; each pass covers the freqIDs
        // from one pin up to, but not including, the next.
        for (int p = 0; p < FREQ_PIN_IDS.length - 1; p++) {
            int a = FREQ_PIN_IDS[p];
            int b = FREQ_PIN_IDS[p + 1];
            for (int i = a; i < b; i++) {
                // Geometric step between pins: for p = 0 (19.7 Hz at ID 0, 78.7 Hz at ID 25) the
                // ratio is about 3.995, so ID 1 gets 19.7 * 3.995^(1/25), about 20.82, which
                // round3 turns into 20.8.
                double f = FREQ_PINS[p] * Math.pow(FREQ_PINS[p + 1] / FREQ_PINS[p], (double) (i - a) / (b - a));
                // The pinned ID stores the pin itself, so it never goes through round3.
                T2208_Freq_Tab[i] = i == a ? FREQ_PINS[p] : round3(f);
            }
        }
        // The inner loops stop one short of each next pin, so ID 128 is set here; storing 20160
        // directly keeps it exact, where round3 would give 20200.
        T2208_Freq_Tab[128] = FREQ_PINS[FREQ_PINS.length - 1];
        for (int i = 0; i < T2208_Freq_Tab.length; i++) {
            double f = T2208_Freq_Tab[i];
            // Below 1000 Hz the value is shown in Hz, otherwise divided by 1000 in kHz: 78.7 gives
            // "78.7Hz", 300 gives "300Hz", 1150 gives "1.15kHz" and 20160 gives "20.16kHz".
            Freq_Str_TAB[i] = f < 1000 ? trim(f) + "Hz" : trim(f / 1000) + "kHz";
        }
        for (int i = 0; i < QGain.length; i++) {
            QGain[i] = i - 24;
        }
        for (int i = 0; i < GATE_THRES_TAB.length; i++) {
            // ID 0 gives "-84dB" and ID 84 gives "0dB".
            GATE_THRES_TAB[i] = (i - 84) + "dB";
        }
        for (int i = 0; i < GATE_ATT_TAB.length; i++) {
            GATE_ATT_TAB[i] = (i + 1) + "ms";
        }
        for (int i = 0; i < GATE_RELEA_TAB.length; i++) {
            // 20 ms steps: index 0 is "20ms" and index 24 is "500ms".
            GATE_RELEA_TAB[i] = ((i + 1) * 20) + "ms";
        }
        for (int i = 0; i < COMP_ATT_TAB.length; i++) {
            COMP_ATT_TAB[i] = (i + 1) + "ms";
        }
        ChGain[0] = 0;
        // Index i gives i - 71.5 dB: 1 is -70.5, 71 is -0.5, 72 is +0.5 and 81 is +9.5, so no
        // entry but [0] is ever 0.
        for (int i = 1; i < ChGain.length; i++) {
            ChGain[i] = i - 71.5;
        }
        for (int p = 0; p < FX_SLOTS.length; p++) {
            // Only the first FX_SLOTS[p] slots of each row are filled; TREMOLO (effect 5) has 3,
            // so slots 0..2 get maximum 98 and type 2 while slots 3..11 keep 0. FX_SLOTS must not
            // exceed 12 entries or hold a value above 12, the bounds of both arrays.
            for (int i = 0; i < FX_SLOTS[p]; i++) {
                FxMaxArray[p][i] = 98;
                FXTVTYPE[p][i] = 2;
            }
        }
    }

    // rounds to 3 significant digits
    private static double round3(double v) {
        // new BigDecimal(double) takes the exact binary value and MathContext(3) rounds it half-up
        // to three significant digits, so about 20.82 becomes 20.8 and 1234 becomes 1.23E+3,
        // returned as 1230.
        return new BigDecimal(v).round(new MathContext(3)).doubleValue();
    }

    // number text without a trailing ".0" and without float noise
    private static String trim(double v) {
        // Four significant digits hide binary noise: 1150 / 1000 is stored as a double just under
        // 1.15, which rounds to 1.150 and strips to 1.15; toPlainString matters because
        // stripTrailingZeros turns 300 into 3E+2, and plain text gives "300".
        return new BigDecimal(v).round(new MathContext(4)).stripTrailingZeros().toPlainString();
    }
}
