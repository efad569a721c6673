/*
 * Wraps one byte array reference, shared with whoever built the instance.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecChangePageEvent {
    public byte[] datas;

    public RecChangePageEvent(byte[] datas) {
        this.datas = datas;
    }
}
