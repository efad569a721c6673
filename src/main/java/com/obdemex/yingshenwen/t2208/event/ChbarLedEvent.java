/*
 * Holds an int type and a boolean onOff, both set at construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChbarLedEvent {
    public int type;
    public boolean onOff;
    public ChbarLedEvent(int type, boolean onOff){
        this.type = type;
        this.onOff = onOff;
    }
}
