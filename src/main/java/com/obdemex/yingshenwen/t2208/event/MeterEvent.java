/*
 * Holds the passed byte array reference; the constructor neither copies nor checks it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class MeterEvent {
    public byte[] datas;
    public MeterEvent(byte[] datas){
        this.datas = datas;
    }
}
