/*
 * Holds a byte array named names, kept as the same array object the caller passed.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecDeviceNameEvent {
    public byte[] names;

    public RecDeviceNameEvent(byte[] names) {
        this.names = names;
    }
}
