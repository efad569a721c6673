/*
 * Shows one DCA strip header: a number, a name, a voice bar and two containers whose backgrounds
 * mark selection. Callers drive it through setters that pass values straight to the bound child
 * views, so ButterKnife.bind must run before any setter is called, and the constructor does this.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DCATopBarConstraint extends BusConstraintLayout {
    @BindView(R.id.dca_aux_dca_num)
    TextView tvNum;
    @BindView(R.id.tv_dca_name)
    TextView tvName;
    @BindView(R.id.cs_dca_aux_dca_top)
    ConstraintLayout cs_top;
    @BindView(R.id.cs_dca_aux_dca_bot)
    ConstraintLayout cs_bot;
    @BindView(R.id.dca_aux_top_voice)
    VoiceBar bar;
    Context mCt;

    public DCATopBarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).inflate(R.layout.dca_top_bar, this, true);
        ButterKnife.bind(this);
        // Registered on the bus while the view is attached to a window; see BusConstraintLayout.
    }
    public void setVoicePageIndex(int index){
        bar.setPageIndex(index);
    }
    public void resetVoiceBar( int total,int curId,int clickIndex,int btnIndex){
        bar.reSet(total,curId,clickIndex,btnIndex);
    }
    public void setTextNum(int index){
        // Appending to an empty string turns the int into its decimal text, so 7 becomes "7".
        tvNum.setText(index+"");
    }
    public void setDcaName(String name){
        tvName.setText(name);
    }
    public void setDcaCanMove(boolean lock){
        bar.setLock(lock);
    }
    public void changeStatus(boolean isSelect){
        // Both containers switch together: selected uses aux_select and clickgradient, and
        // unselected uses aux_none and linegradientbg.
        cs_top.setBackground(mCt.getResources().getDrawable(isSelect? R.mipmap.aux_select:R.mipmap.aux_none) );
        cs_bot.setBackground(mCt.getResources().getDrawable(isSelect? R.drawable.clickgradient:R.drawable.linegradientbg));
    }
    /**
     * Receives ChPosEvent on the main thread but does nothing with it. EventBus refuses to
     * register an object whose class and superclasses have no subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChPosEvent event) {
    }

}
