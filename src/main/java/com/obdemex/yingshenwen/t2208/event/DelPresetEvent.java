/*
 * Holds no data; its only constructor has an empty body.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DelPresetEvent {
    public DelPresetEvent(){

    }
}
