/*
 * Has no state; creating one with the empty constructor is all it offers.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CopyShortCutEvent {
    public CopyShortCutEvent(){}
}
