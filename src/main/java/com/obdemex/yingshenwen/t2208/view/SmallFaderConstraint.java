package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallFaderConstraint extends BusConstraintLayout {

    /**
     * Filled by SmallFaderConstraint_ViewBinding through ButterKnife.bind; the field stays null
     * until bind runs.
     */
    @BindView(R.id.smallfader_tv_top)
    TextView tvTop; // 上面的数值文字
    @BindView(R.id.small_faderbar)
    SmallFader fader;


    int index;   //索引位置


    Context mCt;

    public SmallFaderConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        // Inflating with attach=true must come before bind, so that the bound ids exist as
        // children of this layout.
        LayoutInflater.from(mCt).inflate(R.layout.smallfadebar, this, true);
        ButterKnife.bind(this);
        // The view registers with the default bus while attached to a window and unregisters
        // when detached, so the bus only holds a reference to it while it is shown.
    }


    public void setMove(boolean canMove) {  //设置是否可移动
        fader.setMove(canMove);
    }

    public void setClick(boolean flag) {   //设置点击背景btn状态
        fader.setClick(flag);
    }

    public void setBotTv(String channel) { //设置底部文字   CH01A
        fader.setBotText(channel);
    }

    public void setGainTv(String num) { //设置顶部文字   32.0
        tvTop.setText(num);
    }

    public void setIndex(int index) { //绑定索引
        this.index = index;
    }


    public void freshChbar(int gain) { //设置小升降条的位置
        fader.reSet(gain);
    }

    public void setMuteFlag(int x){
        // Only 1 turns the flag on; any other value, including 0 or 2, turns it off.
        fader.setMuteFlag(x==1?true:false);
    }

    public void setSoloFlag(int x){
        fader.setSoloFlag(x==1?true:false);
    }

    public void setMeterCount(int count){
        fader.setMeterCount(count);
    }

    public void setShowTag(boolean show){
        fader.showSoloAndM(show);
    }


    /**
     * ThreadMode.MAIN delivers events on the UI thread; the handler body is empty, so each event
     * is received and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChPosEvent event) {
    }
}
