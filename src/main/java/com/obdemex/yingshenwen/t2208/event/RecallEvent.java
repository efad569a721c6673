/*
 * Holds one byte array in a field named data, kept by reference.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecallEvent {
    public byte[] data;

    public RecallEvent(byte[] data) {
        this.data = data;
    }
}
