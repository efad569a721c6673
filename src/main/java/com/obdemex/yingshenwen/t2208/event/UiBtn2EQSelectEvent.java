/*
 * Holds two int selection positions, assigned in constructor order, eqSelPos first and then
 * btnSelPos, and neither is range-checked.
 */
package com.obdemex.yingshenwen.t2208.event;

public class UiBtn2EQSelectEvent {
    public int eqSelPos;//此时EQ的选中
    public int btnSelPos;//进入EQ的DCA/Bus


    public UiBtn2EQSelectEvent(int eqSelPos, int btnSelPos) {
        this.eqSelPos = eqSelPos;
        this.btnSelPos = btnSelPos;
    }
}
