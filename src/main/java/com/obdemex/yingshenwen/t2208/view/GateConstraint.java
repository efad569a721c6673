/*
 * Wraps a meter view and a limiter view for a gate panel, passing counts and the lock flag
 * straight through to them. The constructor inflates gateconstraint, binds both views and
 * registers on the default EventBus.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GateConstraint extends BusConstraintLayout {
    @BindView(R.id.gate_meterView)
    MeterView meterView;
    @BindView(R.id.gate_limitview)
    LimiterView limiterView;
    Context mCt;

    public GateConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).inflate(R.layout.gateconstraint, this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    /**
     * Takes RecChangePageEvent on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecChangePageEvent event) {
    }

    public void fresh(int count) {
        // The count goes unchanged to the limiter view, while setMeterCount feeds the meter view
        // instead.
        limiterView.fresh(count);
    }

    public void setLock(boolean lock) {
        limiterView.setLock(lock);
    }

    public void setMeterCount(int count) {
        meterView.setMeterCount(count);
    }
}
