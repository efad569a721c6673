/*
 * Holds int page and pos plus a boolean toMain, all set in the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChPosEvent {
    public int page;
    public int pos;
    public boolean toMain;
    public ChPosEvent(int page, int pos, boolean toMain){
        this.page = page;
        this.pos = pos;
        this.toMain = toMain;
    }
}
