/*
 * Declares no fields, only an empty public constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class LoadOneFxDataEvent {
    public LoadOneFxDataEvent(){}
}
