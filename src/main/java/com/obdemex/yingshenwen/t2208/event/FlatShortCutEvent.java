/*
 * Holds no data and declares only an empty constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FlatShortCutEvent {
    public FlatShortCutEvent(){}
}
