/*
 * Wraps one int type given to the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class DcaAlertEvent {
    public int type;
    public DcaAlertEvent(int type) {
        this.type = type;
    }
}
