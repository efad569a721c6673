/*
 * Wraps a single int type set at construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class HideOrShowBoardEvent {
    public int type;
    public HideOrShowBoardEvent(int type){
        this.type = type;
    }
}
