/*
 * Holds every setting of one mixer channel as plain public fields, which screens read and write in
 * place, with nested EQ objects for the filter bands. The constructor builds the band array and
 * sets the start values: frequencies come from DEF_FREQ_IDS, every band gets the Q index found by
 * defQID, and all 31 graphic-EQ bands get gain index 24. Both classes implement Serializable, so
 * their field layout is also their serialized form.
 */
package com.obdemex.yingshenwen.t2208.domain;

import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.io.Serializable;

/**
 * One channel's settings (0-15 CH1-16, 16-23 AUX1-8, 24 CH17/18, 25 CH19/20, 26 FX1, 27 FX2,
 * 28 USB, 29 MAIN). All fields are read and written directly. The constructor must not touch
 * GlobalDatas: it runs inside the GlobalDatas constructor.
 */
public class Channel implements Serializable {
    /**
     * Fixed value, so serialized Channels stay readable after compatible field changes; changing
     * it makes earlier serialized Channels fail to load.
     */
    private static final long serialVersionUID = 1L;

    // start frequencies by band, as FFTView's defaults: 4 PEQ bands, high-pass, low-pass
    private static final int[] DEF_FREQ_IDS = {25, 50, 75, 102, 0, 128};

    /**
     * One EQ band. Bands 0-3: hlpTypeID 1 peak, 2 low shelf, 3 high shelf. Bands 4/5 (HP/LP):
     * hlpTypeID indexes StaticData.HLP_FILTER_TYPES.
     */
    public static class EQ implements Serializable {
        private static final long serialVersionUID = 1L;
        public int freqID;      // index into StaticData.T2208_Freq_Tab
        public int gainID = 24; // index into StaticData.QGain, 24 = 0 dB
        public int qID;         // index into StaticData.Q_TAB
        public int hlpTypeID = 1;
        public int bypass;
    }

    /**
     * Sized by the constructor's eqNum; the bands at index 4 and 5 follow the HP/LP rules
     * described for EQ.
     */
    public EQ[] eqs;
    public int curEQSelPos;
    public int curEQBtnPos;
    public int hpBtnPos;
    public int lpBtnPos;
    public int eqOnOff;

    public int gain;
    public int mute;
    public int solo;
    public int invert;
    public int link;
    public int assMain;
    public int v48;
    public int panID = 12; // 12 = centre

    public int delayValue;
    public int delOnOff;

    public int digInGain;
    public int digInOnOff;

    public int gThres;
    public int gAttack;
    public int gRelease;
    public int gateOnOff;
    public int gateSelPos;

    public int cThres;
    public int cAttack;
    public int cRelease;
    public int cRatio;
    public int cGain;
    public int compOnOff;
    public int compSelPos;

    public int assSelPos;

    public int mixAux1, mixAux2, mixAux3, mixAux4, mixAux5, mixAux6, mixAux7, mixAux8, mixFX1, mixFX2;
    public int mixAux1PrePost, mixAux2PrePost, mixAux3PrePost, mixAux4PrePost, mixAux5PrePost,
            mixAux6PrePost, mixAux7PrePost, mixAux8PrePost, mixFX1PrePost, mixFX2PrePost;

    public int chFArcPos;
    public int[] chFArcAngles = new int[10];
    public int[] chFArcGains = new int[10];
    public int[] chFArcsPrePost = new int[10];

    public int dca1, dca2, dca3, dca4, dca5, dca6;
    public int dca1Temp, dca2Temp, dca3Temp, dca4Temp, dca5Temp, dca6Temp;

    public int curFXPos;
    public int[] fxClickPosList = new int[12];
    public int[][] fxUiItemDatas = new int[12][12];
    public int[][] fxSendItemDatas = new int[12][12];
    public int[][] fxAngelDatas = new int[12][12];

    public int geqOnOff;
    /**
     * One entry per graphic-EQ band; the constructor starts both this array and its temp copy at
     * index 24.
     */
    public int[] geqGainDatas = new int[31];
    public int[] geqTempGainDatas = new int[31];
    /**
     * The constructor never sets these, so every entry starts at 0.
     */
    public float[] geqTops = new float[31];

    public Channel(int eqNum) {
        eqs = new EQ[eqNum];
        // Looked up once and given to every band.
        int qID = defQID();
        for (int i = 0; i < eqNum; i++) {
            eqs[i] = new EQ();
            // Bands past the six defaults start at frequency index 0. With eqNum 4, only the four
            // PEQ defaults 25, 50, 75 and 102 are used, and an eqNum of 0 leaves the array empty.
            eqs[i].freqID = i < DEF_FREQ_IDS.length ? DEF_FREQ_IDS[i] : 0;
            eqs[i].qID = qID;
        }
        for (int i = 0; i < geqGainDatas.length; i++) {
            geqGainDatas[i] = 24;
            geqTempGainDatas[i] = 24;
        }
    }

    /**
     * Flat EQ (offline): every band's gain back to 0 dB (gainID 24).
     */
    public void reSetEQDatas() {
        for (EQ eq : eqs) {
            // Only the gain is reset; frequency, Q, filter type and bypass keep their values.
            eq.gainID = 24;
        }
    }

    // Q start value 3.0, as FFTView's default
    private static int defQID() {
        // A linear search for an entry exactly equal to 3.0; if none matches, index 0 is used.
        for (int i = 0; i < StaticData.Q_TAB.length; i++) {
            if (StaticData.Q_TAB[i] == 3.0) {
                return i;
            }
        }
        return 0;
    }
}
