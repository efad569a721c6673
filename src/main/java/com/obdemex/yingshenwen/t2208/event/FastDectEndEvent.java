/*
 * Empty class holding no state, only a no-argument constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class FastDectEndEvent {
    public FastDectEndEvent(){}
}
