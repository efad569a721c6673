/*
 * A channel button panel that inflates its own layout, binds the button and top label, and
 * registers on the default EventBus. A press posts one of four events with the channel index,
 * picked by the type given to setIndex. Callers set the look through the change methods, which
 * switch the panel and button backgrounds between lit and unlit drawables.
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
import com.obdemex.yingshenwen.t2208.event.AutoMixBtnEvent;
import com.obdemex.yingshenwen.t2208.event.CopyBtnEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;
import com.obdemex.yingshenwen.t2208.event.RoutBtnEvent;
import com.obdemex.yingshenwen.t2208.event.V48BtnEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChBtnConstraint extends BusConstraintLayout {
    @BindView(R.id.ch_btn_onoff)
    Button btnOnOff;
    Context mCt;
    @BindView(R.id.rout_tv_top)
    TextView tvTop;

    /**
     * Index and type both stay 0 until setIndex runs, so an unset panel posts V48BtnEvent(0) when
     * pressed.
     */
    private int index;
    private int type;  // 0 48voltage 1 routing 2 copy 3 自动混音
    public ChBtnConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        // Attaching to root puts the layout's children into this view, and this must come before
        // ButterKnife.bind, which looks up the ids among those children.
        LayoutInflater.from(context).inflate(R.layout.chbtn,this,true);
        ButterKnife.bind(this);
        // Registration needs at least one @Subscribe method, which is why the empty handler below
        // exists; the view unregisters when detached and registers again when re-attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EQClickBtnBgEvent eqClickBtnBgEvent) {
    }

    /**
     * When on, this sets the highlighted panel gradient, the red button image and the text "ON".
     * When off, it sets the line gradient, the off image and "OFF".
     */
    public void changeStatus(boolean on) {
        setBackground(getResources().getDrawable(on?R.drawable.clickgradient:R.drawable.linegradientbg));
        btnOnOff.setText(on?"ON":"OFF");
        btnOnOff.setBackground(getResources().getDrawable(on?R.mipmap.big_btn_red:R.mipmap.big_btn_off));
    }
    /**
     * This matches changeStatus, except that the lit button image is green rather than red.
     */
    public void changeCpStatus(boolean on) {
        setBackground(getResources().getDrawable(on?R.drawable.clickgradient:R.drawable.linegradientbg));
        btnOnOff.setText(on?"ON":"OFF");
        btnOnOff.setBackground(getResources().getDrawable(on?R.mipmap.big_btn_green:R.mipmap.big_btn_off));
    }

    /**
     * The binding class calls this through its debouncing listener.
     */
    @OnClick(R.id.ch_btn_onoff)
    public void onClickView(View view) {
        // A type outside 0 to 3 matches no branch, so the press posts nothing. For example,
        // setIndex(5, 2) followed by a press posts CopyBtnEvent(5).
        if (type == 0) {
            EventBus.getDefault().post(new V48BtnEvent(index));
        } else if (type == 1){
            EventBus.getDefault().post(new RoutBtnEvent(index));
        } else if (type == 2){
            EventBus.getDefault().post(new CopyBtnEvent(index));
        } else if (type == 3) {
            EventBus.getDefault().post(new AutoMixBtnEvent(index));
        }
    }

    /**
     * @param index : ChIndex
     * @param type : 0 48voltage 1 routing 2 copy 3 auto mix
     */
    public void setIndex(int index, int type) {
        this.index = index;
        this.type= type;
    }

    public void setText(String text) {
        tvTop.setText(text);
    }

    public void setBtnTv(String s) {
        btnOnOff.setText(s);
    }

    /**
     * This changes only the backgrounds and keeps whatever button text setBtnTv or an earlier
     * status call left.
     */
    public void change48VStatus(boolean on) {
        setBackground(getResources().getDrawable(on?R.drawable.clickgradient:R.drawable.linegradientbg));
        btnOnOff.setBackground(getResources().getDrawable(on?R.mipmap.big_btn_red:R.mipmap.big_btn_off));
    }
}
