/*
 * Holds two ints, eqIndex and btnClickIndex, both set once through the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class EQClickBtnBgEvent {
    public int eqIndex;
    public int btnClickIndex;
    public EQClickBtnBgEvent(int eqIndex, int btnClickIndex){
        this.eqIndex = eqIndex;
        this.btnClickIndex = btnClickIndex;
    }
}
