/*
 * Carries int pos and gainID plus a float top, assigned in constructor order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class GeqFreqGainEvent {
    public int pos;
    public int gainID;
    public float top;
    public GeqFreqGainEvent(int pos, int gainID, float top) {
        this.pos = pos;
        this.gainID = gainID;
        this.top = top;
    }
}
