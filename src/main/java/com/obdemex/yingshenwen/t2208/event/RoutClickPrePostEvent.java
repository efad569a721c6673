/*
 * Pairs an int index with an int page, both stored unchanged in constructor order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RoutClickPrePostEvent {
    public int index;
    public int page;

    public RoutClickPrePostEvent(int index, int page) {
        this.index = index;
        this.page = page;
    }
}
