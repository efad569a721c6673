/*
 * Holds one scene's mixer state as public int fields and int arrays that callers read and write
 * directly, with no methods beyond the constructor. The constructor allocates every array
 * zero-filled. It sizes per-channel arrays by chTotal (30) and EQ tables by EQNUM (6), and starts
 * sceneSelPreData at -1. Because the class is Serializable, a whole instance can be written and
 * restored with Java serialization. Array lengths are fixed when the constructor runs, so later
 * changes to chTotal or EQNUM do not resize anything.
 */
package com.obdemex.yingshenwen.t2208.domain;

import java.io.Serializable;

public class SceneLocData implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized class version stable; Java serialization
     * matches fields by name and type, so renaming or retyping a field loses or breaks its saved
     * value.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 通道参数 30个通道
     */
    public int [] invert;
    /**
     * Like invert, each one-dimensional channel array here through mixFX2PrePost, plus digOutGains
     * and digOutClicks, gets length chTotal, so valid indices are 0 to 29 and 30 throws
     * ArrayIndexOutOfBoundsException.
     */
    public int [] gain;
    public int [] mute;
    public int [] lDelay;
    public int [] hDelay;
    public int [] delayOnOff;

    /**
     * 门限
     */
    public int [] gThres;
    public int [] gAttackL;
    public int [] gAttackH;
    public int [] gReleaseL;
    public int [] gReleaseH;
    public int [] gateOnOff;

    /**
     * Indexed [channel][band]: the constructor makes each of these six tables 30 rows of EQNUM (6)
     * ints, so eqGain[29][5] is the last cell.
     */
    public int [][] eqFreqL;
    public int [][] eqFreqH;
    public int [][] eqGain;
    public int [][] eqFactor;
    /**
     * Read only while the constructor sizes the EQ tables; assigning a new value afterwards leaves
     * existing tables at 6 bands.
     */
    public int EQNUM = 6;
    public int [][] eqBypss;
    public int [][] eqFilter;
    public int [] eqOnOff;

    public int [] cThres;
    public int [] cAttackL;
    public int [] cAttackH;
    public int [] cReleaseL;
    public int [] cReleaseH;
    public int [] cGain;
    public int [] cRatio;
    public int [] compOnOff;

    public int []  pan;

    public int [] link;

    public int [] digInGain;
    public int [] digInOnOff;

    public int [] v48;
    public int [] solo;
    public int [] assignMain;
    public int [] mixAux1;
    public int [] mixAux2;
    public int [] mixAux3;
    public int [] mixAux4;
    public int [] mixAux5;
    public int [] mixAux6;
    public int [] mixAux7;
    public int [] mixAux8;

    public int [] mixFX1;
    public int [] mixFX2;

    public int [] mixAux1PrePost;
    public int [] mixAux2PrePost;
    public int [] mixAux3PrePost;
    public int [] mixAux4PrePost;
    public int [] mixAux5PrePost;
    public int [] mixAux6PrePost;
    public int [] mixAux7PrePost;
    public int [] mixAux8PrePost;

    public int [] mixFX1PrePost;
    public int [] mixFX2PrePost;
    /**
     * 通道名称
     */
    public int [][] chNames;
    /**
     * Names are stored as 8 ints per row: chNames gets 30 rows, one per channel, and dcaNames gets
     * 6.
     */
    public int [][] dcaNames;

    /**
     * DCA
     */
    public int dca1Mute;
    public int dca2Mute;
    public int dca3Mute;
    public int dca4Mute;
    public int dca5Mute;
    public int dca6Mute;
    public int dca1Gain;
    public int dca2Gain;
    public int dca3Gain;
    public int dca4Gain;
    public int dca5Gain;
    public int dca6Gain;
    /**
     * Sized [6][chTotal]: the first index picks one of six rows, the same count as the dca1 to
     * dca6 fields, and the second a channel 0 to 29.
     */
    public int [][] dcaClicks;

    /**
     * 数字输出
     */
    public int [] digOutGains;
    public int [] digOutClicks;


    /**
     * FxUI
     */
    public int [][] fx1UiItemsDatas;
    public int [][] fx2UiItemsDatas;
    public int [][] fx1AngleDatas;
    public int [][] fx2AngleDatas;
    public int fx1CurPos;
    public int fx2CurPos;
    /**
     * GEQ数据
     */
    public int [][] geqGainData;
    /**
     * Nine entries, one per row of geqGainData, which the constructor makes 9 rows of 31 values.
     */
    public int [] geqOnOff;
    /**
     * 辅助数据
     */
    public int [] chSelPreDatas;
    public int [] fxSelPreDatas;
    public int [] geqSelPreDatas;
    public int sceneSelPreData;
    public int Knob;
    public int PFL;
    /**
     * 辅助液晶显示
     */
    public int Lcd;
    /**
     * 设备状态
     */
    public int osMode;

    /**
     * Both this initializer and the constructor give 30, and only the constructor's allocations
     * read it; arrays keep length 30 even if this changes later.
     */
    public int chTotal = 30;
    /**
     * Every array field is non-null and zero-filled on return, so readers need no null checks;
     * scalars other than EQNUM, chTotal and sceneSelPreData stay 0.
     */
    public SceneLocData(){
        EQNUM = 6;
        chTotal = 30;
        invert = new int[chTotal];
        gain = new int[chTotal];
        mute = new int[chTotal];
        lDelay = new int[chTotal];
        hDelay = new int[chTotal];
        delayOnOff = new int[chTotal];
        gThres = new int[chTotal];
        gAttackL = new int[chTotal];
        gAttackH = new int[chTotal];
        gReleaseL = new int[chTotal];
        gReleaseH = new int[chTotal];
        gateOnOff = new int[chTotal];
        eqOnOff = new int[chTotal];
        cThres = new int[chTotal];
        cAttackL = new int[chTotal];
        cAttackH = new int[chTotal];
        cReleaseL = new int[chTotal];
        cReleaseH = new int[chTotal];
        cGain = new int[chTotal];
        cRatio = new int[chTotal];
        compOnOff = new int[chTotal];
        pan = new int[chTotal];
        link = new int[chTotal];
        digInGain = new int[chTotal];
        digInOnOff = new int[chTotal];
        v48 = new int[chTotal];
        solo = new int[chTotal];
        assignMain = new int[chTotal];
        mixAux1 = new int[chTotal];
        mixAux2 = new int[chTotal];
        mixAux3 = new int[chTotal];
        mixAux4 = new int[chTotal];
        mixAux5 = new int[chTotal];
        mixAux6 = new int[chTotal];
        mixAux7 = new int[chTotal];
        mixAux8 = new int[chTotal];
        mixFX1 = new int[chTotal];
        mixFX2 = new int[chTotal];

        mixAux1PrePost = new int[chTotal];
        mixAux2PrePost = new int[chTotal];
        mixAux3PrePost = new int[chTotal];
        mixAux4PrePost = new int[chTotal];
        mixAux5PrePost = new int[chTotal];
        mixAux6PrePost = new int[chTotal];
        mixAux7PrePost = new int[chTotal];
        mixAux8PrePost = new int[chTotal];
        mixFX1PrePost = new int[chTotal];
        mixFX2PrePost = new int[chTotal];

        digOutGains = new int[chTotal];
        digOutClicks = new int[chTotal];

        eqFreqL = new int[chTotal][EQNUM];
        eqFreqH = new int[chTotal][EQNUM];
        eqGain = new int[chTotal][EQNUM];
        eqFactor = new int[chTotal][EQNUM];
        eqBypss = new int[chTotal][EQNUM];
        eqFilter = new int[chTotal][EQNUM];

        chNames = new int[chTotal][8];
        dcaNames = new int[6][8];

        dcaClicks = new int[6][chTotal];
        fx1UiItemsDatas = new int[12][12];
        fx2UiItemsDatas = new int[12][12];
        fx1AngleDatas = new int[12][12];
        fx2AngleDatas = new int[12][12];
        geqGainData = new int[9][31];
        geqOnOff = new int[9];

        chSelPreDatas = new int[chTotal+5];
        fxSelPreDatas = new int[2];
        geqSelPreDatas = new int[9];

        // This later assignment is the one kept, so chSelPreDatas ends with length 30, not the 35
        // allocated above.
        chSelPreDatas = new int[chTotal];
        // Starts at -1 rather than Java's default 0, a value no array index can take.
        sceneSelPreData = -1;
    }
}
