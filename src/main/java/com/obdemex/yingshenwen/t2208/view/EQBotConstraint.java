/*
 * Drives one EQ band made of four buttons and a title. The buttons are indexed 0 to 3 in the order
 * freq, qfactor, gain, type. Clicks go out as EventBus events tagged with the band's eqIndex,
 * which is read from the EqCsStyle attribute. Other code answers by calling the setters to refresh
 * texts, icons and highlights. curClickBtn is shared by click handling, getClickPos and the
 * UiBtn2EQSelectEvent handler, so a selection made elsewhere is followed only by the matching
 * band.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.CsEQTypeEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBgEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;
import com.obdemex.yingshenwen.t2208.event.UiBtn2EQSelectEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EQBotConstraint extends BusConstraintLayout {
    /**
     * Positions matter: index 0 is freq, 1 qfactor, 2 gain and 3 type. The loops below treat the
     * last entry as the type button.
     */
    @BindViews({R.id.btn_freq, R.id.btn_qfactor, R.id.btn_gain, R.id.btn_type})
    List<Button> listBtns;
    @BindView(R.id.tv_eq_title)
    TextView tvTitle;
    EQBotConstraint main;
    Context mct;
    /**
     * Index of the selected value button, 0 to 2. It starts at 0 and type-button clicks leave it
     * unchanged.
     */
    int curClickBtn;
    int eqIndex;
    /**
     * Current filter type, 1 to 3. Only clicks on the type button advance it.
     */
    int type = 1;

    public EQBotConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.eq_bot, this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        mct = context;
        main = this;
        BtnClickListener listener = new BtnClickListener();
        // The same listener serves the layout itself, so a tap on the background matches no button
        // id and posts only the EQClickBgEvent.
        setOnClickListener(listener);
        for (int i = 0; i < listBtns.size(); i++) {
            listBtns.get(i).setOnClickListener(listener);
        }
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.EqCsStyle);
        if (arr != null) {
            // Attribute index 0 of EqCsStyle gives the band number; without it, eqIndex stays 0.
            eqIndex = arr.getInt(0, 0);
        }
    }

    public int getClickPos() {
        return curClickBtn;
    }

    public void freshType(int type, String typeText) {
        // The type text goes on button 1. The type parameter picks only button 3's icon and leaves
        // the type field unchanged.
        listBtns.get(1).setText(typeText);
        listBtns.get(3).setBackground(mct.getResources().getDrawable(type == 1 ? R.mipmap.peak : type == 2 ? R.mipmap.lowsh : R.mipmap.highsh));
    }

    public class BtnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Posted first, while curClickBtn still holds the previous selection.
            EventBus.getDefault().post(new EQClickBgEvent(eqIndex, curClickBtn));
            if (v.getId() == listBtns.get(0).getId()) {
                curClickBtn = 0;
                EventBus.getDefault().post(new EQClickBtnBgEvent(eqIndex, curClickBtn));
            } else if (v.getId() == listBtns.get(1).getId()) {
                curClickBtn = 1;
                EventBus.getDefault().post(new EQClickBtnBgEvent(eqIndex, curClickBtn));
            } else if (v.getId() == listBtns.get(2).getId()) {
                curClickBtn = 2;
                EventBus.getDefault().post(new EQClickBtnBgEvent(eqIndex, curClickBtn));
            } else if (v.getId() == listBtns.get(3).getId()) {
                // cycle the filter type 1..3
                type = (++type) < 4 ? type : 1;
                // From type 3, the increment gives 4, which fails the check and wraps to 1, so
                // this event carries 1.
                EventBus.getDefault().post(new CsEQTypeEvent(type, eqIndex));
            }
        }
    }

    public void setBg(boolean isClick) {
        setBackground(mct.getResources().getDrawable(isClick ? R.drawable.clickgradient : R.drawable.linegradientbg));
    }

    //恢复按键的背景
    public void setBtnBgDefault() {
        // The loop stops before the last entry, so the type button keeps its icon background.
        for (int i = 0; i < listBtns.size() - 1; i++) {
            listBtns.get(i).setBackground(mct.getResources().getDrawable(R.drawable.textborder));
        }
    }

    //    点击的效果
    public void changeBtnClickStatus(int pos) {
        for (int i = 0; i < listBtns.size() - 1; i++) {
            // Only button pos is highlighted. A pos of 3, or any value outside 0 to 2, leaves all
            // three buttons plain.
            listBtns.get(i).setBackground(mct.getResources().getDrawable(i == pos ? R.drawable.clicktextborder : R.drawable.textborder));
        }
    }

    public void reStoreLastClick(int lastClick) {
        for (int i = 0; i < listBtns.size() - 1; i++) {
            listBtns.get(i).setBackground(mct.getResources().getDrawable(i == lastClick ? R.drawable.clicktextborder : R.drawable.textborder));
        }
    }

    public void freshBtnTV(int index, String text) {
        // index must be 0 to 3, otherwise the list lookup throws.
        listBtns.get(index).setText(text);
    }

    public void freshAllBtnTV(String first, String second, String third) {
        listBtns.get(0).setText(first);
        listBtns.get(1).setText(second);
        listBtns.get(2).setText(third);
    }

    public void freshAllBtnStatus(String first, String second, String third, int type) {
        listBtns.get(0).setText(first);
        listBtns.get(1).setText(second);
        listBtns.get(2).setText(third);
        listBtns.get(3).setBackground(mct.getResources().getDrawable(type == 1 ? R.mipmap.peak : type == 2 ? R.mipmap.lowsh : R.mipmap.highsh));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiBtnSel2EQEvent(UiBtn2EQSelectEvent event) {
        // Every band receives the event, but only the band with the matching eqIndex updates.
        if (event.eqSelPos == eqIndex) {
            curClickBtn = event.btnSelPos;
            changeBtnClickStatus(event.btnSelPos);
        }
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }
}
