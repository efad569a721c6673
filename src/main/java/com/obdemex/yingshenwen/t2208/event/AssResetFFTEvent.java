/*
 * Has no fields, so only the class of an instance carries meaning.
 */
package com.obdemex.yingshenwen.t2208.event;

public class AssResetFFTEvent {
    public AssResetFFTEvent(){}
}
