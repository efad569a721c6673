/*
 * Wraps one boolean flag given to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class MainLeftRightEvent {
    public boolean flag;
    public MainLeftRightEvent(boolean flag) {
        this.flag = flag;
    }
}
