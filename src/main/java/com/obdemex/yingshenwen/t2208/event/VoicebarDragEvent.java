/*
 * Groups three ints, page, index and style, with a boolean isLock, each copied straight from the
 * constructor arguments into public fields.
 */
package com.obdemex.yingshenwen.t2208.event;

public class VoicebarDragEvent {
    public int page;
    public int index;
    public int style;
    public boolean isLock;

    public VoicebarDragEvent(int page, int index, int style, boolean isLock) {
        this.page = page;
        this.index = index;
        this.style = style;
        this.isLock = isLock;
    }
}
