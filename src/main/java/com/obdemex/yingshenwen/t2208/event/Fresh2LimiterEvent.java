/*
 * Wraps one int type set by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class Fresh2LimiterEvent {
    public int type;
    public Fresh2LimiterEvent(int type){
        this.type = type;
    }
}
