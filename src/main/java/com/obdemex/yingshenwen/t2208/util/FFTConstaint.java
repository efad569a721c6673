/*
 * Holds shared constants for the FFT plot ranges, channel indexes, filter-type codes and filter
 * coefficient tables, plus one method that turns a filter code into an index. Several groups of
 * codes reuse the same int values, so a value alone does not show which group it came from.
 * getFilterWithType reads only the BW, BES and LK codes.
 */
package com.obdemex.yingshenwen.t2208.util;

public class FFTConstaint {

    public static final int SAMPLERATE = 24000;
    /**
     * SAMPLE_RATE is exactly twice SAMPLERATE; the two names are separate constants.
     */
    public static final int SAMPLE_RATE = 48000;
    public static final int NFFT = 1024;
    public static final double FXMax = 1016;
    public static final double FXMin = 233;
    public static final int FNumVertGrid = 30;
    public static final int FNumHorzGrid = 5;

    /**
     * The vertical range is symmetric about zero, from -36 to 36.
     */
    public static final int FYMax = 36;
    public static final int FYMin = -36;
    public static final int CH_I = 0;
    public static final int CH_II = 1;
    public static final int CEQ_MAX = 10;
    public static final int LINE_MAX = 2;
    public static final int EQBWHiOrderLPF = 16;
    public static final int EQBW12dBLPF = 14;
    public static final int EQBessel12dBLPF = 18;
    /**
     * Holds the same digits as Math.PI, but it is not final.
     */
    public static double PI=3.141592653589793;

    /**
     * ByPass together with the BW, BES and LK codes down to LK48dB uses each value from 0 to 20
     * once. They are interleaved per slope: for 12dB, BW is 3, BES is 4 and LK is 5.
     */
    public static final int ByPass = 0;
    public static final int BW6dB = 1;
    public static final int BW12dB = 3;
    public static final int BW18dB = 6;
    public static final int BW24dB = 8;
    public static final int BW30dB = 11;
    public static final int BW36dB = 13;
    public static final int BW42dB = 16;
    public static final int BW48dB = 18;

    /**
     * The LP and HP codes span 13 to 36, eight per slope, with four low-pass codes (BW, BES, LK,
     * CHV) followed by four high-pass ones. They overlap the 0–20 codes, so BWLP12dB and BW36dB
     * are both 13.
     */
    public static final int BWLP12dB = 13;
    public static final int BWLP24dB = 21;
    public static final int BWLP36dB = 29;

    public static final int BWHP12dB = 17;

    public static final int BWHP24dB = 25;
    public static final int BWHP36dB = 33;

    public static final int BESLP12dB = 14;

    public static final int BESLP24dB = 22;
    public static final int BESLP36dB = 30;

    public static final int BESHP12dB = 18;

    public static final int BESHP24dB = 26;
    public static final int BESHP36dB = 34;

    public static final int LKLP12dB = 15;

    public static final int LKLP24dB = 23;
    public static final int LKLP36dB = 31;

    public static final int LKHP12dB = 19;

    public static final int LKHP24dB = 27;
    public static final int LKHP36dB = 35;

    public static final int CHVLP12dB = 16;

    public static final int CHVLP24dB = 24;
    public static final int CHVLP36dB = 32;

    public static final int CHVHP12dB = 20;

    public static final int CHVHP24dB = 28;
    public static final int CHVHP36dB = 36;

    /**
     * These three reuse 10 to 12, the same values as LK24dB, BW30dB and BES30dB.
     */
    public static final int HLBYPASS = 10;
    public static final int HP6dB = 12;
    public static final int LP6dB = 11;

    public static final int BES6dB = 2;
    public static final int BES12dB = 4;
    public static final int BES18dB = 7;
    public static final int BES24dB = 9;
    public static final int BES30dB = 12;
    public static final int BES36dB = 14;
    public static final int BES42dB = 17;
    public static final int BES48dB = 19;

    public static final int LK12dB = 5;
    public static final int LK24dB = 10;
    public static final int LK36dB = 15;
    public static final int LK48dB = 20;

    /**
     * Regroups the interleaved codes so that BW types give 1–8, BES types give 9–16 and LK types
     * give 17–20; BES24dB (9) returns 12. Any int equal to a case value maps the same way, so
     * HP6dB (12) returns 13, the same as BES30dB.
     */
    public static int getFilterWithType(int nFilterType){
        // Values with no matching case, such as ByPass or anything above 20, return 0.
        int nUpperIndex =0;

        switch(nFilterType)
        {
            case BW6dB:
                nUpperIndex = 1;
                break;
            case BW12dB:
                nUpperIndex = 2;
                break;
            case BW18dB:
                nUpperIndex = 3;
                break;
            case BW24dB:
                nUpperIndex = 4;
                break;
            case BW30dB:
                nUpperIndex = 5;
                break;
            case BW36dB:
                nUpperIndex = 6;
                break;
            case BW42dB:
                nUpperIndex = 7;
                break;
            case BW48dB:
                nUpperIndex = 8;
                break;
            case BES6dB:
                nUpperIndex = 9;
                break;
            case BES12dB:
                nUpperIndex = 10;
                break;
            case BES18dB:
                nUpperIndex = 11;
                break;
            case BES24dB:
                nUpperIndex = 12;
                break;
            case BES30dB:
                nUpperIndex = 13;
                break;
            case BES36dB:
                nUpperIndex = 14;
                break;
            case BES42dB:
                nUpperIndex = 15;
                break;
            case BES48dB:
                nUpperIndex = 16;
                break;
            case LK12dB:
                nUpperIndex = 17;
                break;
            case LK24dB:
                nUpperIndex = 19;
                break;
            case LK36dB:
                nUpperIndex = 18;
                break;
            case LK48dB:
                nUpperIndex = 20;
                break;
        }
        return nUpperIndex;
    }

    /**
     * Eight rows of four entries, where row n has ceil(n/2) nonzero values. Each even row from 2
     * to 6 begins with a 0 in column 0, while each odd row starts its values at column 0.
     */
    public static final double[][] fButterWorthCoef =
            {              {0,0,0,0},
                    {1.4142,0,0,0},
                    {0,1, 0,0},
                    { 0.7654,1.8478,0,0},
                    {0,0.618,1.618,0},
                    {0.5176,1.4142,1.9319,0},
                    {0,0.445,1.247,1.8019},
                    {0.3902,1.1111,1.6629,1.9616}};

    /**
     * Eight rows of five pairs. Rows 0, 2, 4 and 6 begin with a pair whose second element is 0,
     * while rows 1, 3, 5 and 7 begin with {0,0}.
     */
    public static double[][][] fBesselCoef={
            {{ 1, 0},     { 0, 0},{ 0, 0},{ 0, 0},{ 0,0},},
            {{ 0, 0},     { 1.3617,0.618},{ 0, 0},{ 0, 0},{ 0,0},},
            {{ 0.756, 0},     { 0.9996,0.4772},{ 0, 0},{ 0, 0},{ 0,0},},
            {{ 0, 0},     { 1.3397,0.4889},{ 0.7743, 0.389},{ 0, 0},{ 0,0},},
            {{ 0.6656, 0},     { 1.1402,0.4128},{ 0.6216,0.3245},{ 0, 0},{ 0,0},},
            {{ 0, 0},     { 1.2217,0.3887},{ 0.9686,0.3505},{ 0.5131,0.2756},{ 0,0},},
            {{ 0.5937,0},     { 1.0944,0.3395},{ 0.8304,0.3011},{ 0.4332,0.2381},{ 0, 0},},
            {{ 0,0},     { 1.1112,0.3126},{ 0.9754,0.2979},{ 0.7202,0.2621},{ 0.3728, 0.2087}}};

    /**
     * Holds the first elements of each row's pairs in fBesselCoef, skipping a leading {0,0} pair
     * and padding with zeros. Row 2 of fBesselCoef, {0.756,0},{0.9996,0.4772}, becomes
     * {0.7560,0.9996} here.
     */
    public static double fBesselCoefA[][] ={ {1.0000 ,0 ,0, 0},
            {1.3617, 0 ,0,0},
            {0.7560,0.9996,0, 0},
            {1.3397,0.7743, 0, 0},
            {   0.6656,1.1402,0.6216, 0},
            {1.2217,0.9686,0.5131, 0},
            {   0.5937,1.0944,0.8304, 0.4332},
            {1.1112,0.9754,0.7202, 0.3728}};

    /**
     * Holds the second elements in the same positions as fBesselCoefA, so A[r][k] and B[r][k]
     * together form one pair from fBesselCoef.
     */
    public static double fBesselCoefB[][]  ={ {     0  ,0,0,0},
            {    0.6180,0, 0,0},
            {0     ,0.4772, 0,0},
            {0.4889,0.3890 ,0,0},
            {     0    ,0.4128,0.3245,0 },
            {0.3887,0.3505,0.2756, 0},
            {0     ,0.3395,0.3011,0.2381},
            { 0.3126,0.2979 ,0.2621, 0.2087}};

    public static final int BZPlotBNum = 29;
}
