/*
 * Wraps one int index set by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeRoutChSelEvent {
    public int index;
    public ChangeRoutChSelEvent(int index) {
        this.index = index;
    }
}
