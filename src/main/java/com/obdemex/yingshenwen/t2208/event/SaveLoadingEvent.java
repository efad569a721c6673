/*
 * Wraps an int type code, stored unchanged, with any int accepted.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SaveLoadingEvent {
    public int type;//0代表是save，1代表是delete,2代表是renamePreset

    public SaveLoadingEvent(int type) {
        this.type = type;
    }
}
