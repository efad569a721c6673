/*
 * Carries a byte array, kept as the caller's reference rather than a copy.
 */
package com.obdemex.yingshenwen.t2208.event;

public class LoadSuccessScenEvent {
    public byte[] datas;
    public LoadSuccessScenEvent(byte[] datas){
        this.datas = datas;
    }
}
