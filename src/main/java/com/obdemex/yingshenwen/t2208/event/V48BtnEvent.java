/*
 * Wraps one int index, stored unchanged in a public field.
 */
package com.obdemex.yingshenwen.t2208.event;

public class V48BtnEvent {
    public int index;

    public V48BtnEvent(int index) {
        this.index = index;
    }
}
