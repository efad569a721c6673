/*
 * Wraps a byte array by reference, so changes to it remain visible to both sides.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecPEQEvent {
    public byte[] datas;

    public RecPEQEvent(byte[] datas) {
        this.datas = datas;
    }
}
