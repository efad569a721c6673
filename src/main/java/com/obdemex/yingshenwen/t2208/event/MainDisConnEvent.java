/*
 * Fieldless class with only its empty constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class MainDisConnEvent {
    public MainDisConnEvent(){}
}
