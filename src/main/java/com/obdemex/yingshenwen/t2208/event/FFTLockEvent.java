/*
 * Fieldless class; an instance carries nothing but its type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FFTLockEvent {
    public FFTLockEvent(){}
}
