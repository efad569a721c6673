/*
 * Bundles a raw byte array with an int array; both are kept by reference, so neither is copied or
 * validated.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecGainEvent {
    //第一位代表哪样的，0代表inputGain，1代表单独in，2代表单独out
    public byte[] datas;
    /**
     * The constructor stores this int array unchecked, so its length need not match datas.
     */
    public int[] changeGainStatus;

    public RecGainEvent(byte[] datas, int[] changeGainStatus) {
        this.datas = datas;
        this.changeGainStatus = changeGainStatus;
    }
}
