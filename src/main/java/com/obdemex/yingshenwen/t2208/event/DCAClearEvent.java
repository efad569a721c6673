/*
 * No fields; an instance has nothing to carry beyond its type.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DCAClearEvent {
    public DCAClearEvent(){}
}
