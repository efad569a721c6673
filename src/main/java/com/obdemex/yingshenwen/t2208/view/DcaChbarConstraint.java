/*
 * Shows one channel strip with gain text, a pan view, a channel bar and a bottom label. Most
 * methods pass values straight to the bound children. setIndex also keeps index and style on the
 * panel. When a ChGainEvent arrives on the bus, the panel posts a ChGainIDEvent that carries the
 * event's own ID, style and index.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChGainEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//通道/aux/dca的条面板
public class DcaChbarConstraint extends BusConstraintLayout {
    @BindView(R.id.dca_main_tv_top)
    TextView tvGain;
    @BindView(R.id.dca_main_panview)
    Panview panview;
    @BindView(R.id.dca_main_ch_bar)
    ChannelBar channelBar;
    @BindView(R.id.dca_main_tv_bottom)
    TextView tvCh;
    Context mCt;
    /**
     * Set by setIndex. onChGainEvent takes index and style from the event, not from these fields.
     */
    int index;
    int style;

    public DcaChbarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).inflate(R.layout.dcachbar, this, true);
        ButterKnife.bind(this);
    }

    public void setGainTv(String text) {
        tvGain.setText(text);
    }

    public void setDefTv(String text) {
        channelBar.setTitle(text);
    }

    public void setBotTv(String text) {
        tvCh.setText(text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChGainEvent(ChGainEvent event) {
        // The channel strips share one guard with this panel, so one ChGainEvent yields one
        // ChGainIDEvent however many of them are alive.
        if (event == ChbarConstraint.lastGainEvent) return;
        // The check compares object identity, so two distinct events with equal values are both
        // forwarded.
        ChbarConstraint.lastGainEvent = event;
        EventBus.getDefault().post(new ChGainIDEvent(event.ID, event.style, event.index));
    }

    public void freshPanView(int index) {
        panview.setCurIndex(index);
    }

    public void freshChbar(int gain) {
        channelBar.reSet(gain);
    }

    public ChannelBar getBar() {
        return channelBar;
    }

    public void setIndex(int index, int style) {
        this.index = index;
        this.style = style;
        // The argument order here is style first, then index, the reverse of setIndex's
        // parameters.
        channelBar.setStyle(style, index);
    }

    public void setClickBar(boolean isClick) {
        channelBar.setClick(isClick);
    }

    public void setInVisualBlock(boolean isVisual, int block) {
        // isVisual and block go unchanged to the channel bar's setHide.
        channelBar.setHide(isVisual, block);
    }

    public void setMeterType(int type) {
        channelBar.setMeterType(type);
    }

    public void setLeftRightMeter(int l, int r) {
        channelBar.setMainLeftRightMet(l, r);
    }
}
