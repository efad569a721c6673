/*
 * Bundles four ints, assigned in constructor order ID, page, index, btnIndex; every field stays
 * public and writable, and any int value is accepted.
 */
package com.obdemex.yingshenwen.t2208.event;

public class VoiceBarID {
    public int ID;
    public int page;
    public int index;
    public int btnIndex;

    public VoiceBarID(int ID, int page, int index, int btnIndex) {
        this.ID = ID;
        this.page = page;
        this.index = index;
        this.btnIndex = btnIndex;
    }
}
