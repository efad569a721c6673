/*
 * Holds one int type, the same shape as Fresh2LimiterEvent.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FreshAssLimiterEvent {
    public int type;
    public FreshAssLimiterEvent(int type){
        this.type = type;
    }
}
