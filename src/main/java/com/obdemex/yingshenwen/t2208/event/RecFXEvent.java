/*
 * Holds a byte array by reference; its length is not checked anywhere here.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecFXEvent {
    public byte[] datas;

    public RecFXEvent(byte[] datas) {
        this.datas = datas;
    }
}
