/*
 * Wraps one int type value set by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeMapEvent {
    public int type;
    public ChangeMapEvent(int type) {
       this.type = type;
    }
}
