/*
 * Empty class; no fields, just a no-argument constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class LoadConfirmEvent {
    public LoadConfirmEvent(){}
}
