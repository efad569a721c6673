/*
 * Empty class: no fields, only a public no-argument constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DefOkEvent {
    public DefOkEvent(){}
}
