/*
 * Shows and edits the noise gate of the selected channel, whose settings live in
 * chs[StaticData.CH_POS]: the threshold, attack and release indexes, the on/off flag, and
 * gateSelPos, which picks the parameter that the shared VoiceBar edits. Input arrives as button
 * clicks and as EventBus events. Each handler first writes the new value into the channel, then
 * either sends a command through tcpConn when StaticData.IS_CONNECT is true or, when offline,
 * repaints the affected views itself. Incoming device events call fresh(), which redraws every
 * gate view from the channel. The stored indexes select label text from the StaticData tables, so
 * they must stay within those tables' lengths.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.Fresh2LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.FreshAssLimiterEvent;
import com.obdemex.yingshenwen.t2208.event.GateCompLedChangeEvent;
import com.obdemex.yingshenwen.t2208.event.LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecGateEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.view.GateConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GateFragment extends BaseFragment {

    /**
     * Gate curve graph; it is given the threshold index, shows the channel meter, and can be
     * locked.
     */
    @BindView(R.id.gate_cs)
    GateConstraint gateCs;
    @BindView(R.id.voicebar)
    VoiceBar voiceBar;

    @BindView(R.id.gate_btn_onoff)
    Button btnOnOff;

    /**
     * Order matters: index 0 is threshold, 1 is attack and 2 is release, matching gateSelPos and
     * the index values in slider events.
     */
    @BindViews({R.id.btnThres, R.id.btnAttack, R.id.btnRelease})
    List<Button> btnLists;

    @BindView(R.id.tv_gate_led)
    TextView tvGateLed;
    @BindView(R.id.tv_thres)
    TextView tvThres;
    @BindView(R.id.tv_attack)
    TextView tvAtta;
    @BindView(R.id.tv_release)
    TextView tvRelea;

    @BindView(R.id.tv_para_value)
    TextView tvScene;

    @BindView(R.id.gate_btn_load)
    Button btnLoad;
    @BindView(R.id.gate_btn_copy)
    Button btnCopy;
    @BindView(R.id.gate_btn_save)
    Button btnSave;
    @BindView(R.id.gate_btn_sel)
    Button btnSel;


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscription begins before ButterKnife.bind; because every handler uses ThreadMode.MAIN,
        // deliveries queued from other threads wait until this method has returned with the views
        // bound.
        View v = inflater.inflate(R.layout.gate_main, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    /**
     * Handles a slider move: event.ID is the new table index and event.index picks the parameter.
     * It acts only on page 2, the value that init gives the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {
        if (event.page == 2) {
            if (event.index == 0) {
                chs[StaticData.CH_POS].gThres = event.ID;
            } else if (event.index == 1) {
                chs[StaticData.CH_POS].gAttack = event.ID;
            } else if (event.index == 2) {
                chs[StaticData.CH_POS].gRelease = event.ID;
            }
            // Connected: the channel's whole gate block is sent and the labels are left alone
            // here. Offline: only the changed parameter's label is redrawn.
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGate(StaticData.CH_POS));
            } else {
                if (event.index == 0) {
                    tvThres.setText(StaticData.GATE_THRES_TAB[event.ID]);
                    // A threshold change also redraws the graph and posts FreshAssLimiterEvent(1);
                    // attack and release update only their text.
                    gateCs.fresh(chs[StaticData.CH_POS].gThres);
                    EventBus.getDefault().post(new FreshAssLimiterEvent(1));
                } else if (event.index == 1) {
                    tvAtta.setText(StaticData.GATE_ATT_TAB[event.ID]);
                } else if (event.index == 2) {
                    tvRelea.setText(StaticData.GATE_RELEA_TAB[event.ID]);
                }
            }
        }
    }

    /**
     * Tags the slider with page 2 so that onVoiceBarIDEvent accepts its events, then draws the
     * current channel.
     */
    public void init() {
        voiceBar.setPageIndex(2);
        fresh();
    }

    @OnClick({R.id.gate_btn_onoff, R.id.btnThres, R.id.btnAttack, R.id.btnRelease, R.id.gate_btn_load, R.id.gate_btn_save,
            R.id.gate_btn_copy, R.id.gate_btn_sel})
    public void click(View view) {
        if (view.getId() == R.id.gate_btn_onoff) {
            // Toggles the flag: 0 becomes 1 and any other value becomes 0. A value of 0 means the
            // gate is on, shown as a green ON button with the slider and graph unlocked.
            chs[StaticData.CH_POS].gateOnOff = chs[StaticData.CH_POS].gateOnOff == 0 ? (byte) 1 : (byte) 0;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGate(StaticData.CH_POS));
            } else {
                setGraphicLock(chs[StaticData.CH_POS].gateOnOff);
                setOnOffStatus(chs[StaticData.CH_POS].gateOnOff);
                tvGateLed.setBackgroundColor(setLed(chs[StaticData.CH_POS].gateOnOff));
                EventBus.getDefault().post(new FreshAssLimiterEvent(1));
            }
        } else if (view.getId() == btnLists.get(0).getId()) {
            chs[StaticData.CH_POS].gateSelPos = 0;
            if (StaticData.IS_CONNECT) {
                // Connected: only a page change carrying the new selection is sent, and the
                // highlight and slider are not touched here.
                tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].gateSelPos,
                        0));
            } else {
                setSelectBg(btnLists, 0, getActivity());
                voiceBar.reSet(84, chs[StaticData.CH_POS].gThres, chs[StaticData.CH_POS].gateSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(1).getId()) {
            chs[StaticData.CH_POS].gateSelPos = 1;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].gateSelPos,
                        0));
            } else {
                setSelectBg(btnLists, 1, getActivity());
                voiceBar.reSet(23, chs[StaticData.CH_POS].gAttack, chs[StaticData.CH_POS].gateSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(2).getId()) {
            chs[StaticData.CH_POS].gateSelPos = 2;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].gateSelPos,
                        0));
            } else {
                setSelectBg(btnLists, 2, getActivity());
                voiceBar.reSet(24, chs[StaticData.CH_POS].gRelease, chs[StaticData.CH_POS].gateSelPos, 0);
            }
        } else if (view.getId() == btnLoad.getId() || view.getId() == btnSave.getId()) {
            EventBus.getDefault().post(new ShortCutEvent(9));
        } else if (view.getId() == btnCopy.getId()) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        } else if (view.getId() == btnSel.getId()) {
            EventBus.getDefault().post(new OpenSelChEvent(0));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLimiterEvent(LimiterEvent event) {
        // Only type 1 events are handled; thresPos is stored directly as the threshold index.
        if (event.type == 1) {
            chs[StaticData.CH_POS].gThres = event.thresPos;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGate(StaticData.CH_POS));
            } else {
                // Offline, the threshold button is highlighted, its label is redrawn, and the
                // slider is rebuilt for the stored gateSelPos.
                setSelectBg(btnLists, 0, getActivity());
                tvThres.setText(StaticData.GATE_THRES_TAB[chs[StaticData.CH_POS].gThres]);
                freshBar(chs[StaticData.CH_POS].gateSelPos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshGateFEvent(Fresh2LimiterEvent event) {
        if (event.type == 1) {
            fresh();
        }
    }

    /**
     * Redraws every gate view from the current channel in one pass. Example: with gateSelPos 1,
     * the attack button is highlighted and the slider is reset to total 23 at gAttack.
     */
    public void fresh() {
        int selPos = chs[StaticData.CH_POS].gateSelPos;
        setGraphicLock(chs[StaticData.CH_POS].gateOnOff);
        setOnOffStatus(chs[StaticData.CH_POS].gateOnOff);
        tvThres.setText(StaticData.GATE_THRES_TAB[chs[StaticData.CH_POS].gThres]);
        tvAtta.setText(StaticData.GATE_ATT_TAB[chs[StaticData.CH_POS].gAttack]);
        tvRelea.setText(StaticData.GATE_RELEA_TAB[chs[StaticData.CH_POS].gRelease]);
        gateCs.fresh(chs[StaticData.CH_POS].gThres);
        setSelectBg(btnLists, selPos, getActivity());
        freshBar(selPos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGateEvent(RecGateEvent event) {
        fresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPageChangeEvent(RecChangePageEvent event) {
        // Only a page-change message whose entry at offset 10 equals 4 triggers a redraw; datas
        // must hold at least 11 entries.
        if (event.datas[10] == 4) {
            fresh();
        }
    }

    public void freshBar(int pos) {
        // Maps the position to the slider total and current index: 0 gives 84 and gThres, 1 gives
        // 23 and gAttack, and every other value falls through to 24 and gRelease.
        int total = pos == 0 ? 84 : pos == 1 ? 23 : 24;
        int curId = pos == 0 ? chs[StaticData.CH_POS].gThres :
                pos == 1 ? chs[StaticData.CH_POS].gAttack : chs[StaticData.CH_POS].gRelease;
        voiceBar.reSet(total, curId, pos, 0);
    }

    /**
     * Status 0 shows a green ON button; any other value shows the off image and the text OFF.
     */
    public void setOnOffStatus(int status) {
        btnOnOff.setBackground(getResources().getDrawable(
                status == 0 ? R.mipmap.big_btn_green : R.mipmap.big_btn_off));
        btnOnOff.setText(status == 0 ? "ON" : "OFF");
    }

    public void setGraphicLock(int status) {
        // Both controls are locked only when status is exactly 1, the gate-off state that the
        // toggle writes.
        voiceBar.setLock(status == 1);
        gateCs.setLock(status == 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopSelChEvent(PopSelChEvent event) {
        // Handles a channel pick for page 4. Connected: the position is sent one-based, so pos 0
        // goes out as 1. Offline: CH_POS switches directly, cast to a byte, and the page is
        // redrawn.
        if(event.page == 4){
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.GATE_PAGE, event.pos + 1, 0, 0));
            } else {
                StaticData.CH_POS = (byte) event.pos;
                fresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        // The meter is shown only for channel positions below 29; getTransMeter converts the raw
        // METERS value before the graph receives it.
        if(StaticData.CH_POS < 29){
            gateCs.setMeterCount(getTransMeter(StaticData.METERS[StaticData.CH_POS]));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGateCompLedChangeEvent(GateCompLedChangeEvent event) {
        // Gray when the gate is off; when it is on, red if the channel's gate LED meter is
        // negative, otherwise green.
        tvGateLed.setBackgroundColor(
                chs[StaticData.CH_POS].gateOnOff == 0 ? (StaticData.GATE_LED_METERS[StaticData.CH_POS] < 0 ? Color.RED : Color.GREEN) : Color.GRAY
        );
    }
}
