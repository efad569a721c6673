/*
 * Carries two public ints, type and eqIndex, in constructor order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeEQTypeEvent {
    public int type;
    public int eqIndex;
    public ChangeEQTypeEvent(int type, int eqIndex){
        this.type = type;
        this.eqIndex = eqIndex;
    }
}
