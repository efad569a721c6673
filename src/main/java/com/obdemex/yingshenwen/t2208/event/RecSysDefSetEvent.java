/*
 * Stores one byte array reference as given, with no validation.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecSysDefSetEvent {
    public byte[] datas;

    public RecSysDefSetEvent(byte[] datas) {
        this.datas = datas;
    }
}
