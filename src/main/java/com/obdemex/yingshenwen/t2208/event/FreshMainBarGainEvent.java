/*
 * Wraps one int pos given to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FreshMainBarGainEvent {
    public int pos;
    public FreshMainBarGainEvent(int pos){
        this.pos = pos;
    }
}
