/*
 * Shows eighteen auto-mix channel buttons plus an active toggle and a clear button, keeping their
 * on/off state in gb.atoMixClicks and gb.atoActive. Taps and AutoMixBtnEvent toggle that state.
 * When StaticData.IS_CONNECT is set, the state is handed to tcpConn via sc.sendAutoMix(), and the
 * screen is repainted only when RecAutoMixEvent arrives. Otherwise the changed button is redrawn
 * at once.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.AutoMixBtnEvent;
import com.obdemex.yingshenwen.t2208.event.RecAutoMixEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoMixFragment extends BaseFragment {


    /**
     * The order of ids fixes each button's list position, which init uses as its channel index and
     * as the index into SEL_ROUT_ARC_TV and atoMixClicks.
     */
    @BindViews({
            R.id.ato_mix_ch1,R.id.ato_mix_ch2,R.id.ato_mix_ch3,R.id.ato_mix_ch4,
            R.id.ato_mix_ch5,R.id.ato_mix_ch6,R.id.ato_mix_ch7,R.id.ato_mix_ch8,
            R.id.ato_mix_ch9,R.id.ato_mix_ch10,R.id.ato_mix_ch11,R.id.ato_mix_ch12,
            R.id.ato_mix_ch13,R.id.ato_mix_ch14,R.id.ato_mix_ch15,R.id.ato_mix_ch16,
            R.id.ato_mix_ch1718,R.id.ato_mix_ch1920
    })
    List<ChBtnConstraint> chsList;
    @BindView(R.id.btn_auto_active)
    Button btnActive;
    @BindView(R.id.btn_auto_clear)
    Button btnClear;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_mix, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    /**
     * Both arrays must have at least 18 entries, since position i reads entry i. freshAll then
     * paints the saved state so a recreated view shows current values.
     */
    public void init() {
        for (int i = 0; i < chsList.size(); i++) {
            chsList.get(i).setIndex(i, 3);
            chsList.get(i).setText(StaticData.SEL_ROUT_ARC_TV[i]);
        }
        freshAll();

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID voiceBarID) {
        // Only events with page 1 are logged; all others are ignored.
        if (voiceBarID.page == 1) {
            VDebug.println("eventbus====" + voiceBarID.ID);
        }
    }


    //通道选中调用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoMixBtnEvent(AutoMixBtnEvent event) {
        // 0 becomes 1 and any other value becomes 0. Example: index 4 holding 0 becomes 1.
        // Offline, button 4 shows on at once; online, it keeps its old look until the reply event
        // repaints everything.
        int index = event.index;
        gb.atoMixClicks[index] = gb.atoMixClicks[index] == 0 ? 1 : 0;

        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.sendAutoMix());
        } else {
            chsList.get(index).changeStatus(gb.atoMixClicks[index] == 1);
        }

    }

    @OnClick({R.id.ato_mix_ch1,R.id.ato_mix_ch2,R.id.ato_mix_ch3,R.id.ato_mix_ch4,
            R.id.ato_mix_ch5,R.id.ato_mix_ch6,R.id.ato_mix_ch7,R.id.ato_mix_ch8,
            R.id.ato_mix_ch9,R.id.ato_mix_ch10,R.id.ato_mix_ch11,R.id.ato_mix_ch12,
            R.id.ato_mix_ch13,R.id.ato_mix_ch14,R.id.ato_mix_ch15,R.id.ato_mix_ch16,
            R.id.ato_mix_ch1718,R.id.ato_mix_ch1920
    })
    public void onClickBtn(View view) {
        // The index comes from the view's tag string, not its list position, so a tag of "17"
        // selects the last entry. A missing or non-numeric tag throws before any state changes.
        int index = Integer.parseInt((String) (view.getTag()));
        gb.atoMixClicks[index] = gb.atoMixClicks[index] == 0 ? 1 : 0;
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.sendAutoMix());
        } else {
            chsList.get(index).changeStatus(gb.atoMixClicks[index] == 1);
        }

    }

    @OnClick({R.id.btn_auto_active,R.id.btn_auto_clear})
    public void onClickOther(View view) {
        // atoActive 0 shows the light blue image and 1 shows the off image. It flips the same way
        // as the channels.
        if(view.getId()== R.id.btn_auto_active){
            //点击请求同步
            gb.atoActive = gb.atoActive == 0 ? 1 : 0;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendAutoMix());
            }else {
                btnActive.setBackground(getActivity().getResources()
                        .getDrawable(gb.atoActive == 0 ? R.mipmap.big_btn_ligth_blue : R.mipmap.big_btn_off));
            }
        }else if(view.getId()== R.id.btn_auto_clear){
            //点击请求同步
            clearDatas();
            // Clearing zeros only the channel flags, not atoActive. Online, the zeroed state is
            // sent and the display waits for the reply; offline, the buttons are repainted at
            // once.
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendAutoMix());
            }else {
                freshAll();
            }
        }
    }


    //接收包同步调用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAutoMixEvent(RecAutoMixEvent event) {
        // Repaints from the stored state only; the event's contents are not read.
        freshAll();
    }

    public void freshAll() {
        for (int i = 0; i < chsList.size(); i++) {
            chsList.get(i).changeStatus(gb.atoMixClicks[i] == 1);
        }
        btnActive.setBackground(getActivity().getResources()
                .getDrawable(gb.atoActive == 0 ? R.mipmap.big_btn_ligth_blue : R.mipmap.big_btn_off));
    }

    /**
     * Zeros the first chsList.size() entries, the same range freshAll reads.
     */
    public void clearDatas() {
        for (int i = 0; i < chsList.size(); i++) {
            gb.atoMixClicks[i] = 0;
        }
    }


}
