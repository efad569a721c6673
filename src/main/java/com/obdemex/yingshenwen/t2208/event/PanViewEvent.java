/*
 * Groups three ints, ID, page and motion, assigned in constructor order, and any int value is
 * accepted for each.
 */
package com.obdemex.yingshenwen.t2208.event;

public class PanViewEvent {
    public int ID;
    public int page;
    public int motion;

    public PanViewEvent(int ID, int page, int motion) {
        this.ID = ID;
        this.page = page;
        this.motion = motion;
    }
}
