/*
 * Drives the DCA/Aux mixing screen, which has six DCA group faders, eight Aux faders bound to
 * channels 16 to 23 and a main fader for channel 29, all filled from the GlobalDatas singleton.
 * Fader moves arrive as EventBus events tagged with page 26. The handler writes the new value into
 * GlobalDatas and, only while StaticData.IS_CONNECT is true, queues a SendCommand frame on
 * TcpConn's send thread. Incoming gain, recall, group-set, page-change and meter events refresh
 * the affected bars from GlobalDatas. onResume reloads every bar, since other screens share the
 * same data.
 */
package com.obdemex.yingshenwen.t2208;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChDragChangeBgEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenActEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecallEvent;
import com.obdemex.yingshenwen.t2208.event.ReloadfOkEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.event.VoicebarDragEvent;
import com.obdemex.yingshenwen.t2208.fragment.ShowRestoreScenFragment;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.DCABotBarConstraint;
import com.obdemex.yingshenwen.t2208.view.DCATopBarConstraint;
import com.obdemex.yingshenwen.t2208.view.DcaChbarConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DCAActivity extends BaseActivity {
    GlobalDatas gb;
    SendCommand sc;
    TcpConn tcpConn;
    Channel[] chs;
    /**
     * Bar kinds returned by getDcaOrAux and accepted by freshAllBarStatus.
     */
    public final static int DCA = 0, AUX = 1, MAIN = 2;
    /**
     * DCA bar i carries index i, which is also its group number; Aux bar i carries channel 16 + i,
     * so for example Aux bar 2 is channel 18.
     */
    public final static int[] DCAINDEX = {0, 1, 2, 3, 4, 5}, AUXINDEX =
            {16, 17, 18, 19, 20, 21, 22, 23};
    /**
     * Binding order follows DCAINDEX, so list position i is DCA group i + 1 on screen.
     */
    @BindViews({R.id.dca_aux_dca1_bar, R.id.dca_aux_dca2_bar, R.id.dca_aux_dca3_bar,
            R.id.dca_aux_dca4_bar, R.id.dca_aux_dca5_bar,
            R.id.dca_aux_dca6_bar})
    List<DCATopBarConstraint> dcaTopBars;

    @BindViews({R.id.dca_aux_aux1_bar, R.id.dca_aux_aux2_bar, R.id.dca_aux_aux3_bar,
            R.id.dca_aux_aux4_bar, R.id.dca_aux_aux5_bar,
            R.id.dca_aux_aux6_bar, R.id.dca_aux_aux7_bar, R.id.dca_aux_aux8_bar})
    List<DCABotBarConstraint> dcaBotBars;
    @BindView(R.id.dca_aux_main_bar)
    DcaChbarConstraint mainBar;
    @BindView(R.id.dcaact_btnConn)
    Button btnConn;
    @BindView(R.id.tv_scene)
    TextView tvScene;
    private ShowRestoreScenFragment restoreScenAlertF;
    private int sreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dca_main);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        gb = GlobalDatas.getInstance();
        chs = gb.getChs();
        sc = SendCommand.getInstance();
        tcpConn = TcpConn.getInstance();
        restoreScenAlertF = new ShowRestoreScenFragment();
        for (int i = 0; i < dcaTopBars.size(); i++) {
            // Page 26 is the tag checked by the VoiceBarID and drag handlers, so they act only on
            // this screen's bars.
            dcaTopBars.get(i).setVoicePageIndex(26);
            dcaTopBars.get(i).resetVoiceBar(80, getDcaGain(i), DCAINDEX[i], 0);
            dcaTopBars.get(i).setTextNum(i + 1);
            dcaTopBars.get(i).setDcaName(StaticData.DCA_GROUP[i]);
            // Receives true when checkIsNullDca finds no channel assigned to the group.
            dcaTopBars.get(i).setDcaCanMove(checkIsNullDca(i));
        }
        for (int i = 0; i < dcaBotBars.size(); i++) {
            dcaBotBars.get(i).setVoicePageIndex(26);
            // The last argument is 1 for Aux bars and 0 for the DCA bars above.
            dcaBotBars.get(i).resetVoiceBar(80, getAuxGain(i), AUXINDEX[i], 1);
            dcaBotBars.get(i).setTextNum(i + 1);
            dcaBotBars.get(i).setTextName("Aux" + (i + 1));
            dcaBotBars.get(i).setBarStyle(1);
        }
        mainBar.setInVisualBlock(true, 0);
        mainBar.setInVisualBlock(false, 1);
        mainBar.setInVisualBlock(false, 2);
        mainBar.setInVisualBlock(true, 3);
        mainBar.setMeterType(1);
        freshMainBar();
    }

    public void freshAllDatas() {
        freshDcaBars();
        freshAuxBars();
        freshMainBar();
        freshTvScene();
    }

    public void freshTvScene() {
        // The bound check runs first so that a negative selection never indexes scePreNames; for
        // example, -1 or an entry equal to "---Empty---" shows " Default".
        tvScene.setText((gb.sceneSelPreData >= 0 &&
                !gb.scePreNames[gb.sceneSelPreData].equals("---Empty---")) ?
                gb.scePreNames[gb.sceneSelPreData] : " Default");
    }

    public void freshDcaBars() {
        for (int i = 0; i < dcaTopBars.size(); i++) {
            dcaTopBars.get(i).resetVoiceBar(80, getDcaGain(i), DCAINDEX[i], 0);
            dcaTopBars.get(i).setDcaName(StaticData.DCA_GROUP_CHANGE[i]);
        }
    }

    public void setDcaBarCanMove() {
        for (int i = 0; i < dcaTopBars.size(); i++) {
            dcaTopBars.get(i).setDcaCanMove(checkIsNullDca(i));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoicebarIDEvent(VoiceBarID event) {
        // Both VoiceBarID subscribers in this class receive every such event; this one handles
        // only page 26.
        if (event.page != 26) {
            return;
        }
        //dcabar
        if (event.index == DCAINDEX[0]) {
            // Indexes 0 to 5 store into the six DCA gains and 16 to 23 into the Aux channels; any
            // other index changes nothing but still reaches the send step below.
            gb.dca1Gain = event.ID;
        } else if (event.index == DCAINDEX[1]) {
            gb.dca2Gain = event.ID;
        } else if (event.index == DCAINDEX[2]) {
            gb.dca3Gain = event.ID;
        } else if (event.index == DCAINDEX[3]) {
            gb.dca4Gain = event.ID;
        } else if (event.index == DCAINDEX[4]) {
            gb.dca5Gain = event.ID;
        } else if (event.index == DCAINDEX[5]) {
            gb.dca6Gain = event.ID;
        }
        //auxbar
        else if (event.index == AUXINDEX[0]) {
            chs[16].gain = event.ID;
        } else if (event.index == AUXINDEX[1]) {
            chs[17].gain = event.ID;
        } else if (event.index == AUXINDEX[2]) {
            chs[18].gain = event.ID;
        } else if (event.index == AUXINDEX[3]) {
            chs[19].gain = event.ID;
        } else if (event.index == AUXINDEX[4]) {
            chs[20].gain = event.ID;
        } else if (event.index == AUXINDEX[5]) {
            chs[21].gain = event.ID;
        } else if (event.index == AUXINDEX[6]) {
            chs[22].gain = event.ID;
        } else if (event.index == AUXINDEX[7]) {
            chs[23].gain = event.ID;
        }
        // With btnIndex 0, event.index is used as a DCA group, and its 29 stored member flags are
        // sent together with its group name; any other value sends the gains. Offline, only
        // GlobalDatas is updated.
        if (event.btnIndex == 0) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendDca(
                        42, event.index,
                        getSendDCADatas(event.index, false),
                        StaticData.DCA_GROUP_CHANGE[event.index]));
            }
        } else {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGain());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {
        // Logs only, and only for page 10.
        if (event.page == 10) VDebug.println("eventbus====" + event.ID);
    }

    @OnClick({R.id.matix_btn_sys, R.id.btn_scene})
    public void onClickView(View v) {
        if (v.getId() == R.id.matix_btn_sys) {
            // ActFlag is set whether or not the device is connected.
            StaticData.ActFlag = 2;
            //send cmd to the device
            if (StaticData.IS_CONNECT) {
                // When online, the page change is only requested from the device; no activity is
                // started here.
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.SYS_PAGE, StaticData.CH_POS + 1, 0, 0));
            } else {//change page
                startActivity(new Intent(this, MainActivity.class));
            }
        } else if (v.getId() == R.id.btn_scene) {
            VDebug.println("btn scene");
            // Received by onOpenSelChEvent in this same activity, which opens the scene restore
            // dialog.
            EventBus.getDefault().post(new OpenSelChEvent(16));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this page as current; onRecRestoreOkEevent later passes ACT_NUM as the source
        // page.
        StaticData.ACT_NUM = StaticData.DCAAUX_PAGE;
        //show the connect status
        VDebug.println("dca acti onresume");
        setConnLed(StaticData.IS_CONNECT);
        setDcaBarCanMove();
        // Reloads every bar from GlobalDatas, since another screen may have changed it while this
        // one was paused.
        freshAllDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecOpenActEvent(OpenActEvent event) {
        // Only a DCA/Aux to main request opens MainActivity; onRecRestoreOkEevent posts exactly
        // that while ACT_NUM is DCAAUX_PAGE.
        if (event.srcNum == StaticData.DCAAUX_PAGE && event.tagNum == StaticData.MAIN_PAGE) {
            VDebug.println("进入跳转main");
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    /**
     * Any index other than 0 to 4, negatives included, returns dca6Gain.
     */
    public int getDcaGain(int index) {
        if (index == 0) {
            return gb.dca1Gain;
        } else if (index == 1) {
            return gb.dca2Gain;
        } else if (index == 2) {
            return gb.dca3Gain;
        } else if (index == 3) {
            return gb.dca4Gain;
        } else if (index == 4) {
            return gb.dca5Gain;
        } else {
            return gb.dca6Gain;
        }
    }

    /**
     * Aux bar i maps to channel 16 + i; any index other than 0 to 6, negatives included, returns
     * channel 23.
     */
    public int getAuxGain(int index) {
        if (index == 0) {
            return chs[16].gain;
        } else if (index == 1) {
            return chs[17].gain;
        } else if (index == 2) {
            return chs[18].gain;
        } else if (index == 3) {
            return chs[19].gain;
        } else if (index == 4) {
            return chs[20].gain;
        } else if (index == 5) {
            return chs[21].gain;
        } else if (index == 6) {
            return chs[22].gain;
        } else {
            return chs[23].gain;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGainEvent(RecGainEvent event) {
        // Only the Aux and main bars are refreshed here; the DCA bars keep what they show.
        freshAuxBars();
        freshMainBar();
    }

    public void freshAuxBars() {
        for (int i = 0; i < dcaBotBars.size(); i++) {
            dcaBotBars.get(i).resetVoiceBar(80, getAuxGain(i), AUXINDEX[i], 1);
        }
    }

    public void freshMainBar() {
        // Channel 29 with style 8; onChBarIDEvent uses style 8 to recognise this bar.
        mainBar.setIndex(29, 8);
        mainBar.freshChbar(chs[29].gain);
        mainBar.setGainTv(transGain(chs[29].gain));
        mainBar.freshPanView(chs[29].panID);
        // 48V passes true when its field is 1, while gate, comp and EQ pass true when their field
        // is 0.
        mainBar.getBar().setV48OnOff(chs[29].v48 == 1);
        mainBar.getBar().setGateOnOff(chs[29].gateOnOff == 0);
        mainBar.getBar().setCompOnOff(chs[29].compOnOff == 0);
        mainBar.getBar().setEQOnOff(chs[29].eqOnOff == 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecallEvent(RecallEvent event) {
        freshAllDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarIDEvent(ChGainIDEvent event) {
        // When online, the label is not changed here; freshMainBar sets it when a RecGainEvent
        // arrives. Offline, it is updated at once.
        if (event.style == 8) {
            chs[29].gain = event.ID;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGain());
            } else {
                mainBar.setGainTv(transGain(event.ID));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event) {
        if (event.datas[10] != 26) {
            return;
        }
        // Position 29 is main, 0 to 5 a DCA, everything else an Aux; an Aux position is its
        // channel, which becomes StaticData.CH_POS and picks the bar. Position 0 (the System
        // shortcut names no bar) keeps CH_POS.
        int type = getDcaOrAux(event.datas[11] - 1), pos;
        // Example: datas[11] = 3 gives position 2 and highlights DCA 3; 18 gives 17, so CH_POS
        // becomes 17 and Aux bar 1 lights; 30 gives 29 and selects main.
        if (type == DCA) {
            pos = event.datas[11] - 1;
            freshAllBarStatus(DCA, pos);
        } else if (type == AUX) {
            pos = StaticData.CH_POS = event.datas[11] > 0 ? event.datas[11] - 1 : StaticData.CH_POS;
            freshAllBarStatus(AUX, pos);
        } else {
            freshAllBarStatus(MAIN, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarDragEvent(VoicebarDragEvent event) {
        if (event.page != 26) return;
        // Style 0 is a DCA bar: an undefined group (isLock) only shows a toast; otherwise the
        // device is asked to open the matrix page for group index + 1.
        if (event.style == 0) {
            if (event.isLock) {
                ToastUtil.showToast(this, "This Dca group is not defined");
            } else {
                if (StaticData.IS_CONNECT) {
                    tcpConn.notifySendThread(sc.changeShortCutPage(
                            SendCommand.INS_MATRIX_PAGE,
                            event.index + 1, 0, 0));
                }
            }
        } else {
            // Other bars request the same matrix page for index + 1; offline nothing happens.
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(
                        SendCommand.INS_MATRIX_PAGE, event.index+1, 0, 0));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChDragChangeBgEvent(ChDragChangeBgEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSetEvent(RecGroupSetEvent event) {
        if (event.type != 1) {
            return;
        }
        // datas[9] is a 1-based group and is expected to be 1 to 6; for example, 4 refreshes the
        // fourth bar.
        int dcaindex = event.datas[9] - 1;
        dcaTopBars.get(dcaindex).resetVoiceBar(80, getDcaGain(dcaindex), dcaindex, 0);
    }

    public String transGain(int gain) {
        // Gain 0 shows OFF; any other gain is used as an index into StaticData.ChGain, so it must
        // lie within that table.
        return gain == 0 ? "OFF" : StaticData.ChGain[gain] + "dB";
    }

    /**
     * Highlights at most one bar of the chosen kind and clears the other kinds; the Aux branch
     * reads StaticData.CH_POS, which onRecChangePageEvent sets to pos before calling.
     */
    public void freshAllBarStatus(int type, int pos) {
        if (type == DCA) {
            for (int i = 0; i < dcaTopBars.size(); i++) {
                dcaTopBars.get(i).changeStatus(pos == i);
            }
            mainBar.setClickBar(false);
            setAuxBarDefault();
        } else if (type == AUX) {
            for (int i = 0; i < dcaBotBars.size(); i++) {
                dcaBotBars.get(i).changeStatus(getListAuxIndex(StaticData.CH_POS) == i);
            }
            mainBar.setClickBar(false);
            setDcaBarDefault();
        } else {
            setAuxBarDefault();
            setDcaBarDefault();
            mainBar.setClickBar(true);
        }
    }

    public void setAuxBarDefault() {
        for (int i = 0; i < dcaBotBars.size(); i++) {
            dcaBotBars.get(i).changeStatus(false);
        }
    }

    public void setDcaBarDefault() {
        for (int i = 0; i < dcaTopBars.size(); i++) {
            dcaTopBars.get(i).changeStatus(false);
        }
    }

    //0 dca, 1 aux, 2 main
    public int getDcaOrAux(int pos) {
        // Position 29 is checked first; any other value outside 0 to 5, including -1, counts as
        // Aux.
        if (pos == 29) {
            return MAIN;
        } else if (pos >= 0 && pos <= 5) {
            return DCA;
        }
        return AUX;
    }

    //实际的index需要 + 16,page控制从16 开始
    public int getListAuxIndex(int pos) {
        // Example: channel 19 gives Aux bar 3; channels below 16 give a negative result that
        // matches no bar.
        return pos - 16;
    }

    //return true 为空组
    public boolean checkIsNullDca(int index) {
        // Scans channels 0 to 28 only, leaving out main channel 29, and stops at the first member;
        // an index outside 0 to 5 always yields true.
        for (int i = 0; i < 29; i++) {
            if (index == 0) {
                if (chs[i].dca1 == 1) return false;
            } else if (index == 1) {
                if (chs[i].dca2 == 1) return false;
            } else if (index == 2) {
                if (chs[i].dca3 == 1) return false;
            } else if (index == 3) {
                if (chs[i].dca4 == 1) return false;
            } else if (index == 4) {
                if (chs[i].dca5 == 1) return false;
            } else if (index == 5) {
                if (chs[i].dca6 == 1) return false;
            }
        }
        return true;
    }

    public int[] getSendDCADatas(int group, boolean isT) {
        // One entry per channel from 0 to 28; isT selects the temporary copies, and a group
        // outside 0 to 5 leaves every entry 0.
        int[] datas = new int[29];
        for (int i = 0; i < datas.length; i++) {
            if (group == 0) {
                datas[i] = isT ? chs[i].dca1Temp : chs[i].dca1;
            } else if (group == 1) {
                datas[i] = isT ? chs[i].dca2Temp : chs[i].dca2;
            } else if (group == 2) {
                datas[i] = isT ? chs[i].dca3Temp : chs[i].dca3;
            } else if (group == 3) {
                datas[i] = isT ? chs[i].dca4Temp : chs[i].dca4;
            } else if (group == 4) {
                datas[i] = isT ? chs[i].dca5Temp : chs[i].dca5;
            } else if (group == 5) {
                datas[i] = isT ? chs[i].dca6Temp : chs[i].dca6;
            }
        }
        return datas;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        // Reads the latest levels from StaticData rather than from the event.
        mainBar.setLeftRightMeter(StaticData.LEFT_MAIN_METERS, StaticData.RIGHT_MAIN_METERS);
    }

    public void showOrHideRestoreAlertF() {
        // isAdded prevents showing the same fragment instance twice, which the fragment manager
        // rejects.
        if (!restoreScenAlertF.isAdded()) {
            restoreScenAlertF.show(getSupportFragmentManager(), "restoreScenAlertF");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSelChEvent(OpenSelChEvent event) {
        if (event.type == 16) {// the scene button
            showOrHideRestoreAlertF();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecRestoreOkEevent(ReloadfOkEvent event) {
        // FROMDCAACT stays true after this; nothing in this class resets it.
        StaticData.FROMDCAACT = true;
        EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM, StaticData.MAIN_PAGE));

    }
    public void setConnLed(boolean isOn) {
        if (btnConn != null) {
            btnConn.setBackground(isOn ? getResources().getDrawable(R.color.lime) : getResources().getDrawable(R.color.gray));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // Only a disconnect is handled here; the LED is lit again by onResume.
        if (!event.connect) {
            setConnLed(false);
            ToastUtil.showToast(this, "Connect break , please check");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While locked, every touch event is consumed before any view sees it, and each event,
        // moves included, shows the toast.
        if(gb.Lock==1){
            ToastUtil.showToast(this,"The device is locked !");
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
