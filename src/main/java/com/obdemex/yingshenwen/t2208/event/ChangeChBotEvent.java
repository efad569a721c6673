/*
 * Wraps a single int channel number, chNum, given at construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeChBotEvent {
    public int chNum;
    public ChangeChBotEvent(int chNum){
        this.chNum = chNum;
    }
}
