/*
 * Holds one byte array as passed, without copying or checking it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecGroupSoloEvent {
    public byte[] datas;

    public RecGroupSoloEvent(byte[] datas) {
        this.datas = datas;
    }
}
