/*
 * Has no fields and a no-argument constructor; the type alone is the signal.
 */
package com.obdemex.yingshenwen.t2208.event;

public class CharCanMoveEvent {
    //通道可以拖动
    public CharCanMoveEvent(){}
}
