/*
 * A layout base whose subclasses only need to declare @Subscribe methods, because the two
 * lifecycle overrides below do all the bus handling; EventBus refuses to register a class that has
 * no such method.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the composite views that take events from the default EventBus: the view is registered
 * while it is attached to a window and unregistered when it is detached, so the bus holds no
 * reference to a view that has left its screen.
 */
public class BusConstraintLayout extends ConstraintLayout {

    public BusConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same object is registered twice, so this check lets a subclass
        // that has already registered, as ChbarConstraint does in its constructor, pass through
        // here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
