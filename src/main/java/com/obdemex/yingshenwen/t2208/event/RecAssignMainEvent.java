/*
 * Stores a byte array reference and an int flag, both taken as given by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecAssignMainEvent {
    public byte[] datas;
    public int flag;//0代表autoMix，1串台

    public RecAssignMainEvent(byte[] datas, int flag) {
        this.datas = datas;
        this.flag = flag;
    }
}
