/*
 * Stores a single byte array by reference, with no length or null check.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecCompEvent {
    public byte[] datas;

    public RecCompEvent(byte[] datas) {
        this.datas = datas;
    }
}
