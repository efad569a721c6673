/*
 * Holds one int page code, set once by the constructor but still writable.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ShortCutEvent {
    public int page;//0代表routing，1代表main
    public ShortCutEvent(int page) {
        this.page = page;
    }

}
