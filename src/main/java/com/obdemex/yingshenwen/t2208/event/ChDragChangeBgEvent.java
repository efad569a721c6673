/*
 * Bundles two ints, dragPos and style, both public and mutable after construction.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChDragChangeBgEvent {
    public int dragPos;
    public int style;
    public ChDragChangeBgEvent(int dragPos, int style){
        this.dragPos = dragPos;
        this.style = style;
    }
}
