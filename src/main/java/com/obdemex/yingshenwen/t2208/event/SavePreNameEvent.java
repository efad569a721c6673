/*
 * Pairs a byte array, kept by reference, with a String name stored as given.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SavePreNameEvent {
    public byte[] datas;
    public String name;

    public SavePreNameEvent(byte[] datas, String name) {
        this.datas = datas;
        this.name = name;
    }
}
