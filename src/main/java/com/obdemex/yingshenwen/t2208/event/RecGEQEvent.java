/*
 * Stores the caller's byte array in a public, reassignable field without copying it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecGEQEvent {
    public byte[] datas;

    public RecGEQEvent(byte[] datas) {
        this.datas = datas;
    }
}
