/*
 * Carries three ints, eqIndex, freqID and gainID; since all are ints, swapped arguments still
 * compile.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FFT2EQBotEvent {
    public int eqIndex;
    public int freqID;
    public int gainID;
    public FFT2EQBotEvent(int eqIndex, int freqID, int gainID){
        this.eqIndex = eqIndex;
        this.freqID = freqID;
        this.gainID = gainID;
    }
}
