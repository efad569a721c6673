/*
 * Pairs a page number with a position, both plain ints stored unchanged.
 */
package com.obdemex.yingshenwen.t2208.event;

public class PopSelChEvent {
    public int page;
    public int pos;

    public PopSelChEvent(int page, int pos) {
        this.page = page;
        this.pos = pos;
    }
}
