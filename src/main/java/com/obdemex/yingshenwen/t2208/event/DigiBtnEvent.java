/*
 * Holds one public int index set at construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DigiBtnEvent {
    public int index;
    public DigiBtnEvent(int index){
        this.index = index;
    }
}
