/*
 * Wraps a single int page, assigned by the constructor with no bounds check.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SwitchFragEvent {
    public int page;
    public SwitchFragEvent(int page) {
        this.page = page;
    }
}
