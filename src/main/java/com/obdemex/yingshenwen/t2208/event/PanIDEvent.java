/*
 * Wraps a single int ID, copied straight into a public field.
 */
package com.obdemex.yingshenwen.t2208.event;

public class PanIDEvent {
    public int ID;

    public PanIDEvent(int ID) {
        this.ID = ID;
    }
}
