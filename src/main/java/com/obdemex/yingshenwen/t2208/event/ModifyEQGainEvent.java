/*
 * Holds one int code passed to the constructor, kept in a public field that callers can still
 * change.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ModifyEQGainEvent {
    public int type;//0代表geq,1代表peq

    public ModifyEQGainEvent(int type) {
        this.type = type;
    }
}
