/*
 * Wraps a byte array by reference without copying, so later writes to it show through.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecAlonePeqEvent {
    public byte[] datas;

    public RecAlonePeqEvent(byte[] datas) {
        this.datas = datas;
    }
}
