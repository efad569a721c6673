/*
 * Wraps one int pos, stored as given and publicly writable.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RoutAllPrePostEvent {
    public int pos;

    public RoutAllPrePostEvent(int pos) {
        this.pos = pos;
    }
}
