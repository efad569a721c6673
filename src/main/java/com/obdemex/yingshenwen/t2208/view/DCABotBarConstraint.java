/*
 * Inflates one Aux strip and keeps three values from its setters: the page index, the clicked
 * index and the bar style. Each value goes to the voice bar as it arrives and is reposted from the
 * click handler, so a tap on the lower part produces the same event as the bar's thumb. The screen
 * must call setVoicePageIndex, resetVoiceBar and setBarStyle before any tap, or the event carries
 * the default 0 for each.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.VoicebarDragEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom strip of the DCA screen for one Aux: voice bar, number, name and a two-part background
 * that changes with selection. A tap on the lower part selects the Aux like a press on its thumb.
 */
public class DCABotBarConstraint extends ConstraintLayout {
    @BindView(R.id.dca_aux_aux_num)
    TextView tvNum;
    @BindView(R.id.dca_tv_aux)
    TextView tvAuxName;
    @BindView(R.id.cs_dca_aux_aux_top)
    ConstraintLayout cs_top;
    @BindView(R.id.cs_dca_aux_aux_bot)
    ConstraintLayout cs_bot;
    @BindView(R.id.dca_aux_bot_voice)
    VoiceBar bar;
    Context mCt;

    /**
     * Copies of what the voice bar was given, kept only so onClickView can rebuild its event.
     */
    private int pageIndex;
    private int clickIndex;
    private int style;

    public DCABotBarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).inflate(R.layout.dca_bot_bar, this, true);
        ButterKnife.bind(this);
    }

    public void setVoicePageIndex(int index) {
        this.pageIndex = index;
        bar.setPageIndex(index);
    }

    public void resetVoiceBar(int total, int curId, int clickIndex, int btnIndex) {
        // Stored as the bar is reset, so the next tap reports the same clickIndex the bar now
        // uses.
        this.clickIndex = clickIndex;
        bar.reSet(total, curId, clickIndex, btnIndex);
    }

    public void setTextNum(int index) {
        // Concatenation turns the int into text, so 3 shows as "3" with no padding.
        tvNum.setText(index + "");
    }

    public void setTextName(String name) {
        tvAuxName.setText(name);
    }

    public void setBarStyle(int style) {
        this.style = style;
        bar.setStyle(style);
    }

    public void changeStatus(boolean isSelect) {
        // Both halves always switch together: selected gives aux_select on top and clickgradient
        // below, unselected gives aux_none and linegradientbg.
        cs_top.setBackground(mCt.getResources().getDrawable(isSelect ? R.mipmap.aux_select : R.mipmap.aux_none));
        cs_bot.setBackground(mCt.getResources().getDrawable(isSelect ? R.drawable.clickgradient : R.drawable.linegradientbg));
    }

    /**
     * Posts the event the voice bar posts when its thumb is pressed, so the screen selects this
     * Aux.
     */
    @OnClick(R.id.cs_dca_aux_aux_bot)
    public void onClickView(View view) {
        // The last argument is always false here; pageIndex, clickIndex and style are whatever the
        // latest setter calls left.
        EventBus.getDefault().post(new VoicebarDragEvent(pageIndex, clickIndex, style, false));
    }
}
