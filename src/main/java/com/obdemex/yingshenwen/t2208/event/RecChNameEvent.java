/*
 * Keeps the caller's byte array itself rather than a copy, in a public field.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecChNameEvent {
    public byte[] datas;

    public RecChNameEvent(byte[] datas) {
        this.datas = datas;
    }
}
