/*
 * Same fields as ChangeEQTypeEvent, type and eqIndex, in a separate class.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CsEQTypeEvent {
    public int type;
    public int eqIndex;
    public CsEQTypeEvent(int type, int eqIndex){
        this.type = type;
        this.eqIndex = eqIndex;
    }
}
