/*
 * Carries one int index, copied into a public field by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RoutChangeVisualEvent {
    public int index;

    public RoutChangeVisualEvent(int index) {
        this.index = index;
    }
}
