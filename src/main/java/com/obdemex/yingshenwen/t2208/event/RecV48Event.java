/*
 * Wraps a byte array in a public field, without copying it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecV48Event {
    public byte[] datas;

    public RecV48Event(byte[] datas) {
        this.datas = datas;
    }
}
