/*
 * Wraps one int pos given to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DCASetEvent {
    public int pos;
    public DCASetEvent(int pos){
        this.pos = pos;
    }
}
