/*
 * No fields; only the public empty constructor is declared.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FinishFlateEvent {
    public FinishFlateEvent(){}
}
