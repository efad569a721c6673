/*
 * Carries three public ints, type, style and index, given in that order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChannelBarEvent {
    public int type;
    public int style;
    public int index;
    public ChannelBarEvent(int type, int style, int index){
        this.type = type;
        this.style = style;
        this.index = index;
    }
}
