/*
 * A gain channel panel that inflates its layout, binds an on/off button and top and bottom labels,
 * and registers on the default EventBus. Callers fill the labels, set the button's look with
 * setBtnBg and highlight the panel with changeBg. A press posts DigiBtnEvent with the index from
 * setIndex.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.DigiBtnEvent;
import com.obdemex.yingshenwen.t2208.event.EQType2FFTEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChBtnGainConstraint extends BusConstraintLayout {
    @BindView(R.id.btn_digi_on_off)
    Button btnOnOff;
    Context mCt;
    @BindView(R.id.tv_bot)
    TextView tvBot;
    @BindView(R.id.tv_top)
    TextView tvTop;
    /**
     * This is 0 until setIndex is called, so an unconfigured panel posts DigiBtnEvent(0).
     */
    private int index;

    public ChBtnGainConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        // The layout must be attached before ButterKnife.bind resolves the three ids inside it.
        LayoutInflater.from(context).inflate(R.layout.chgainbtn, this, true);
        ButterKnife.bind(this);
        // Registering requires a @Subscribe method, hence the empty EQType2FFTEvent handler;
        // the view unregisters when detached from its window and registers again when reattached.
        EventBus.getDefault().register(this);
    }

    public void setTVBot(String s) {
        tvBot.setText(s);
    }

    public void setTVTop(String s) {
        tvTop.setText(s);
    }

    /**
     * This sets the red image with "ON" or the off image with "OFF", and it leaves the panel
     * background unchanged.
     */
    public void setBtnBg(boolean on) {
        btnOnOff.setBackground(getResources().getDrawable(on ? R.mipmap.big_btn_red : R.mipmap.big_btn_off));
        btnOnOff.setText(on ? "ON" : "OFF");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EQType2FFTEvent eqType2FFTEvent) {

    }

    /**
     * Three things change together: the panel gradient, the top label's border drawable, and the
     * top label's text colour, which is red when highlighted and lime otherwise.
     */
    public void changeBg(boolean b) {
        setBackground(getResources().getDrawable(b ? R.drawable.clickgradient : R.drawable.linegradientbg));
        tvTop.setBackground(getResources().getDrawable(b ? R.drawable.clicktextborder : R.drawable.textborder));
        tvTop.setTextColor(getResources().getColor(b ? R.color.red : R.color.lime));
    }

    @OnClick(R.id.btn_digi_on_off)
    public void onClickBtn(View v) {
        // Only one id is bound to this handler, so the single case always matches.
        switch (v.getId()) {
            case R.id.btn_digi_on_off:
                EventBus.getDefault().post(new DigiBtnEvent(index));
                break;
        }
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
