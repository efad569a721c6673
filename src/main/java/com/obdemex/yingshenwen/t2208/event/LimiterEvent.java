/*
 * Holds two ints, thresPos then type, matching the constructor's argument order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class LimiterEvent {
    public int thresPos;
    public int type;
    public LimiterEvent(int thresPos, int type){
        this.thresPos = thresPos;
        this.type = type;
    }
}
