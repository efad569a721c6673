/*
 * No fields and an empty constructor; only its type distinguishes it.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DigPrePostEvent {
    public DigPrePostEvent(){}
}
