/*
 * Shows a channel strip made of a channel bar, a pan view, a gain label, a mute button and a
 * channel label, and turns taps on them into EventBus events. setIndex stores the style that
 * selects which mute event is posted, and setChNum stores the channel carried by a single tap on
 * the bottom label. A second tap on that label within 500 ms posts a dialog request instead. The
 * remaining setters forward display values to the bound child views.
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
import com.obdemex.yingshenwen.t2208.event.ChangeChBotEvent;
import com.obdemex.yingshenwen.t2208.event.ChannelBarEvent;
import com.obdemex.yingshenwen.t2208.event.OpenShowChangeDialog;
import com.obdemex.yingshenwen.t2208.event.V48BtnEnterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainBarConstraint extends BusConstraintLayout {
    Context mCt;

    @BindView(R.id.main_ch_bar)
    ChannelBar channelBar;

    @BindView(R.id.main_tv_bottom)
    TextView tvCh;

    @BindView(R.id.main_tv_top)
    TextView tvGain;

    @BindView(R.id.main_btn_top)
    Button btnMute;

    @BindView(R.id.main_panview)
    Panview panview;

    int style;
    int index;

    int chNum;
    /**
     * Double-tap window in milliseconds.
     */
    private long DOUBLE_TIME = 500;
    private long lastClickTime=0;

    public MainBarConstraint(Context context, AttributeSet attrs) {
        // Binding must follow inflation, since the bound ids live in the inflated layout.
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).
                inflate(R.layout.fademainbar, this, true);
        ButterKnife.bind(this);
        // Registered here and again when attached; unregistered when detached from the window.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.main_btn_top, R.id.main_tv_bottom})
    public void onClickView(View view) {
        if (view.getId() == R.id.main_btn_top) { //Mute
            // Only styles 3 and 5 post a mute event, carrying the style as the middle argument;
            // other styles ignore the button.
            if (style == 3) {
                EventBus.getDefault().post(new ChannelBarEvent(0, 3, 29));
            } else if (style == 5) {
                EventBus.getDefault().post(new ChannelBarEvent(0, 5, 29));
            }

        } else if (view.getId() == R.id.main_tv_bottom) {
            // lastClickTime starts at 0, so the first tap is always single; a tap 300 ms after the
            // last one opens the dialog, and since every tap resets lastClickTime, a third quick
            // tap does too.
            long clickTime = System.currentTimeMillis();

            // a second click within DOUBLE_TIME opens the change dialog
            if(clickTime - lastClickTime < DOUBLE_TIME)
                EventBus.getDefault().post(new OpenShowChangeDialog(style));
             else
                EventBus.getDefault().post(new ChangeChBotEvent(chNum));

            lastClickTime = clickTime;

        }
    }

    public void setMuteBg(boolean mute) {
        btnMute.setBackground(mCt.getResources().getDrawable(mute ? R.mipmap.big_btn_red : R.mipmap.big_btn_off));
    }

    public void setGainTv(String str) {
        tvGain.setText(str);
    }

    public void setDefTv(String str) {
        channelBar.setTitle(str);
    }

    //channel index select
    public void freshPanView(int index) {
        panview.setCurIndex(index);
    }

    public void freshChbar(int gain){
        channelBar.reSet(gain);
    }

    public ChannelBar getBar(){return channelBar;}
    public void setClickBar(boolean can){
        channelBar.setClick(can);
    }
    /**
     * The stored style later decides what the mute button and the double tap post.
     */
    public void setIndex(int groupindex, int style) {
        this.index = groupindex;
        this.style = style;
        channelBar.setStyle(style, groupindex);
    }

    public void setInVisualBlock(boolean blockstate, int pos) {
        channelBar.setHide(blockstate, pos);
    }

    public void setMeterType(int option) {
        channelBar.setMeterType(option);
    }

    public void setLeftRightMeter(int left, int right) {
        channelBar.setMainLeftRightMet(left, right);
    }

    /**
     * This value is sent in ChangeChBotEvent on a single tap.
     */
    public void setChNum(int index) {
        this.chNum = index;
    }

    public void setBotTv(String content) {

        tvCh.setText(content);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(V48BtnEnterEvent eventdata){
    }

}
