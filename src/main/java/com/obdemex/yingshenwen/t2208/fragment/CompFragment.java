/*
 * Shows and edits the compressor settings of the channel at CH_POS: threshold, attack, release,
 * ratio, gain and on/off, all held in chs[CH_POS]. Each user action first writes the new value
 * into chs. When IS_CONNECT is set, it only sends a command through tcpConn and leaves the screen
 * alone until fresh() runs on a RecCompEvent, a page-25 RecChangePageEvent or a type-2
 * Fresh2LimiterEvent. Offline, it redraws the affected labels and controls itself. The VoiceBar
 * slider edits whichever parameter compSelPos selects and reports back through VoiceBarID events,
 * while meter events feed the CompConstraint graph and the LED.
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
import com.obdemex.yingshenwen.t2208.event.CompMetersEvent;
import com.obdemex.yingshenwen.t2208.event.Fresh2LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.FreshAssLimiterEvent;
import com.obdemex.yingshenwen.t2208.event.GateCompLedChangeEvent;
import com.obdemex.yingshenwen.t2208.event.LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecCompEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.view.CompConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.obdemex.yingshenwen.t2208.util.StaticData.CH_POS;
import static com.obdemex.yingshenwen.t2208.util.StaticData.COMP_ATT_TAB;
import static com.obdemex.yingshenwen.t2208.util.StaticData.COMP_METERS;
import static com.obdemex.yingshenwen.t2208.util.StaticData.GATE_RELEA_TAB;
import static com.obdemex.yingshenwen.t2208.util.StaticData.IS_CONNECT;
import static com.obdemex.yingshenwen.t2208.util.StaticData.LEFT_MAIN_METERS;
import static com.obdemex.yingshenwen.t2208.util.StaticData.METERS;
import static com.obdemex.yingshenwen.t2208.util.StaticData.RATIO_TAB;
import static com.obdemex.yingshenwen.t2208.util.StaticData.RIGHT_MAIN_METERS;

/**
 * Subscribes itself to the default EventBus in onCreateView, and every handler here runs on the
 * main thread.
 */
public class CompFragment extends BaseFragment {

    @BindView(R.id.tv_comp_led)
    TextView tvCompLed;
    @BindView(R.id.comp_cs)
    CompConstraint compCs;
    @BindView(R.id.voicebar)
    VoiceBar voiceBar;
    @BindView(R.id.com_btn_onoff)
    Button btnOnOff;
    @BindView(R.id.tv_thres)
    TextView tvThres;
    @BindView(R.id.tv_attack)
    TextView tvAtta;
    @BindView(R.id.tv_release)
    TextView tvRelea;
    @BindView(R.id.tv_ratio)
    TextView tvRatio;
    @BindView(R.id.tv_gain)
    TextView tvGain;
    @BindView(R.id.tv_para_value)
    TextView tvScene;
    @BindView(R.id.comp_btn_load)
    Button btnLoad;
    @BindView(R.id.comp_btn_copy)
    Button btnCopy;
    @BindView(R.id.comp_btn_save)
    Button btnSave;
    @BindView(R.id.comp_btn_sel)
    Button btnSel;

    /**
     * Order matters: indexes 0 to 4 are threshold, attack, release, ratio and gain, the same
     * numbering used by compSelPos, VoiceBarID.index and freshBar.
     */
    @BindViews({R.id.btnThres, R.id.btnAttack, R.id.btnRelease, R.id.btnRatio, R.id.btnGain})
    List<Button> btnLists;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comp_main, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        // Views must be bound before this call, because init and fresh write to them straight
        // away.
        init();
        return view;
    }

    /**
     * Receives slider moves. Page 3 is the page index init gives the VoiceBar, so other values are
     * ignored, and the event's ID is stored as the raw position of the parameter chosen by index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {
        if (event.page == 3) {
            if (event.index == 0) {
                chs[CH_POS].cThres = event.ID;
            } else if (event.index == 1) {
                chs[CH_POS].cAttack = event.ID;
            } else if (event.index == 2) {
                chs[CH_POS].cRelease = event.ID;
            } else if (event.index == 3) {
                chs[CH_POS].cRatio = event.ID;
            } else if (event.index == 4) {
                chs[CH_POS].cGain = event.ID;
            }
            // When connected, the labels are not touched here; they change only when a later event
            // calls fresh().
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendComp(CH_POS));
            } else {
                if (event.index == 0) {
                    // Threshold positions are offset by 30: position 20 shows -10dB and position 0
                    // shows -30dB.
                    tvThres.setText((event.ID - 30) + "dB");
                    compCs.fresh(chs[CH_POS].cThres);
                    // Threshold and ratio also reshape the curve, so a FreshAssLimiterEvent with
                    // type 2 is posted for other listeners.
                    EventBus.getDefault().post(new FreshAssLimiterEvent(2));
                } else if (event.index == 1) {
                    // Attack uses COMP_ATT_TAB while release uses GATE_RELEA_TAB, and the stored
                    // position is the table index in both.
                    tvAtta.setText(COMP_ATT_TAB[event.ID]);
                } else if (event.index == 2) {
                    tvRelea.setText(GATE_RELEA_TAB[event.ID]);
                } else if (event.index == 3) {
                    tvRatio.setText(RATIO_TAB[event.ID]);
                    compCs.setDp_gdRatioPos(chs[CH_POS].cRatio);
                    EventBus.getDefault().post(new FreshAssLimiterEvent(2));
                } else if (event.index == 4) {
                    // Gain position n shows as +n.0dB, so 3 becomes +3.0dB, while 0 shows as 0.0dB
                    // with no sign.
                    tvGain.setText(chs[CH_POS].cGain == 0 ? "0.0dB" : "+" + chs[CH_POS].cGain + ".0dB");
                }
            }
        }
    }

    /**
     * Page 3 set here is the value onVoiceBarIDEvent filters on; this must run after
     * ButterKnife.bind.
     */
    public void init() {
        voiceBar.setPageIndex(3);
        fresh();
    }

    /**
     * One handler serves all buttons. Parameter buttons are matched through btnLists rather than
     * by resource id, so the list order decides which parameter each one selects.
     */
    @OnClick({R.id.com_btn_onoff, R.id.btnThres, R.id.btnAttack, R.id.btnRelease, R.id.btnRatio, R.id.btnGain, R.id.comp_btn_load, R.id.comp_btn_save, R.id.comp_btn_copy, R.id.comp_btn_sel})
    public void click(View view) {
        if (view.getId() == R.id.com_btn_onoff) {
            // Toggles between 0 and 1; any other stored value becomes 0.
            chs[CH_POS].compOnOff = (byte) (chs[CH_POS].compOnOff == (byte) 0X00 ? 0X01 : 0X00);
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendComp(CH_POS));
            } else {
                // Offline, value 1 locks the slider and graph and shows OFF, while 0 unlocks them
                // and shows ON.
                setGraphicLock(chs[CH_POS].compOnOff);
                setOnOffStatus(chs[CH_POS].compOnOff);
                tvCompLed.setBackgroundColor(setLed(chs[CH_POS].compOnOff));
                EventBus.getDefault().post(new FreshAssLimiterEvent(2));
            }
        } else if (view.getId() == btnLists.get(0).getId()) {
            chs[CH_POS].compSelPos = 0;
            if (IS_CONNECT) {
                // When connected, only the page-change command with the new selection is sent; the
                // highlight and slider follow on the next fresh().
                tcpConn.notifySendThread(sc.changePage(chs[CH_POS].compSelPos, 0));
            } else {
                setSelectBg(btnLists, 0, getActivity());
                // Threshold passes 50 as the slider's first argument, while the other four
                // parameters pass 24, matching freshBar.
                voiceBar.reSet(50, chs[CH_POS].cThres, chs[CH_POS].compSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(1).getId()) {
            chs[CH_POS].compSelPos = 1;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[CH_POS].compSelPos, 0));
            } else {
                setSelectBg(btnLists, 1, getActivity());
                voiceBar.reSet(24, chs[CH_POS].cAttack, chs[CH_POS].compSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(2).getId()) {
            chs[CH_POS].compSelPos = 2;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[CH_POS].compSelPos, 0));
            } else {
                setSelectBg(btnLists, 2, getActivity());
                voiceBar.reSet(24, chs[CH_POS].cRelease, chs[CH_POS].compSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(3).getId()) {
            chs[CH_POS].compSelPos = 3;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[CH_POS].compSelPos, 0));
            } else {
                setSelectBg(btnLists, 3, getActivity());
                voiceBar.reSet(24, chs[CH_POS].cRatio, chs[CH_POS].compSelPos, 0);
            }
        } else if (view.getId() == btnLists.get(4).getId()) {
            chs[CH_POS].compSelPos = 4;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.changePage(chs[CH_POS].compSelPos, 0));
            } else {
                setSelectBg(btnLists, 4, getActivity());
                voiceBar.reSet(24, chs[CH_POS].cGain, chs[CH_POS].compSelPos, 0);
            }
        } else if (view.getId() == R.id.comp_btn_load || view.getId() == R.id.comp_btn_save) {
            // Load and Save post the same shortcut code, 9. Copy posts 12, and channel select
            // opens the channel picker with 0.
            EventBus.getDefault().post(new ShortCutEvent(9));
        } else if (view.getId() == R.id.comp_btn_copy) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        } else if (view.getId() == R.id.comp_btn_sel) {
            EventBus.getDefault().post(new OpenSelChEvent(0));
        }
    }

    /**
     * Stores a threshold changed elsewhere when the type is 2. Offline, it highlights the
     * threshold button and loads the slider, but compSelPos keeps its old value, so a later
     * fresh() restores the earlier selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLimiterEvent(LimiterEvent event) {
        if (event.type == 2) {
            chs[CH_POS].cThres = event.thresPos;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendComp(CH_POS));
            } else {
                setSelectBg(btnLists, 0, getActivity());
                voiceBar.reSet(50, chs[CH_POS].cThres, 0, 0);
                tvThres.setText((chs[CH_POS].cThres - 30) + "dB");
            }
        }
    }

    /**
     * Type 2 triggers a full redraw from chs[CH_POS].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshCompFEvent(Fresh2LimiterEvent event) {
        if (event.type == 2) {
            fresh();
        }
    }

    //设置On/Off按钮
    public void setOnOffStatus(int value) {
        // Value 0 shows ON with the green image; every other value shows OFF.
        btnOnOff.setBackground(getResources().getDrawable(value == 0 ? R.mipmap.big_btn_green : R.mipmap.big_btn_off));
        btnOnOff.setText(value == 0 ? "ON" : "OFF");
    }

    //锁定图形控件
    public void setGraphicLock(int value) {
        // Only value 1 locks the slider and the curve graph; 0 or any other value leaves them
        // editable.
        voiceBar.setLock(value == 1);
        compCs.setLock(value == 1);
    }

    /**
     * Redraws every control from chs[CH_POS]. The stored ratio, attack and release positions are
     * used directly as indexes, so they must be in range for RATIO_TAB, COMP_ATT_TAB and
     * GATE_RELEA_TAB.
     */
    public void fresh() {
        setSelectBg(btnLists, chs[CH_POS].compSelPos, getActivity());
        setGraphicLock(chs[CH_POS].compOnOff);
        setOnOffStatus(chs[CH_POS].compOnOff);
        tvThres.setText((chs[CH_POS].cThres - 30) + "dB");
        tvRatio.setText(RATIO_TAB[chs[CH_POS].cRatio]);
        tvAtta.setText(COMP_ATT_TAB[chs[CH_POS].cAttack]);
        tvRelea.setText(GATE_RELEA_TAB[chs[CH_POS].cRelease]);
        tvGain.setText(chs[CH_POS].cGain == 0 ? "0.0dB" : "+" + chs[CH_POS].cGain + ".0dB");
        compCs.setThresRatioPos(chs[CH_POS].cThres, chs[CH_POS].cRatio);
        freshBar(chs[CH_POS].compSelPos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCompEvent(RecCompEvent event) {
        fresh();
    }

    /**
     * Loads the slider with the parameter at selPos; a value outside 0 to 4 leaves the slider as
     * it was.
     */
    public void freshBar(int selPos) {
        if (selPos == 0) {
            voiceBar.reSet(50, chs[CH_POS].cThres, selPos, 0);
        } else if (selPos == 1) {
            voiceBar.reSet(24, chs[CH_POS].cAttack, selPos, 0);
        } else if (selPos == 2) {
            voiceBar.reSet(24, chs[CH_POS].cRelease, selPos, 0);
        } else if (selPos == 3) {
            voiceBar.reSet(24, chs[CH_POS].cRatio, selPos, 0);
        } else if (selPos == 4) {
            voiceBar.reSet(24, chs[CH_POS].cGain, selPos, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPageChangeEvent(RecChangePageEvent event) {
        // Byte 10 of the received data holds the page number, and only page 25 makes this fragment
        // redraw.
        byte page = event.datas[10];
        if (page == 25) {
            fresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopSelChEvent(PopSelChEvent event) {
        if (event.page == 25) {
            if (IS_CONNECT) {
                // Sends the picker position plus one, so position 0 goes out as 1; CH_POS itself
                // is not changed here.
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.COMP_PAGE, event.pos + 1, 0, 0));
            } else {
                // Offline, CH_POS changes and the page is redrawn for the new channel.
                CH_POS = (byte) event.pos;
                fresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        // Channels 0 to 28 use their own meter. Higher positions show whichever of the two main
        // meters is larger.
        if (CH_POS < 29) {
            compCs.setMeterCount(getTransMeter(METERS[CH_POS]));
        } else {
            compCs.setMeterCount(getTransMeter(LEFT_MAIN_METERS > RIGHT_MAIN_METERS ? LEFT_MAIN_METERS : RIGHT_MAIN_METERS));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCompMeterEvent(CompMetersEvent event) {
        // Unlike the level meter above, this value goes to the graph without passing through
        // getTransMeter.
        compCs.setCompMeterCount(COMP_METERS[CH_POS]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGateCompLedChangeEvent(GateCompLedChangeEvent event) {
        // Shows green whenever this channel's compressor meter is above zero and gray otherwise;
        // an offline on/off click colours the LED through setLed instead.
        tvCompLed.setBackgroundColor(COMP_METERS[CH_POS] > 0 ? Color.GREEN : Color.GRAY);
    }
}
