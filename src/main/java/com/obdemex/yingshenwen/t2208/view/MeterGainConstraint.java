/*
 * Compound view that inflates the metergain layout into itself, binds its top TextView and
 * MeterFader, and passes each setter to one of them. Callers therefore drive the fader only
 * through this class. It registers on the default EventBus at construction, and its
 * EQClickBtnBgEvent handler runs on the main thread with an empty body.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/* 推子的类*/
public class MeterGainConstraint extends BusConstraintLayout {
    @BindView(R.id.meter_tv_top) TextView metTvTop;//MeterGain上最上方的文字
    @BindView(R.id.metFader) MeterFader fader;
    public MeterGainConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.metergain, this, true);
        // Binding must follow the inflate, since both views are children of the layout attached
        // just above.
        ButterKnife.bind(this);
        // The view registers on the default bus when built; it unregisters when detached from the window.
        EventBus.getDefault().register(this);
    }
    public void setTopTv(String s){
        fader.setTopTv(s);
    }
    public void setGainTv(String s){
        metTvTop.setText(s);
    }
    public void setMove(boolean canMove){//对推子加入一个可以滑动的参数
        fader.setCanMove(canMove);
    }

    /**
     * The level becomes the fader's currentId, where 0 gives an empty bar and 80 the full bar.
     */
    public void setGainBarHeight(int level){
        fader.reSet(level);
    }

    public void setLeftRightCount(int left,int right){
        fader.setLeftRightCount(left,right);
    }

    public void setShowGateLed(boolean show){
        fader.setShowLed(show);
    }

    public void setGateLedType(int type){
        fader.setGateLedType(type);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EQClickBtnBgEvent event) {

    }
}
