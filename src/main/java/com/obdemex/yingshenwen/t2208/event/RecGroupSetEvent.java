/*
 * Pairs an int type code with a byte array; the constructor stores both unchanged, and the array
 * is shared with the caller.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecGroupSetEvent {
    public int type;//0代表AutoSetting,1代表ChannelMatrix,2代表OutputMatrix

    public byte[] datas;

    public RecGroupSetEvent(int type, byte[] datas) {
        this.type = type;
        this.datas = datas;
    }
}
