/*
 * Couples a byte array with an int flag, both stored exactly as the constructor receives them.
 */
package com.obdemex.yingshenwen.t2208.event;

public class RecMixerEvent {
    public byte[] datas;
    public int flag;//0代表mixer，1代表preset（lcd-knob）

    public RecMixerEvent(byte[] datas, int flag) {
        this.datas = datas;
        this.flag = flag;
    }
}
