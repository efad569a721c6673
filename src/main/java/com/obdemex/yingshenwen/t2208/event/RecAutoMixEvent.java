/*
 * Holds a byte array reference as passed in; a null array is accepted.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecAutoMixEvent {
    public byte[] datas;

    public RecAutoMixEvent(byte[] datas) {
        this.datas = datas;
    }
}
