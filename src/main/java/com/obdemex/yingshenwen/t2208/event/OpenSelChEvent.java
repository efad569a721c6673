/*
 * Carries one int type code; the constructor accepts any int value.
 */
package com.obdemex.yingshenwen.t2208.event;

public class OpenSelChEvent {
    public int type;//0代表eq界面，1代表fx界面，2代表gate界面

    public OpenSelChEvent(int type) {
        this.type = type;
    }
}
