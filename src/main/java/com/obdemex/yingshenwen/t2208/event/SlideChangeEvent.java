/*
 * Pairs an int orient with an int chNum, both stored exactly as passed.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SlideChangeEvent {
    public int orient;
    public int chNum;

    public SlideChangeEvent(int orient, int chNum) {
        this.orient = orient;
        this.chNum = chNum;
    }
}
