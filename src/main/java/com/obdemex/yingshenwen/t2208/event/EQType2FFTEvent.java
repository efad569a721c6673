/*
 * Pairs two int fields, eqIndex then eqType, in the same order as the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class EQType2FFTEvent {
    public int eqIndex;
    public int eqType;
    public EQType2FFTEvent(int eqIndex, int eqType){
        this.eqIndex = eqIndex;
        this.eqType = eqType;
    }
}
