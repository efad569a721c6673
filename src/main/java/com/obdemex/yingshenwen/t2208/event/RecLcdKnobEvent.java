/*
 * Carries a byte array reference, stored unchanged in a public field.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecLcdKnobEvent {
    public byte[] datas;

    public RecLcdKnobEvent(byte[] datas) {
        this.datas = datas;
    }
}
