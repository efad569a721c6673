/*
 * Same three public int fields and constructor order as ChGainEvent, but an unrelated separate
 * class.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChGainIDEvent {
    public int ID;
    public int style;
    public int index;
    public ChGainIDEvent(int ID, int style, int index) {
        this.ID = ID;
        this.style = style;
        this.index = index;
    }
}
