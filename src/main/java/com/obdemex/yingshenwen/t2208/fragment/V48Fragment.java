/*
 * Shows a 48V switch for each of sixteen channels and keeps it in step with per-channel v48 flags,
 * where 1 means on. Button presses arrive as EventBus events. Turning a channel off happens at
 * once, while turning one on posts a selection event and waits for a V48BtnEnterEvent, which
 * applies to the channel recorded in curClickPos. When connected, changes are sent through tcpConn
 * instead of being redrawn here, and all buttons are repainted when a RecV48Event arrives.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecV48Event;
import com.obdemex.yingshenwen.t2208.event.V48BtnEnterEvent;
import com.obdemex.yingshenwen.t2208.event.V48BtnEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V48Fragment extends BaseFragment {
    /**
     * Bound in ch1 to ch16 order, so list index i matches chs[i] and StaticData.SEL_All_TX[i].
     */
    @BindViews({R.id.ch1_48v, R.id.ch2_48v, R.id.ch3_48v, R.id.ch4_48v, R.id.ch5_48v, R.id.ch6_48v, R.id.ch7_48v,
            R.id.ch8_48v, R.id.ch9_48v, R.id.ch10_48v, R.id.ch11_48v, R.id.ch12_48v, R.id.ch13_48v, R.id.ch14_48v,
            R.id.ch15_48v, R.id.ch16_48v,}) List<ChBtnConstraint> listCs;
    private View rootView;
    /**
     * Channel of the most recent V48BtnEvent. onV48EnterEvent reads it, so the enter event must
     * follow a press to reach the right channel.
     */
    int curClickPos;

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Binding must happen before init, because init reads listCs.
        View view = inflater.inflate(R.layout.v48_main, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        setDefDatas();
        freshV48Status();
    }

    /**
     * Labels each button from SEL_All_TX, which therefore needs at least as many entries as listCs
     * has buttons (sixteen).
     */
    public void setDefDatas() {
        for (int i = 0; i < listCs.size(); i++) {
            listCs.get(i).setText(StaticData.SEL_All_TX[i]);
            listCs.get(i).setBtnTv("48V");
            listCs.get(i).setIndex(i, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(VoiceBarID info) {
    }


    /**
     * A channel whose v48 is 0 is not switched on here; OpenSelChEvent(4) is posted instead, and
     * the change waits for V48BtnEnterEvent. A channel that is on is switched off at once. When
     * offline, only that one button is repainted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onV48BtnEvent(V48BtnEvent event) {
        curClickPos = event.index;
        if (chs[event.index].v48 == 0) {
            EventBus.getDefault().post(new OpenSelChEvent(4));
        } else {
            chs[event.index].v48 = 0;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendV48());
            } else {
                freshStatus(curClickPos);
            }
        }
    }

    /**
     * The isAdded check skips repainting once the fragment is no longer attached to its activity.
     */
    public void freshStatus(int index) {
        if (isAdded()) {
            listCs.get(index).change48VStatus(chs[index].v48 == 1);
        }
    }

    /**
     * Turns on the channel from the preceding V48BtnEvent. Without an earlier press, curClickPos
     * is 0, so channel 1 is the one switched on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onV48EnterEvent(V48BtnEnterEvent event) {
        chs[curClickPos].v48 = 1;
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.sendV48());
        } else {
            freshStatus(curClickPos);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN) public void onRec48VEvent(RecV48Event event) {
        if (isAdded()) {
            freshV48Status();
        }
    }

    /**
     * No isAdded check here, so callers other than init rely on their own guard, as onRec48VEvent
     * provides.
     */
    public void freshV48Status() {
        for (int i = 0; i < listCs.size(); i++) {
            listCs.get(i).change48VStatus(chs[i].v48 == 1);
        }
    }

}
