/*
 * Reuses the inherited strip with two changes: the rename event it posts carries the inherited
 * index as a DCA number, and a move flag is passed through to the inherited channel bar.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obdemex.yingshenwen.t2208.event.OpenChangeDcaNameEvent;

/**
 * DCA strip of the long fader page: a ChbarConstraint (style 7) whose fader can be locked while
 * its group has no member channel.
 */
public class DCABarConstraint extends ChbarConstraint {

    public DCABarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A double click on the label asks to rename this DCA group (MainActivity opens the keyboard).
     */
    @Override
    protected Object changeDialogEvent() {
        return new OpenChangeDcaNameEvent(index);
    }

    /**
     * The flag lives only in channelBar, and getDcaMove reads it back from there, so setter and
     * getter always go through the same bar.
     */
    public void setDcaMove(boolean move) {
        channelBar.setDcaMove(move);
    }

    public boolean getDcaMove() {
        return channelBar.getDcaMove();
    }
}
