/*
 * Carries one byte array, not copied, so caller and receiver share its contents.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecDigInEvent {
    public byte[] datas;

    public RecDigInEvent(byte[] datas) {
        this.datas = datas;
    }
}
