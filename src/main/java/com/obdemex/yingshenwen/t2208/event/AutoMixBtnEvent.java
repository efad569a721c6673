package com.obdemex.yingshenwen.t2208.event;

/**
 * Holds one int index, set by the constructor and publicly reassignable.
 */
public class AutoMixBtnEvent {
    public int index;
    public AutoMixBtnEvent(int index){
        this.index = index;
    }
}
