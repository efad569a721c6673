/*
 * Wraps a single byte array reference, shared rather than copied.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecGateEvent {
    public byte[] datas;

    public RecGateEvent(byte[] datas) {
        this.datas = datas;
    }
}
