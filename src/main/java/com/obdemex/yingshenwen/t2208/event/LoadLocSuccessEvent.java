/*
 * Wraps a single int mode passed to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class LoadLocSuccessEvent {
    public int mode;
    public LoadLocSuccessEvent(int mode){
        this.mode = mode;
    }
}
