/*
 * Stores a byte array with a separate len value that is not checked against the array's length.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ReceiveCommandEvent {
    public byte[] datas;
    public int len;

    public ReceiveCommandEvent(byte[] datas, int len) {
        this.datas = datas;
        this.len = len;
    }
}
