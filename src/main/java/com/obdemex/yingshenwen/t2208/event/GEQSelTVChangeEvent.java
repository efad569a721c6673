/*
 * No state; only an empty public constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class GEQSelTVChangeEvent {
    public GEQSelTVChangeEvent(){}
}
