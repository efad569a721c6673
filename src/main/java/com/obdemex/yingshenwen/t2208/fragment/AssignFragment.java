/*
 * Drives the assign page of a mixer screen for the channel at StaticData.CH_POS. It shows that
 * channel's delay, polarity invert, main assign, link, gate, compressor, six-band EQ curve, pan
 * and scene name, all read from the shared chs records. Taps and EventBus events from the slider
 * and pan views first change the channel record. When StaticData.IS_CONNECT is set, the change is
 * sent through sc and tcpConn and the widgets are redrawn by the Rec* event handlers; otherwise
 * the widgets are redrawn at once. One voiceBar is shared by delay, gate threshold and compressor
 * threshold, chosen by block index 0, 1 or 2.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.AssResetFFTEvent;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;
import com.obdemex.yingshenwen.t2208.event.ChbarLedEvent;
import com.obdemex.yingshenwen.t2208.event.FFT2AssEQBtnEvent;
import com.obdemex.yingshenwen.t2208.event.FFTLockEvent;
import com.obdemex.yingshenwen.t2208.event.FlatShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.Fresh2LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.FreshAssLimiterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PanViewEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecCompEvent;
import com.obdemex.yingshenwen.t2208.event.RecGateEvent;
import com.obdemex.yingshenwen.t2208.event.RecPEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.FFTView;
import com.obdemex.yingshenwen.t2208.view.LimiterView;
import com.obdemex.yingshenwen.t2208.view.Panview;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with EventBus in onCreateView. Every subscriber is declared with
 * ThreadMode.MAIN, so each handler may touch the bound views directly.
 */
public class AssignFragment extends BaseFragment {

    @BindView(R.id.voicebar)VoiceBar voiceBar;
    @BindView(R.id.tv_border_delay)TextView tvDelay;
    @BindView(R.id.tv_invert)TextView tvInvert;           //反向
    @BindView(R.id.btn_inv)Button btnInvert;              //反向
    @BindView(R.id.ass_btn_main)Button btnMain;           //Main
    @BindView(R.id.ass_btn_link)Button btnLink;           //Link
    @BindView(R.id.tv_thre_left_value)TextView tvLeftThres; //左侧阈值
    @BindView(R.id.tv_thre_right_value)TextView tvRightThres; //右侧阈值
    @BindView(R.id.tv_thre_mid_value)TextView tvMidScene;     //中间场景
    @BindView(R.id.btn_bot1)Button btnGateOnOff;  //静音门开关
    @BindView(R.id.btn_bot2)Button btnEQOnOff;    //EQ开关
    @BindView(R.id.btn_delay)Button btnDelay;     //延迟开关
    @BindView(R.id.img_gate)LimiterView imgGate;
    @BindView(R.id.img_comp)LimiterView imgComp;
    @BindView(R.id.btn_bot4)Button btnCompOnOff;  //压缩开关
    @BindView(R.id.tv_gate)TextView tvTitleGate;
    @BindView(R.id.tv_thresleft)TextView tvThresTitle;
    @BindView(R.id.img_eq)FFTView fftView;
    @BindView(R.id.btn_bot8)Button btnSelCh;
    @BindView(R.id.assi_panview)Panview panview;      //声像
    /**
     * The order of this list is the block index: 0 is the delay readout, 1 the gate threshold and
     * 2 the compressor threshold. freshTvOnOffStatus relies on this order to highlight the readout
     * that matches changeSelectStatus.
     */
    @BindViews({R.id.tv_border_delay,R.id.tv_thre_left_value,R.id.tv_thre_right_value})
    List<TextView> listsTvOnoff;

    private int reverseIndex;

    public static final int DELAY = 1;
    public static final int GATE = 2;
    public static final int COMP = 3;
    /**
     * Set while a flat-EQ command is pending and cleared by the delayed refresh, so repeated taps
     * within that window send nothing.
     */
    boolean flatFlag;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        VDebug.println("oncreaget asiig");
        View rootView = inflater.inflate(R.layout.assign_main,container,false);
        EventBus.getDefault().register(this);
        // Binding must come before init, because init calls methods on voiceBar and panview.
        ButterKnife.bind(this,rootView);
        init();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Only redraws the main-assign button; the overload freshAll(int) below redraws the whole
     * page.
     */
    public void freshAll(){
        freshAssMain(chs[StaticData.CH_POS].assMain);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshAssGateEvent(FreshAssLimiterEvent event){
        // Type 1 redraws the gate block; any other type redraws the compressor block.
        if(event.type == 1){
            freshGate(StaticData.CH_POS);
        }else{
            freshComp(StaticData.CH_POS);
        }
    }


    /**
     * Across this class a flag value of 0 means enabled. It shows ON with the lit background, and
     * any non-zero value shows OFF.
     */
    public void setBtnStatus(Button btn,int value){
        btn.setBackground(getResources().getDrawable(value == 0 ?R.mipmap.big_btn_ligth_blue2:R.mipmap.big_btn_off));
        btn.setText(value == 0?"ON":"OFF");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecTransPageEvent(RecTransPageEvent event){

        // Only event index 0 refreshes the limiter graphs, the EQ curve and the scene name; other
        // indexes are ignored.
        if(event.index == 0){
            freshLimiter();
            freshFFT();
            reSetSceneTv();
        }

    }

    public void reSetSceneTv(){
        // The negative check comes first, so the short-circuit keeps a negative preset index from
        // reaching dspPreNames. A negative index or a slot named "---Empty---" shows " Default";
        // otherwise the preset name is shown after a space.
        tvMidScene.setText(gb.chSelPreDatas[StaticData.CH_POS] < 0||gb.dspPreNames[gb.chSelPreDatas[StaticData.CH_POS]].equals("---Empty---")?" Default":" "+gb.dspPreNames[gb.chSelPreDatas[StaticData.CH_POS]]);
    }

    public void freshFFT(){

        // Each of the six bands stores table indexes, not values. The frequency, gain and Q ids
        // are looked up in StaticData tables, and the filter type id is passed through unchanged.
        double[] freqs = new double[6];
        double[] gains = new double[6];
        double[] qvaule = new double[6];
        int[] types = new int[6];

        for(int i=0; i<6; i++) {
            freqs[i] = StaticData.T2208_Freq_Tab[chs[StaticData.CH_POS].eqs[i].freqID];
            gains[i] =StaticData.QGain[chs[StaticData.CH_POS].eqs[i].gainID];
            qvaule[i] = StaticData.Q_TAB[chs[StaticData.CH_POS].eqs[i].qID];
            types[i] = chs[StaticData.CH_POS].eqs[i].hlpTypeID;
        }
        fftView.copyToShow(freqs,gains,qvaule,types);
    }

    public void reSetFFT(){
        // Resets the current channel's EQ data in place, so the following redraw shows the reset
        // curve.
        chs[StaticData.CH_POS].reSetEQDatas();
        freshFFT();
    }

    public void freshLimiter(){
        // The gate graph is redrawn with freshLimiter. For the compressor, only the threshold and
        // ratio positions are set here.
        imgGate.setDp_gdThresholdPos(chs[StaticData.CH_POS].gThres);
        imgGate.freshLimiter();
        imgComp.setDp_gdThresholdPos(chs[StaticData.CH_POS].cThres);
        imgComp.setDp_gdRatioPos(chs[StaticData.CH_POS].cRatio);
    }

    public void init(){
        // Both views are set to page 0; the VoiceBarID and PanViewEvent handlers below act only on
        // events that carry page 0.
        voiceBar.setPageIndex(0);
        panview.setPage(0);
        panview.setCurIndex(chs[StaticData.CH_POS].panID);
        reSetSceneTv();
    }


    @OnClick({R.id.btn_inv,R.id.btn_delay,R.id.tv_border_delay,R.id.ass_btn_link,R.id.ass_btn_main,
            R.id.btn_bot1,R.id.btn_bot2,R.id.btn_bot3,R.id.btn_bot4,R.id.tv_thre_left_value,R.id.tv_thre_right_value,R.id.btn_bot8,R.id.btn_bot5,R.id.btn_bot7,R.id.btn_bot6})
    public void click(View view){
        // Each branch first changes the flag in chs[CH_POS]. It then either sends the device
        // command when connected or redraws locally when offline.
        if(view.getId() == R.id.btn_inv){
            chs[StaticData.CH_POS].invert = chs[StaticData.CH_POS].invert == 0?1:0;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }else{
                // When connected the button is not redrawn here; onRecAssignMainEvent redraws it
                // from chs when that event arrives.
                freshInvert(chs[StaticData.CH_POS].invert);
            }
        }else if(view.getId() == R.id.btn_delay){
            chs[StaticData.CH_POS].delOnOff = chs[StaticData.CH_POS].delOnOff == 0?1:0;
            if(StaticData.IS_CONNECT){
                // Block 0: sendChoose switches the device page, then sends the assign data that
                // carries the delay settings.
                sendChoose(StaticData.CH_POS,0);
            }else{
                changeSelectStatus(0);
                freshDelayBtn(chs[StaticData.CH_POS].delOnOff);
            }
        }else if(view.getId() == R.id.tv_border_delay){
            // Tapping the delay readout forces delay to 0, which is on, instead of toggling it.
            chs[StaticData.CH_POS].delOnOff = 0;
            if(StaticData.IS_CONNECT){
                sendChoose(StaticData.CH_POS,0);
            }else{
                changeSelectStatus(0);
                freshDelayBtn(chs[StaticData.CH_POS].delOnOff);
            }

        }else if(view.getId() == R.id.ass_btn_link){

            if(StaticData.IS_CONNECT){
                // Linking is refused while the channel belongs to any of the six DCA groups.
                if(!checkDcaStatus(StaticData.CH_POS)){
                    // When linking, the partner channel from getLinkPos copies main assign, gain,
                    // pan, mute and solo from the current channel. sendLinkCopy then sends the
                    // partner's assign data followed by the link command. Unlinking sends only the
                    // link command. In both cases the local link flag is left unchanged here.
                    if(chs[StaticData.CH_POS].link == 0){
                        int ch = getLinkPos(StaticData.CH_POS);
                        chs[ch].assMain = chs[StaticData.CH_POS].assMain;
                        chs[ch].gain = chs[StaticData.CH_POS].gain;
                        chs[ch].panID = chs[StaticData.CH_POS].panID;
                        chs[ch].mute = chs[StaticData.CH_POS].mute;
                        chs[ch].solo = chs[StaticData.CH_POS].solo;
                        sendLinkCopy(ch,StaticData.CH_POS);
                    }else{
                        tcpConn.notifySendThread(sc.sendLink(StaticData.CH_POS));
                    }
                }else{
                    ToastUtil.showToast(getActivity(),"This channel can not do link operation. Due to it had been assigned to DCA");
                }
            }else{
                // Offline, the link flag is toggled locally because no device reply will arrive to
                // update it.
                chs[StaticData.CH_POS].link = chs[StaticData.CH_POS].link == 0?1:0;
                freshLink(chs[StaticData.CH_POS].link);
            }
        }else if(view.getId() == R.id.ass_btn_main){
            chs[StaticData.CH_POS].assMain = chs[StaticData.CH_POS].assMain == 0?1:0;
            // A linked partner mirrors the new main-assign value. As a side effect,
            // StaticData.LINK_POS is updated to that partner.
            if(chs[StaticData.CH_POS].link == 1){
                StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
                chs[StaticData.LINK_POS].assMain = chs[StaticData.CH_POS].assMain;
            }
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }else{
                btnMain.setBackground(getResources().getDrawable(setBg(chs[StaticData.CH_POS].assMain)));
            }

        }else if(view.getId() == R.id.btn_bot1){
            // Block 1 is the gate; offline, the button text and the shared slider are both
            // updated.
            chs[StaticData.CH_POS].gateOnOff = chs[StaticData.CH_POS].gateOnOff == 0?1:0;
            if(StaticData.IS_CONNECT){
                sendChoose(StaticData.CH_POS,1);
            }else{
                setGateCompOnOff(btnGateOnOff,chs[StaticData.CH_POS].gateOnOff);
                changeSelectStatus(1);
            }

        }else if(view.getId() == R.id.btn_bot2){
            chs[StaticData.CH_POS].eqOnOff = chs[StaticData.CH_POS].eqOnOff==0?1:0;
            if(StaticData.IS_CONNECT){
                // The EQ packet is built with the channel's current band selection, curEQSelPos.
                tcpConn.notifySendThread(sc.sendEQ(StaticData.CH_POS,chs[StaticData.CH_POS].curEQSelPos));
            }else{
                setBtnStatus(btnEQOnOff,chs[StaticData.CH_POS].eqOnOff);
                // Offline, other views are told to update: the lock event is posted, and a
                // channel-bar LED event is posted whose flag is true when EQ is on (eqOnOff == 0).
                EventBus.getDefault().post(new FFTLockEvent());
                EventBus.getDefault().post(new ChbarLedEvent(1,chs[StaticData.CH_POS].eqOnOff == 0));
            }

        }else if(view.getId() == R.id.tv_thre_left_value){
            // Tapping the gate threshold readout forces the gate on and selects block 1.
            chs[StaticData.CH_POS].gateOnOff = 0;
            if(StaticData.IS_CONNECT){
                sendChoose(StaticData.CH_POS,1);
            }else{
                setGateCompOnOff(btnGateOnOff,chs[StaticData.CH_POS].gateOnOff);
                changeSelectStatus(1);
            }

        }else if(view.getId() == R.id.btn_bot4){
            // Block 2 is the compressor and follows the same pattern as the gate.
            chs[StaticData.CH_POS].compOnOff = chs[StaticData.CH_POS].compOnOff == 0?1:0;
            if(StaticData.IS_CONNECT){
                sendChoose(StaticData.CH_POS,2);
            }else{
                setGateCompOnOff(btnCompOnOff,chs[StaticData.CH_POS].compOnOff);
                changeSelectStatus(2);
            }

        }else if(view.getId() ==R.id.tv_thre_right_value ){
            chs[StaticData.CH_POS].compOnOff = 0;
            if(StaticData.IS_CONNECT){
                sendChoose(StaticData.CH_POS,2);
            }else{
                setGateCompOnOff(btnCompOnOff,chs[StaticData.CH_POS].compOnOff);
                changeSelectStatus(2);
            }
        }else if(view.getId() == R.id.btn_bot8){
            // Opens the channel selector with argument 0.
            EventBus.getDefault().post(new OpenSelChEvent(0));
        }else if(view.getId() == R.id.btn_bot5 ||view.getId() == R.id.btn_bot7){
            // Buttons 5 and 7 both post shortcut 9, and button 6 posts shortcut 12.
            EventBus.getDefault().post(new ShortCutEvent(9));
        }else if(view.getId() == R.id.btn_bot6){
            EventBus.getDefault().post(new ShortCutEvent(12));
        }else if(view.getId() == R.id.btn_bot3){
            if(StaticData.IS_CONNECT){
                // While flatFlag is true a second tap does nothing; the flag clears 1500 ms after
                // the send.
                if(!flatFlag){
                    VDebug.println("发送flat");
                    flatFlag = true;
                    tcpConn.notifySendThread(sc.sendFlatEQ());
                    // refresh the curve once the device has had time to apply the flat EQ
                    BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The scheduled task runs on an executor thread, so the curve redraw
                            // and the flag reset are posted to the UI thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    freshFFT();
                                    flatFlag = false;
                                }
                            });
                        }
                    },1500, TimeUnit.MILLISECONDS);
                }
            }else{
                // Offline, the EQ data is reset locally, and FlatShortCutEvent is posted so other
                // listeners can follow.
                reSetFFT();
                EventBus.getDefault().post(new FlatShortCutEvent());
            }
        }
    }



    /**
     * Points the shared slider at one block. Index 0 is delay with 1443, index 1 is the gate with
     * 84 and index 2 is the compressor with 50. The third reSet argument equals the index that
     * onVoiceBarIDEvent later checks. The bar is locked when the block's flag is 1, which is off.
     * Finally the matching readout is highlighted.
     */
    public void changeSelectStatus(int index){
        if(index == 0){
            voiceBar.setLock(chs[StaticData.CH_POS].delOnOff==1);
            voiceBar.reSet(1443,chs[StaticData.CH_POS].delayValue,0,0);
        }else if(index == 1){
            voiceBar.setLock(chs[StaticData.CH_POS].gateOnOff==1);
            voiceBar.reSet(84,chs[StaticData.CH_POS].gThres,1,0);
        }else if(index == 2){
            voiceBar.setLock(chs[StaticData.CH_POS].compOnOff==1);
            voiceBar.reSet(50,chs[StaticData.CH_POS].cThres,2,0);
        }
        freshTvOnOffStatus(listsTvOnoff,index);
    }

    /**
     * Updates only the lock for the given block without resetting the slider range; an index
     * outside 0–2 changes nothing.
     */
    public void setBarLock(int index){
        if(index == 0){
            voiceBar.setLock(chs[StaticData.CH_POS].delOnOff==1);
        }else if(index == 1) {
            voiceBar.setLock(chs[StaticData.CH_POS].gateOnOff==1);
        }else if(index == 2){
            voiceBar.setLock(chs[StaticData.CH_POS].compOnOff==1);
        }
    }

    public void changeDelayStatus(){
        freshDelayBtn(chs[StaticData.CH_POS].delOnOff);
    }

    public void changeGateStatus(){
        setGateCompOnOff(btnGateOnOff,chs[StaticData.CH_POS].gateOnOff);
    }

    public void changeCompStatus(){
        setGateCompOnOff(btnCompOnOff,chs[StaticData.CH_POS].compOnOff);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event){

        // Only slider events from page 0 are handled, and the event index picks delay, gate
        // threshold or compressor threshold.
        if(event.page == 0){
            if(event.index == 0){
                chs[StaticData.CH_POS].delayValue = event.ID;
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
                }else{
                    // Offline, only the delay text changes; the value was already stored above.
                    tvDelay.setText(caculateDelayStr(event.ID));


                }

            }else if(event.index == 1){
                chs[StaticData.CH_POS].gThres = event.ID;
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendGate(StaticData.CH_POS));
                }else{
                    // gThres is an index into GATE_THRES_TAB, so it must stay within that table's
                    // range.
                    tvLeftThres.setText(StaticData.GATE_THRES_TAB[chs[StaticData.CH_POS].gThres]);
                    imgGate.setDp_gdThresholdPos(chs[StaticData.CH_POS].gThres);
                    imgGate.freshLimiter();
                    // Other limiter views are told to redraw: 1 for the gate here, 2 for the
                    // compressor below.
                    EventBus.getDefault().post(new Fresh2LimiterEvent(1));
                }

            }else if(event.index == 2){
                chs[StaticData.CH_POS].cThres = event.ID;
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendComp(StaticData.CH_POS));
                }else{
                    // The compressor threshold is shown offset by 30, so a cThres of 0 shows -30dB
                    // and 45 shows 15dB.
                    tvRightThres.setText((chs[StaticData.CH_POS].cThres - 30)+"dB");
                    imgComp.setDp_gdThresholdPos(chs[StaticData.CH_POS].cThres);
                    imgComp.freshLimiter();
                    EventBus.getDefault().post(new Fresh2LimiterEvent(2));
                }
            }
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event){
        // Redraws the delay, invert, main assign, link and pan from chs after this event arrives.
        freshDelay(chs[StaticData.CH_POS].delayValue);
        freshInvert(chs[StaticData.CH_POS].invert);
        freshAssMain(chs[StaticData.CH_POS].assMain);
        freshLink(chs[StaticData.CH_POS].link);
        panview.setCurIndex(chs[StaticData.CH_POS].panID);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event){
        // Acts only when byte 10 of the packet equals 5. Byte 12 is then stored as the selected
        // block in assSelPos, the page is redrawn, and the slider switches to that block.
        byte[] rec = event.datas;
        if(rec[10] == 5){
            chs[StaticData.CH_POS].assSelPos = rec[12];
            freshAll(StaticData.CH_POS);
            changeSelectStatus(rec[12]);
        }
    }


    /**
     * Redraws every control from chs[ch], then shows or hides the gate, link and main controls for
     * that channel position through visualAll. The EQ button reads CH_POS rather than ch.
     */
    public void freshAll(int ch){
        freshInvert(chs[ch].invert);
        freshAssMain(chs[ch].assMain);
        freshLink(chs[ch].link);
        freshGate(ch);
        freshComp(ch);
        freshDelayBtn(chs[ch].delOnOff);
        setBtnStatus(btnEQOnOff,chs[StaticData.CH_POS].eqOnOff);
        panview.setCurIndex(chs[ch].panID);
        tvDelay.setText(caculateDelayStr(chs[ch].delayValue));
        visualAll(ch);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCompEvent(RecCompEvent event){
        freshComp(StaticData.CH_POS);
        // After a compressor event the slider is rebuilt with the compressor range. The lock is
        // then taken from the block currently stored in assSelPos.
        voiceBar.reSet(50,chs[StaticData.CH_POS].cThres,2,0);
        setBarLock(chs[StaticData.CH_POS].assSelPos);
    }

    public void freshComp(int ch){
        setGateCompOnOff(btnCompOnOff,chs[ch].compOnOff);
        tvRightThres.setText((chs[ch].cThres - 30)+"dB");
        imgComp.setDp_gdThresholdPos(chs[ch].cThres);
        imgComp.setDp_gdRatioPos(chs[StaticData.CH_POS].cRatio);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGateEvent(RecGateEvent event){
        freshGate(StaticData.CH_POS);
        // Same as the compressor handler, using the gate range of 84 and the gate threshold.
        voiceBar.reSet(84,chs[StaticData.CH_POS].gThres,1,0);
        setBarLock(chs[StaticData.CH_POS].assSelPos);
    }

    public void freshGate(int ch){
        setGateCompOnOff(btnGateOnOff,chs[ch].gateOnOff);
        tvLeftThres.setText(StaticData.GATE_THRES_TAB[chs[ch].gThres]);
        imgGate.setDp_gdThresholdPos(chs[ch].gThres);
        imgGate.freshLimiter();
    }



    public void freshInvert(int value){
        btnInvert.setBackground(getResources().getDrawable(setBg(value)));
        // Shows "+180" when invert is 1 and "0" for any other value.
        tvInvert.setText(value==1?"+180":"0");
    }

    public void freshAssMain(int assMain){
        btnMain.setBackground(getResources().getDrawable(setBg(assMain)));
    }

    public void freshLink(int link){
        btnLink.setBackground(getResources().getDrawable(setBg(link)));
    }

    public void freshDelay(int delay){
        tvDelay.setText(caculateDelayStr(delay));
        freshDelayBtn(chs[StaticData.CH_POS].delOnOff);

        // The slider is moved only when the delay block is selected, so a delay update does not
        // take over the bar while the gate or compressor is shown.
        if(chs[StaticData.CH_POS].assSelPos == 0){
            voiceBar.reSet(1443,delay,0,0);
            voiceBar.setLock(chs[StaticData.CH_POS].delOnOff == 1);
        }
    }

    public void freshDelayBtn(int value) {
        // Same 0-is-on background rule as setBtnStatus, without changing the text.
        btnDelay.setBackground(getResources().getDrawable(value == 0 ?R.mipmap.big_btn_ligth_blue2:R.mipmap.big_btn_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFFT2AssEQBtnEvent(FFT2AssEQBtnEvent event){
        setBtnStatus(btnEQOnOff,chs[StaticData.CH_POS].eqOnOff);
    }

    public void freshPan(int ch){
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanViewEvent(PanViewEvent event){
        if(event.page == 0){
            // LINK_POS is recomputed on every pan event so the partner is current even if the link
            // changed.
            StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
            chs[StaticData.CH_POS].panID = event.ID;
            if(chs[StaticData.CH_POS].link == 1){
                chs[StaticData.LINK_POS].panID = chs[StaticData.CH_POS].panID;
            }

            if(StaticData.IS_CONNECT){

               // When connected, the full assign packet is sent only on touch down and touch up.
               // During a drag only linked channels send sendLinkPan, so an unlinked drag sends
               // nothing until release.
               if(event.motion == MotionEvent.ACTION_DOWN || event.motion == MotionEvent.ACTION_UP){
                   tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));

               }else{
                   if(chs[StaticData.CH_POS].link == 1){
                       sendLinkPan(StaticData.CH_POS,StaticData.LINK_POS);
                   }
               }

            }else{
                // Offline, only the pan view moves; the value is already stored in chs.
                panview.setCurIndex(event.ID);
            }
        }
    }



    public void freshTvOnOffStatus(List<TextView> list,int index){

        for(int i=0;i<list.size();i++){
            // The entry at index gets border style 1 and the others get style 0, so an index above
            // 2 clears every highlight.
            list.get(i).setBackground(getResources().getDrawable(i == index ? setBorderBg(1) : setBorderBg(0)));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChposEvent(ChPosEvent event){
        // A page-0 position change only updates which controls are visible; the values are not
        // redrawn here.
        if(event.page == 0){
            visualAll(event.pos);
        }

    }


    public void visualGate(int pos){
        // The gate block is hidden for positions 16 to 23 and for 29, and shown for every other
        // position.
        if(pos >= 16&&pos <= 23 || pos == 29){
            tvTitleGate.setVisibility(View.INVISIBLE);
            imgGate.setVisibility(View.INVISIBLE);
            tvThresTitle.setVisibility(View.INVISIBLE);
            tvLeftThres.setVisibility(View.INVISIBLE);
            btnGateOnOff.setVisibility(View.INVISIBLE);
        }else{
            tvTitleGate.setVisibility(View.VISIBLE);
            imgGate.setVisibility(View.VISIBLE);
            tvThresTitle.setVisibility(View.VISIBLE);
            tvLeftThres.setVisibility(View.VISIBLE);
            btnGateOnOff.setVisibility(View.VISIBLE);
        }
    }

    public void visualLink(int pos){
        // The link button is hidden for every position above 23.
        btnLink.setVisibility(pos>23?View.INVISIBLE:View.VISIBLE);
    }

    public void visualBtnMain(int pos){
        // The main-assign button is hidden only at position 29.
        btnMain.setVisibility(pos == 29?View.INVISIBLE:View.VISIBLE);
    }

    public void visualAll(int pos){
        visualGate(pos);
        visualLink(pos);
        visualBtnMain(pos);
    }



    public String caculateDelayStr(int value){
        // Multiplies the step count by 0.0208333333 and by 10, then floors to one decimal place.
        // For example, 100 gives 20.8333… and shows "20.8ms", 1443 shows "300.6ms", and 0 shows
        // "0.0ms".
        double delay = (double)value;

        DecimalFormat df = new DecimalFormat("##0.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(delay*0.0208333333*10.0)+"ms";

    }

    public void setGateCompOnOff(Button btn,int onOff){
        // Same rule as setBtnStatus: 0 shows ON with the lit background, and any other value shows
        // OFF.
        btn.setBackground(getResources().getDrawable(onOff == 0 ?R.mipmap.big_btn_ligth_blue2:R.mipmap.big_btn_off));
        btn.setText(onOff == 0?"ON":"OFF");

    }

    // switches the device page first, then sends the data of the selected block
    public void sendChoose(int ch,int index){

        // Runs on the cached pool so the sleep does not block the UI. The pause of threadSleep ms
        // separates the page change from the block data. Index 0, 1 or 2 picks assign, gate or
        // compressor data; any other index sends only the page change. If the sleep throws, the
        // exception is logged and the block data is not sent.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.changePage(index,0));
                    Thread.sleep(threadSleep);
                    if(index == 0){
                        tcpConn.notifySendThread(sc.sendAssign(ch));
                    }else if(index == 1){
                        tcpConn.notifySendThread(sc.sendGate(ch));
                    }else if(index == 2){
                        tcpConn.notifySendThread(sc.sendComp(ch));
                    }
                } catch (Exception e) {
                    VDebug.println("进入发送assign双命令异常");
                    e.printStackTrace();
                }
            }
        });


    }

    public void HideGate(boolean isVisual){
        // isVisual true hides the gate controls.
        int vs = isVisual?View.INVISIBLE:View.VISIBLE;
        // Touches the same five views as visualGate, so whichever of the two runs last decides
        // their visibility.
        tvTitleGate.setVisibility(vs);
        tvThresTitle.setVisibility(vs);
        imgGate.setVisibility(vs);
        tvLeftThres.setVisibility(vs);
        btnGateOnOff.setVisibility(vs);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssResetFFTEvent(AssResetFFTEvent event){
        // Redraws the curve from the stored EQ data without changing it.
        freshFFT();
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopSelChEvent(PopSelChEvent event){
        // Only selector page 5 is handled. When connected, the device is asked to switch using the
        // 1-based channel number (pos + 1), and CH_POS is left unchanged here. Offline, CH_POS is
        // set directly and the page is redrawn.
        if(event.page == 5){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.ASS_PAGE, (event.pos + 1), 0, 0));
            }else{
                StaticData.CH_POS = (byte) event.pos;
                freshAll(StaticData.CH_POS);
            }
        }
    }

    public void sendLinkPan(int eventPos,int linkPos){
        // Waits threadSleep ms on a pool thread, then sends one pan packet with the partner
        // position first and the current channel second.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendAssignByPan(linkPos,eventPos));
                } catch (Exception e) {
                    VDebug.println("进入发送sendAssign双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts the DCA flags equal to 1 across all six groups; the result is true when one or more
     * are set.
     */
    public boolean checkDcaStatus(int ch){
        int value = 0;
        value+=chs[ch].dca1==1?1:0;
        value+=chs[ch].dca2==1?1:0;
        value+=chs[ch].dca3==1?1:0;
        value+=chs[ch].dca4==1?1:0;
        value+=chs[ch].dca5==1?1:0;
        value+=chs[ch].dca6==1?1:0;
        return value != 0;
    }

    public void sendLinkCopy(int ch1,int ch2){

        // Sends ch1's assign data, pauses threadSleep ms, then sends the link command for ch2. If
        // the sleep is interrupted, the link command is not sent.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendAssign(ch1));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendLink(ch2));
                } catch (Exception e) {
                    VDebug.println("进入发送sendLinkCopy双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPEQEvent(RecPEQEvent event){
        // Byte 9 holds a 1-based channel number, so 1 is subtracted to index chs. The EQ button is
        // then redrawn for that channel, even when it is not CH_POS.
        int ch = event.datas[9] - 1;
        setBtnStatus(btnEQOnOff,chs[ch].eqOnOff);
    }


}
