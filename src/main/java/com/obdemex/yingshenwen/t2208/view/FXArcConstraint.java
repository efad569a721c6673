/*
 * Shows an effect control as an arc with a top label and a value label, each set through a setter
 * that passes straight to its child view. The constructor inflates fxroundbar, binds the views and
 * registers the view on the default EventBus.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.EQType2FFTEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FXArcConstraint extends BusConstraintLayout {
    @BindView(R.id.fx_tv_top)
    TextView tvTop;
    @BindView(R.id.fx_tv_value)
    TextView tvBot;
    @BindView(R.id.fx_arcview)
    ArcView2 arcView;

    public FXArcConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fxroundbar, this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    public void setTopText(String top) {
        tvTop.setText(top);
    }

    public void setBotText(String bot) {
        tvBot.setText(bot);
    }

    public void setAngle(int angle) {
        // The angle goes unchanged to the arc view's fresh.
        arcView.fresh(angle);
    }

    /**
     * Receives EQType2FFTEvent on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPage(EQType2FFTEvent event) {

    }
}
