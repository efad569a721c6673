/*
 * Fieldless class with just an empty public constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DigitalTypeEvent {
    public DigitalTypeEvent(){}
}
