/*
 * Carries a byte array by reference; the constructor neither copies nor checks it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CompMetersEvent {
    public byte[] datas;
    public CompMetersEvent(byte[] datas){
        this.datas = datas;
    }
}
