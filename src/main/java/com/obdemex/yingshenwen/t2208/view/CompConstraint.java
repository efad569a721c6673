/*
 * Inflates the compressor layout into itself, binds its three child views, and after that only
 * forwards calls. The limiter calls go to limiterView, and each count setter goes to one of the
 * two meters. No state is kept here apart from the context, so what each setter accepts and does
 * is decided by LimiterView and MeterView.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;

/**
 * Compressor panel: the limiter graph (threshold and ratio), a level meter and a gain-reduction
 * meter.
 */
public class CompConstraint extends ConstraintLayout {
    @BindView(R.id.comp_meterView)
    MeterView meterView;
    @BindView(R.id.comp_gr_meterView)
    MeterView compMeterView;
    @BindView(R.id.comp_limitview)
    LimiterView limiterView;
    Context mCt;

    public CompConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        // Inflation must come first: bind looks up the three ids in this layout and fails on a
        // missing one, so swapping these lines breaks construction.
        LayoutInflater.from(context).inflate(R.layout.compconstraint, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Like the other forwarders, this adds no checks; any range rule on count belongs to the
     * limiter.
     */
    public void fresh(int count) {
        limiterView.fresh(count);
    }

    public void setDp_gdRatioPos(int ratioPos) {
        limiterView.setDp_gdRatioPos(ratioPos);
    }

    public void setThresRatioPos(int thresPos, int ratioPos) {
        limiterView.setThresRatioPos(thresPos, ratioPos);
    }

    public void setLock(boolean lock) {
        limiterView.setLock(lock);
    }

    public void setMeterCount(int count) {
        meterView.setMeterCount(count);
    }

    /**
     * compMeterView is the gain-reduction meter, bound to comp_gr_meterView, not the level meter.
     */
    public void setCompMeterCount(int count) {
        compMeterView.setMeterCount(count);
    }
}
