/*
 * Holds a single byte array, shared rather than copied, with null accepted.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecSoloEvent {
    public byte[] datas;

    public RecSoloEvent(byte[] datas) {
        this.datas = datas;
    }
}
