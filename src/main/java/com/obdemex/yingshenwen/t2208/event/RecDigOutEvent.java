/*
 * Wraps a byte array reference exactly as given, including null.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecDigOutEvent {
    public byte[] datas;

    public RecDigOutEvent(byte[] datas) {
        this.datas = datas;
    }
}
