/*
 * Bundles int eqIndex and type with double freq, gain and qFactor; arguments go eqIndex, freq,
 * gain, qFactor, type, and swapped doubles still compile.
 */
package com.obdemex.yingshenwen.t2208.event;

public class EQBot2FFTEvent {
    public int eqIndex;
    public double freq;
    public double gain;
    public double qFactor;
    public int type;
    public EQBot2FFTEvent(int eqIndex, double freq, double gain, double qFactor ,int type ){
        this.eqIndex = eqIndex;
        this.freq = freq;
        this.gain = gain;
        this.qFactor = qFactor;
        this.type = type;
    }
}
