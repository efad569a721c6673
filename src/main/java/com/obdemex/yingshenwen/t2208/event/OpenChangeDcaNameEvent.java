/*
 * Wraps a single dcaNum int, stored as given, with no range check.
 */
package com.obdemex.yingshenwen.t2208.event;

public class OpenChangeDcaNameEvent {
    public int dcaNum;

    public OpenChangeDcaNameEvent(int dcaNum) {
        this.dcaNum = dcaNum;
    }

}
