/*
 * Holds two ints, eqIndex and lastClickBtn, assigned in constructor order.
 */
package com.obdemex.yingshenwen.t2208.event;

public class EQClickBgEvent {
    public int eqIndex;
    public int lastClickBtn;
    public EQClickBgEvent(int eqIndex, int lastClickBtn){
        this.eqIndex = eqIndex;
        this.lastClickBtn = lastClickBtn;
    }
}
