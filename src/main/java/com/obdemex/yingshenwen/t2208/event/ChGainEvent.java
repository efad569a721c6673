/*
 * Carries three public ints, ID, style and index, in constructor order, identical in shape to
 * ChGainIDEvent.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChGainEvent {
    public int ID;
    public int style;
    public int index;
    public ChGainEvent(int ID, int style, int index) {
        this.ID = ID;
        this.style = style;
        this.index = index;
    }
}
