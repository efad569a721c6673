/*
 * Keeps a reference to the given Android MotionEvent, not a copy.
 */
package com.obdemex.yingshenwen.t2208.event;

import android.view.MotionEvent;

public class DispatchActionEvent {
    public MotionEvent motion;
    public DispatchActionEvent(MotionEvent motion){
        this.motion = motion;
    }
}
