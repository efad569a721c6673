/*
 * Pairs a byte array with an int index; the array is kept by reference.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecTransPageEvent {
    public byte[] datas;
    public int index;//当前页

    public RecTransPageEvent(byte[] datas, int index) {
        this.datas = datas;
        this.index = index;
    }
}
