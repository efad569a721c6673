/*
 * Wraps one int eqPos given at construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FFTChangeEQPosEvent {
    public int eqPos;
    public FFTChangeEQPosEvent(int eqPos){
        this.eqPos = eqPos;
    }
}
