/*
 * Holds a single int index, with any int value accepted.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RoutBtnEvent {
    public int index;

    public RoutBtnEvent(int index) {
        this.index = index;
    }
}
