/*
 * Shows thirty meter views and keeps each one's gain bar and level meters in step with shared
 * data. onCreateView registers with EventBus, binds the views, then sets labels and gains.
 * onResume and becoming visible again re-read the gains, while meter events delivered on the main
 * thread copy the latest levels from StaticData into the views. View i is paired with entry i of
 * chs and of the StaticData arrays, so those must hold at least as many entries as there are
 * views.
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
import com.obdemex.yingshenwen.t2208.event.CompMetersEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.MeterGainConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeterFragment extends BaseFragment {


    /**
     * List position is the index used everywhere below: 0-15 are ch1-ch16, 16-23 aux1-aux8, 24-28
     * the next five ids, and 29 is met_main, which MAIN points to.
     */
    @BindViews({R.id.met_ch1, R.id.met_ch2, R.id.met_ch3, R.id.met_ch4, R.id.met_ch5, R.id.met_ch6, R.id.met_ch7, R.id.met_ch8,
            R.id.met_ch9, R.id.met_ch10, R.id.met_ch11, R.id.met_ch12, R.id.met_ch13, R.id.met_ch14, R.id.met_ch15, R.id.met_ch16,
            R.id.met_aux1, R.id.met_aux2, R.id.met_aux3, R.id.met_aux4, R.id.met_aux5, R.id.met_aux6, R.id.met_aux7, R.id.met_aux8,
            R.id.met_ch17_18, R.id.met_ch19_20, R.id.met_fx1, R.id.met_fx2, R.id.met_usb, R.id.met_main
    })
    List<MeterGainConstraint> metLists;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.meterl_main, container, false);

        EventBus.getDefault().register(this);

        // init reads metLists, so it has to run after bind has filled the list.
        ButterKnife.bind(this, view);

        init();

        return view;
    }


    public void init() {
        setDefDatas();
    }


    public void setDefDatas() {
        for (int i = 0; i < metLists.size(); i++) {
            metLists.get(i).setTopTv(StaticData.SEL_All_TX[i]);

            metLists.get(i).setMove(false);

            metLists.get(i).setGainTv(getGainText(chs[i].gain));


            // Gate LEDs are shown for indices 0-15 and 24-28; the aux views 16-23 and the last
            // view, index 29, get none.
            if (i < 16 || (i > 23 && i < (metLists.size() - 1)))
                metLists.get(i).setShowGateLed(true);//show gate led
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {

        // Only events for page 11 are acted on, and here that means a debug log line.
        if (event.page == 11) {

            VDebug.println("eventbus====" + event.ID);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        freshBarGainStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            freshBarGainStatus();
        }
    }

    public void freshBarGainStatus() {
        for (int i = 0; i < metLists.size(); i++) {
            // Covers every view including the last, so gain changes made while this fragment was
            // off screen appear when it comes back.
            metLists.get(i).setGainBarHeight(chs[i].gain);
            metLists.get(i).setGainTv(getGainText(chs[i].gain));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        // Stops before the last view. Index 29 is set after the loop from the larger of the left
        // and right main meters, so left 12 and right 30 uses 30.
        for (int i = 0; i < metLists.size() - 1; i++) {
            metLists.get(i).setLeftRightCount(StaticData.COMP_METERS[i], getTransMeter(StaticData.METERS[i]));
        }
        metLists.get(MAIN).setLeftRightCount(StaticData.COMP_METERS[MAIN],
                getTransMeter(StaticData.LEFT_MAIN_METERS > StaticData.RIGHT_MAIN_METERS ?
                        StaticData.LEFT_MAIN_METERS : StaticData.RIGHT_MAIN_METERS));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCompMeterEvent(CompMetersEvent event) {
        for (int i = 0; i < metLists.size() - 1; i++) {
            metLists.get(i).setLeftRightCount(StaticData.COMP_METERS[i], getTransMeter(StaticData.METERS[i]));
            // When gateOnOff is 0, the type is 2 if GATE_LED_METERS[i] is negative and 1
            // otherwise, so -3 gives 2; any other gateOnOff gives 0.
            metLists.get(i).setGateLedType(chs[i].gateOnOff == 0 ? (StaticData.GATE_LED_METERS[i] < 0 ? 2 : 1) : 0);
        }
    }

    @Override
    public int getTransMeter(int value) {
        return StaticData.GATE_COMP_METERS[value];
    }

    /**
     * Index of met_main in metLists, the 30th and last bound view.
     */
    public final int MAIN = 29;


}
