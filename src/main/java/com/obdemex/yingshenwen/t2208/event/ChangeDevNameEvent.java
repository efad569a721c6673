/*
 * Holds a byte array and a String name; datas references the caller's array directly.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeDevNameEvent {
    public byte[] datas;
    public String name;
    public ChangeDevNameEvent(byte[] datas, String name){
        this.datas = datas;
        this.name = name;
    }
}
