/*
 * Holds one public int index passed to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CopyBtnEvent {
    public int index;
    public CopyBtnEvent(int index){
        this.index = index;
    }
}
