/*
 * Pairs an ip String with a byte array kept by reference.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FastConnDeviceNameEvent {
    public String ip;
    public byte[] datas;
    public FastConnDeviceNameEvent(String ip, byte[] datas){
        this.ip = ip;
        this.datas = datas;
    }
}
