/*
 * Drives a screen for one channel, selected by StaticData.CH_POS. Six arc controls show that
 * channel's send levels: four aux sends, from either the 1-4 or the 5-8 group, plus two FX sends.
 * A shared voice bar edits the selected arc, and there is a pan view and buttons for main assign,
 * link, invert, 48V and DCA state. Input arrives through ButterKnife click handlers and EventBus
 * events filtered by page number, and each handler first updates chs[StaticData.CH_POS]. When
 * StaticData.IS_CONNECT is set, it then queues commands through tcpConn and leaves the redraw to
 * the Rec* receive events; offline, it redraws the views directly. Command sequences of more than
 * one step run on BaseActivity.cachedThreadPool, with threadSleep pauses between commands.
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

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PanViewEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecMixerEvent;
import com.obdemex.yingshenwen.t2208.event.RoutClickPrePostEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarIDWithAngle;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ArcConstraint;
import com.obdemex.yingshenwen.t2208.view.Panview;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelFragment extends BaseFragment {

    // 0表示aux1-4，非0表示aux5-8，btn_assign2/btn_assign3点击后这个数据会变
    public int flag1_4 = 0;
    /**
     * Single slider for the arc that is currently selected; its range and position are reset
     * through reSet each time the selection or group changes.
     */
    @BindView(R.id.channel_voicebar)
    VoiceBar voiceBar;
    /**
     * Bound in layout order, so list index 0-3 are the aux arcs and 4-5 the FX arcs; every
     * index-based mapping below (getRealPos, setValue, freshBar) relies on this order.
     */
    @BindViews({R.id.ch_aux1, R.id.ch_aux2, R.id.ch_aux3, R.id.ch_aux4, R.id.ch_fx1, R.id.ch_fx2})
    List<ArcConstraint> arcLists;
    /**
     * Index 0 is btn_assign2 (group aux1-4) and index 1 is btn_assign3 (group aux5-8), matching
     * the flag1_4 values passed to setSelAuxBg.
     */
    @BindViews({R.id.btn_assign2, R.id.btn_assign3})
    List<Button> btnAuxs;
    /**
     * Six DCA indicators; list index i is painted from the dca(i+1) field through getDcaValue.
     */
    @BindViews({R.id.btn_dca1, R.id.btn_dca2, R.id.btn_dca3, R.id.btn_dca4, R.id.btn_dca5, R.id.btn_dca6})
    List<Button> dcaBtns;
    @BindView(R.id.ch_btnInvert)
    Button btnInvert;
    @BindView(R.id.ch_btnLink)
    Button btnLink;
    @BindView(R.id.btn_assign1)
    Button btnMain;
    @BindView(R.id.ch_panview)
    Panview panview;
    @BindView(R.id.ch_btn48v)
    Button btn48;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.channel_main, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Puts the screen into its starting state: page 1 for the bar and pan view, arc 0 highlighted,
     * and the aux1-4 titles. The arcs' values are not drawn here; they are filled in later by
     * freshArcDatas from a receive event or an offline action.
     */
    public void init(){
        voiceBar.setPageIndex(1);
        voiceBar.setTotal(81);
        panview.setCurIndex(chs[StaticData.CH_POS].panID);
        panview.setPage(1);
        setCurClickPos(0);
        setVisual(StaticData.CH_POS);
        for(int i=0;i<arcLists.size();i++){
            // Tells each arc its own position and that it belongs to page 1, so that the events it
            // raises can be matched by the page filters in the handlers below.
            arcLists.get(i).setIndex(i, 1);
            arcLists.get(i).setTvTop(StaticData.SEL_CH_ARC1[i]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarIDWithAngle event){
        if(event.page!=1) return;
        // The level is stored before anything is sent, because sendRout and sendAssign read it
        // back out of chs when they build the command.
        setValue(event.ID, event.index, event.btnIndex);
        if(StaticData.IS_CONNECT){
            // Aux 1-4 and the FX sends (arcs 4 and 5 in either group) go out with the routing
            // command, aux 5-8 with the assign command; the device state is then expected to come
            // back through the receive events rather than being drawn here.
            if(event.index==0||event.btnIndex>3){
                tcpConn.notifySendThread(sc.sendRout(StaticData.CH_POS));
            }else{
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }
        }else{
            int value = getValue(flag1_4, event.btnIndex);
            arcLists.get(event.btnIndex).freshDatas(getAngleID(value), getGainText(value));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoutClickPrePostEvent(RoutClickPrePostEvent event){
        if(event.page!=1) return;
        chs[StaticData.CH_POS].chFArcPos = event.index;
        setPrePostValue(flag1_4, event.index);
        if(StaticData.IS_CONNECT){
            // The connected path runs on a pool thread so that the page-change command and the
            // following send can be separated by a sleep without blocking the UI.
            sendRout(event.index, flag1_4);
        }else{
            // Offline redraw order: the arc's pre/post look first, then the highlight, then the
            // bar reset to that arc's level.
            freshPrePost(flag1_4, event.index);
            setCurClickPos(event.index);
            freshBar(flag1_4, event.index);
        }
    }

    @OnClick({R.id.btn_assign1, R.id.btn_assign2, R.id.btn_assign3, R.id.btn_assign4, R.id.ch_btn48v,
            R.id.ch_btnSelect, R.id.ch_btnLink, R.id.ch_btnInvert, R.id.ch_btnLoad, R.id.ch_btnSave, R.id.ch_btnCopy})
    public void onClickView(View v){
        if(v.getId()==R.id.btn_assign1){
            // Each toggle flips between 0 and 1; any other stored value also becomes 0.
            chs[StaticData.CH_POS].assMain = chs[StaticData.CH_POS].assMain==0?1:0;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }else{
                setBtnStatus(btnMain, chs[StaticData.CH_POS].assMain);
            }
        }else if(v.getId()==R.id.btn_assign2){
            if(StaticData.IS_CONNECT){
                // Switching group is requested from the device with the current arc position;
                // onRecChangePageEvent then applies the group it reports in datas[13].
                tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].chFArcPos, 0));
            }else{
                freshChangeAux(0);
            }
        }else if(v.getId()==R.id.btn_assign3){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].chFArcPos, 1));
            }else{
                freshChangeAux(1);
            }
        }else if(v.getId()==R.id.btn_assign4){
            EventBus.getDefault().post(new OpenSelChEvent(7));
        }else if(v.getId()==R.id.ch_btnLink){
            if(StaticData.IS_CONNECT){
                // Linking is refused while any DCA flag is 1 (see checkDcaStatus).
                if(!checkDcaStatus(StaticData.CH_POS)){
                    // When link is still off, the partner channel first takes this channel's
                    // assign, gain, pan, mute and solo. sendLinkCopy then sends the partner's
                    // assign command before the link command. The local link flag itself is not
                    // changed on this path.
                    if(chs[StaticData.CH_POS].link==0){
                        int linkPos = getLinkPos(StaticData.CH_POS);
                        chs[linkPos].assMain = chs[StaticData.CH_POS].assMain;
                        chs[linkPos].gain = chs[StaticData.CH_POS].gain;
                        chs[linkPos].panID = chs[StaticData.CH_POS].panID;
                        chs[linkPos].mute = chs[StaticData.CH_POS].mute;
                        chs[linkPos].solo = chs[StaticData.CH_POS].solo;
                        sendLinkCopy(linkPos, StaticData.CH_POS);
                    }else{
                        tcpConn.notifySendThread(sc.sendLink(StaticData.CH_POS));
                    }
                }else{
                    ToastUtil.showToast(getActivity(), "This channel can not do link operation. Due to it had been assigned to DCA");
                }
            }else{
                // Offline, only the link flag is toggled; no values are copied to the partner
                // channel.
                chs[StaticData.CH_POS].link = chs[StaticData.CH_POS].link==0?1:0;
                setBtnStatus(btnLink, chs[StaticData.CH_POS].link);
            }
        }else if(v.getId()==R.id.ch_btnInvert){
            // Flipped before sending, because sendAssign builds its command from chs.
            chs[StaticData.CH_POS].invert = chs[StaticData.CH_POS].invert==0?1:0;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }else{
                freshInvert(chs[StaticData.CH_POS].invert);
            }
        }else if(v.getId()==R.id.ch_btn48v){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.V48_PAGE, 0, 0, 0));
            }else{
                EventBus.getDefault().post(new ShortCutEvent(8));
            }
        }else if(v.getId()==R.id.ch_btnSelect){
            EventBus.getDefault().post(new OpenSelChEvent(0));
        }else if((v.getId()==R.id.ch_btnLoad||v.getId()==R.id.ch_btnSave)){
            EventBus.getDefault().post(new ShortCutEvent(9));
        }else if(v.getId()==R.id.ch_btnCopy){
            EventBus.getDefault().post(new ShortCutEvent(12));
        }
    }

    public void setBtnStatus(Button btn, int status){
        // setBg maps the 0/1 status to a drawable resource id.
        btn.setBackground(getResources().getDrawable(setBg(status)));
    }

    /**
     * Highlights the button at pos and turns the other one off; a pos outside 0-1 leaves both off.
     */
    public void setSelAuxBg(int pos){
        for(int i=0;i<btnAuxs.size();i++){
            btnAuxs.get(i).setBackground(getActivity().getResources().getDrawable(i==pos?R.mipmap.big_btn_ligth_blue:R.mipmap.big_btn_off));
        }
    }

    /**
     * The field is set first, because getRealPos and the callers of this method read flag1_4
     * rather than the argument. The bar is then reset to the selected arc of the new group.
     * Example: pos 1 with chFArcPos 2 puts mixAux7 on the bar.
     */
    public void freshChangeAux(int pos){
        this.flag1_4 = pos;
        setSelAuxBg(pos);
        freshArcDatas(this.flag1_4);
        freshAuxTop(this.flag1_4);
        freshBar(this.flag1_4, chs[StaticData.CH_POS].chFArcPos);
    }

    // aux1-4或5-8标题刷新
    public void freshAuxTop(int pos){
        for(int j=0;j<arcLists.size();j++){
            arcLists.get(j).setTvTop(pos==0?StaticData.SEL_CH_ARC1[j]:StaticData.SEL_CH_ARC2[j]);
        }
    }

    /**
     * Draws all six arcs from the chFArc* arrays, which use real positions 0-9 (see getRealPos),
     * rather than from the mixAux fields used by freshArcDatas.
     */
    public void freshAllArc(){
        for(int i=0;i<arcLists.size();i++){
            arcLists.get(i).freshDatas(chs[StaticData.CH_POS].chFArcAngles[getRealPos(i)],
                    (StaticData.ChGain[chs[StaticData.CH_POS].chFArcGains[getRealPos(i)]]==0?
                            "OFF":StaticData.ChGain[chs[StaticData.CH_POS].chFArcGains[getRealPos(i)]]+"dB"));//这里拿到的是索引对应的gain值
            arcLists.get(i).changeType(chs[StaticData.CH_POS].chFArcsPrePost[getRealPos(i)]==1);
        }
    }

    @OnClick({R.id.ch_aux1, R.id.ch_aux2, R.id.ch_aux3, R.id.ch_aux4, R.id.ch_fx1, R.id.ch_fx2})
    public void onClickArc(View v){
        // Each arc's tag must be a String holding its position 0-5; a non-String tag throws
        // ClassCastException, and non-numeric text throws NumberFormatException.
        chs[StaticData.CH_POS].chFArcPos = Integer.parseInt((String)v.getTag());
        if(StaticData.IS_CONNECT){
            tcpConn.notifySendThread(sc.changePage(chs[StaticData.CH_POS].chFArcPos, flag1_4));
        }else{
            freshClickArc(chs[StaticData.CH_POS].chFArcPos);
        }
    }

    public void freshClickArc(int pos){
        // Selecting an arc highlights it and points the voice bar at its level in the current
        // group.
        setCurClickPos(pos);
        setVoiceBarStatus(flag1_4, pos);
    }

    public void setCurClickPos(int pos){
        // Guarded because the handlers may run when the fragment is not attached.
        if(isAdded()){
            for(int i=0;i<arcLists.size();i++){
                arcLists.get(i).setBg(i==pos);
            }
        }
    }

    // 设置voiceBar的data，总数、当前值、布局位置（0或1）
    public void setVoiceBarStatus(int flag, int pos){
        // The bar's maximum is the last index of StaticData.ChGain, so levels are treated as
        // indexes into that gain table.
        voiceBar.reSet(StaticData.ChGain.length-1, getValue(flag, pos), flag, pos);
    }

    // 拿到真实位置，flag1_4是aux1-4这组还是5-8这组，4、5两个fx固定对应8、9
    public int getRealPos(int i){
        if(i==4) return 8;
        if(i==5) return 9;
        return (flag1_4==0?i:i+4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMixerEvent(RecMixerEvent event){
        int channelNum = event.datas[9];// 10字节是通道号
        freshArcDatas(flag1_4);
        freshBar(flag1_4, chs[StaticData.CH_POS].chFArcPos);
    }

    // 刷新arc1-6的数据,flag1_4=0表示aux1-4，否则表示aux5-8
    public void freshArcDatas(int flag1_4){
        if(flag1_4==0){
            // Each arc gets an angle from getAngleID and a label from getGainText, both computed
            // from the same stored level.
            arcLists.get(0).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux1), getGainText(chs[StaticData.CH_POS].mixAux1));
            arcLists.get(1).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux2), getGainText(chs[StaticData.CH_POS].mixAux2));
            arcLists.get(2).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux3), getGainText(chs[StaticData.CH_POS].mixAux3));
            arcLists.get(3).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux4), getGainText(chs[StaticData.CH_POS].mixAux4));
            arcLists.get(0).changeType(chs[StaticData.CH_POS].mixAux1PrePost==1);
            arcLists.get(1).changeType(chs[StaticData.CH_POS].mixAux2PrePost==1);
            arcLists.get(2).changeType(chs[StaticData.CH_POS].mixAux3PrePost==1);
            arcLists.get(3).changeType(chs[StaticData.CH_POS].mixAux4PrePost==1);
        }else{
            arcLists.get(0).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux5), getGainText(chs[StaticData.CH_POS].mixAux5));
            arcLists.get(1).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux6), getGainText(chs[StaticData.CH_POS].mixAux6));
            arcLists.get(2).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux7), getGainText(chs[StaticData.CH_POS].mixAux7));
            arcLists.get(3).freshDatas(getAngleID(chs[StaticData.CH_POS].mixAux8), getGainText(chs[StaticData.CH_POS].mixAux8));
            arcLists.get(0).changeType(chs[StaticData.CH_POS].mixAux5PrePost==1);
            arcLists.get(1).changeType(chs[StaticData.CH_POS].mixAux6PrePost==1);
            arcLists.get(2).changeType(chs[StaticData.CH_POS].mixAux7PrePost==1);
            arcLists.get(3).changeType(chs[StaticData.CH_POS].mixAux8PrePost==1);
        }
        arcLists.get(4).freshDatas(getAngleID(chs[StaticData.CH_POS].mixFX1), getGainText(chs[StaticData.CH_POS].mixFX1));
        arcLists.get(5).freshDatas(getAngleID(chs[StaticData.CH_POS].mixFX2), getGainText(chs[StaticData.CH_POS].mixFX2));
        arcLists.get(4).changeType(chs[StaticData.CH_POS].mixFX1PrePost==1);
        arcLists.get(5).changeType(chs[StaticData.CH_POS].mixFX2PrePost==1);
    }

    // 收到页面切换数据后刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event){
        // Only replies whose byte 10 equals 3 are for this screen. Byte 12 carries the selected
        // arc and byte 13 the group; both are stored before the redraws below, because those
        // redraws read the field and chFArcPos.
        if(event.datas[10]!=3) return;
        flag1_4 = event.datas[13];
        chs[StaticData.CH_POS].chFArcPos = event.datas[12];
        panview.setCurIndex(chs[StaticData.CH_POS].panID);
        setCurClickPos(event.datas[12]);
        setSelAuxBg(flag1_4);
        freshAuxTop(flag1_4);
        freshArcDatas(flag1_4);
        freshBar(flag1_4, event.datas[12]);
        // The same message also refreshes the DCA, button and visibility state, so a channel
        // switch reported this way fully repaints the page.
        freshDcaBtns(StaticData.CH_POS);
        changeBtnStatus(StaticData.CH_POS);
        setVisual(StaticData.CH_POS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event){
        freshArcDatas(flag1_4);
        freshBar(flag1_4, chs[StaticData.CH_POS].chFArcPos);
        changeBtnStatus(StaticData.CH_POS);
        panview.setCurIndex(chs[StaticData.CH_POS].panID);
    }

    /**
     * Repaints the pre/post look of a single arc; FX1/FX2 read the same fields in both groups, and
     * a pos outside 0-5 does nothing.
     */
    public void freshPrePost(int flag1_4, int pos){
        if(flag1_4==0){
            if(pos==0){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux1PrePost==1);
            }else if(pos==1){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux2PrePost==1);
            }else if(pos==2){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux3PrePost==1);
            }else if(pos==3){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux4PrePost==1);
            }else if(pos==4){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixFX1PrePost==1);
            }else if(pos==5){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixFX2PrePost==1);
            }
        }else{
            if(pos==0){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux5PrePost==1);
            }else if(pos==1){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux6PrePost==1);
            }else if(pos==2){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux7PrePost==1);
            }else if(pos==3){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixAux8PrePost==1);
            }else if(pos==4){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixFX1PrePost==1);
            }else if(pos==5){
                arcLists.get(pos).changeType(chs[StaticData.CH_POS].mixFX2PrePost==1);
            }
        }
    }

    /**
     * Flips one pre/post flag, using the same mapping as freshPrePost. For example, flag1_4 = 1
     * and pos = 2 toggles mixAux7PrePost; a pos outside 0-5 changes nothing.
     */
    public void setPrePostValue(int flag1_4, int pos){
        if(flag1_4==0){
            if(pos==0){
                chs[StaticData.CH_POS].mixAux1PrePost = (chs[StaticData.CH_POS].mixAux1PrePost==0?1:0);
            }else if(pos==1){
                chs[StaticData.CH_POS].mixAux2PrePost = (chs[StaticData.CH_POS].mixAux2PrePost==0?1:0);
            }else if(pos==2){
                chs[StaticData.CH_POS].mixAux3PrePost = (chs[StaticData.CH_POS].mixAux3PrePost==0?1:0);
            }else if(pos==3){
                chs[StaticData.CH_POS].mixAux4PrePost = (chs[StaticData.CH_POS].mixAux4PrePost==0?1:0);
            }else if(pos==4){
                chs[StaticData.CH_POS].mixFX1PrePost = (chs[StaticData.CH_POS].mixFX1PrePost==0?1:0);
            }else if(pos==5){
                chs[StaticData.CH_POS].mixFX2PrePost = (chs[StaticData.CH_POS].mixFX2PrePost==0?1:0);
            }
        }else{
            if(pos==0){
                chs[StaticData.CH_POS].mixAux5PrePost = (chs[StaticData.CH_POS].mixAux5PrePost==0?1:0);
            }else if(pos==1){
                chs[StaticData.CH_POS].mixAux6PrePost = (chs[StaticData.CH_POS].mixAux6PrePost==0?1:0);
            }else if(pos==2){
                chs[StaticData.CH_POS].mixAux7PrePost = (chs[StaticData.CH_POS].mixAux7PrePost==0?1:0);
            }else if(pos==3){
                chs[StaticData.CH_POS].mixAux8PrePost = (chs[StaticData.CH_POS].mixAux8PrePost==0?1:0);
            }else if(pos==4){
                chs[StaticData.CH_POS].mixFX1PrePost = (chs[StaticData.CH_POS].mixFX1PrePost==0?1:0);
            }else if(pos==5){
                chs[StaticData.CH_POS].mixFX2PrePost = (chs[StaticData.CH_POS].mixFX2PrePost==0?1:0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanViewEvent(PanViewEvent event){
        if(event.page!=1) return;
        StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
        chs[StaticData.CH_POS].panID = event.ID;
        // A linked partner always takes the same pan value locally, on either path.
        if(chs[StaticData.CH_POS].link==1){
            chs[StaticData.LINK_POS].panID = chs[StaticData.CH_POS].panID;
        }
        if(StaticData.IS_CONNECT){
            // For motion 0 or 1, an assign command for this channel is sent. For other motion
            // values, only a linked channel sends anything, through sendLinkPan; an unlinked
            // channel sends nothing.
            if(event.motion==0||event.motion==1){
                tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
            }else if(chs[StaticData.CH_POS].link==1){
                sendLinkPan(StaticData.CH_POS, StaticData.LINK_POS);
            }
        }else{
            panview.setCurIndex(event.ID);
        }
    }

    public void freshAssign(int pos){
        // Repaints only the main and link buttons for channel pos; changeBtnStatus covers these
        // two and also 48V and invert.
        setBtnStatus(btnMain, chs[pos].assMain);
        setBtnStatus(btnLink, chs[pos].link);
    }

    public void freshInvert(int status){
        btnInvert.setBackground(getResources().getDrawable(setBg(status)));
    }

    /**
     * Scales a level 0-81, the voice bar total set in init, to an arc angle of 0-300, using
     * integer division. Example: 40 * 300 = 12000 and 12000 / 81 = 148.
     */
    public int getAngleID(int value){
        return value * 300 / 81;
    }

    /**
     * Resets the bar to the level of the arc at pos in group flag1_4; a pos outside 0-5 leaves the
     * bar as it was.
     */
    public void freshBar(int flag1_4, int pos){
        if(flag1_4==0){
            if(pos==0){
                setBar(chs[StaticData.CH_POS].mixAux1, flag1_4, pos);
            }else if(pos==1){
                setBar(chs[StaticData.CH_POS].mixAux2, flag1_4, pos);
            }else if(pos==2){
                setBar(chs[StaticData.CH_POS].mixAux3, flag1_4, pos);
            }else if(pos==3){
                setBar(chs[StaticData.CH_POS].mixAux4, flag1_4, pos);
            }else if(pos==4){
                setBar(chs[StaticData.CH_POS].mixFX1, flag1_4, pos);
            }else if(pos==5){
                setBar(chs[StaticData.CH_POS].mixFX2, flag1_4, pos);
            }
        }else{
            if(pos==0){
                setBar(chs[StaticData.CH_POS].mixAux5, flag1_4, pos);
            }else if(pos==1){
                setBar(chs[StaticData.CH_POS].mixAux6, flag1_4, pos);
            }else if(pos==2){
                setBar(chs[StaticData.CH_POS].mixAux7, flag1_4, pos);
            }else if(pos==3){
                setBar(chs[StaticData.CH_POS].mixAux8, flag1_4, pos);
            }else if(pos==4){
                setBar(chs[StaticData.CH_POS].mixFX1, flag1_4, pos);
            }else if(pos==5){
                setBar(chs[StaticData.CH_POS].mixFX2, flag1_4, pos);
            }
        }
    }

    /**
     * Any pos other than 0 writes the aux5-8 group, and btnIndex 4-5 write FX1/FX2 in both groups;
     * a btnIndex outside 0-5 stores nothing.
     */
    public void setValue(int value, int pos, int btnIndex){
        if(pos==0){
            if(btnIndex==0){
                chs[StaticData.CH_POS].mixAux1 = value;
            }else if(btnIndex==1){
                chs[StaticData.CH_POS].mixAux2 = value;
            }else if(btnIndex==2){
                chs[StaticData.CH_POS].mixAux3 = value;
            }else if(btnIndex==3){
                chs[StaticData.CH_POS].mixAux4 = value;
            }else if(btnIndex==4){
                chs[StaticData.CH_POS].mixFX1 = value;
            }else if(btnIndex==5){
                chs[StaticData.CH_POS].mixFX2 = value;
            }
        }else{
            if(btnIndex==0){
                chs[StaticData.CH_POS].mixAux5 = value;
            }else if(btnIndex==1){
                chs[StaticData.CH_POS].mixAux6 = value;
            }else if(btnIndex==2){
                chs[StaticData.CH_POS].mixAux7 = value;
            }else if(btnIndex==3){
                chs[StaticData.CH_POS].mixAux8 = value;
            }else if(btnIndex==4){
                chs[StaticData.CH_POS].mixFX1 = value;
            }else if(btnIndex==5){
                chs[StaticData.CH_POS].mixFX2 = value;
            }
        }
    }

    // pos代表组， btnIndex表示组内具体哪一个值
    public int getValue(int pos, int btnIndex){
        // Mirrors setValue. A btnIndex outside 0-5 falls through to the final return of 0.
        if(pos==0){
            if(btnIndex==0){
                return chs[StaticData.CH_POS].mixAux1;
            }else if(btnIndex==1){
                return chs[StaticData.CH_POS].mixAux2;
            }else if(btnIndex==2){
                return chs[StaticData.CH_POS].mixAux3;
            }else if(btnIndex==3){
                return chs[StaticData.CH_POS].mixAux4;
            }else if(btnIndex==4){
                return chs[StaticData.CH_POS].mixFX1;
            }else if(btnIndex==5){
                return chs[StaticData.CH_POS].mixFX2;
            }
        }else{
            if(btnIndex==0){
                return chs[StaticData.CH_POS].mixAux5;
            }else if(btnIndex==1){
                return chs[StaticData.CH_POS].mixAux6;
            }else if(btnIndex==2){
                return chs[StaticData.CH_POS].mixAux7;
            }else if(btnIndex==3){
                return chs[StaticData.CH_POS].mixAux8;
            }else if(btnIndex==4){
                return chs[StaticData.CH_POS].mixFX1;
            }else if(btnIndex==5){
                return chs[StaticData.CH_POS].mixFX2;
            }
        }
        return 0;
    }

    public void freshDcaBtns(int pos){
        // A DCA button is green only when its field equals exactly 1.
        for(int i=0;i<dcaBtns.size();i++){
            dcaBtns.get(i).setBackground(getActivity().getResources().getDrawable(getDcaValue(i, pos)==1?R.mipmap.big_btn_green:R.mipmap.big_btn_off));
        }
    }

    public void setBar(int value, int pos, int index){
        // Same bar reset as setVoiceBarStatus, but with the level supplied by the caller.
        voiceBar.reSet(StaticData.ChGain.length-1, value, pos, index);
    }

    public void sendRout(int pos, int flag1_4){
        // The lambda captures the parameters, while StaticData.CH_POS is read only after the
        // sleep, so the second command uses whichever channel is current at that moment.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.changePage(pos, flag1_4));
                    Thread.sleep(threadSleep);
                    // Here flag1_4 is the parameter, not the field; group 0 and the FX sends go
                    // out as routing, aux 5-8 as assign, matching onVoiceBarIDEvent.
                    if(flag1_4==0||pos>3){
                        tcpConn.notifySendThread(sc.sendRout(StaticData.CH_POS));
                    }else{
                        tcpConn.notifySendThread(sc.sendAssign(StaticData.CH_POS));
                    }
                }catch (Exception ex){
                    VDebug.println("channel页面进入发送双命令异常");
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * pos 5, and any pos outside 0-4, returns dca6.
     */
    public int getDcaValue(int pos, int channel){
        if(pos==0){
            return chs[channel].dca1;
        }else if(pos==1){
            return chs[channel].dca2;
        }else if(pos==2){
            return chs[channel].dca3;
        }else if(pos==3){
            return chs[channel].dca4;
        }else if(pos==4){
            return chs[channel].dca5;
        }
        return chs[channel].dca6;
    }

    /**
     * Channels 26 and 27 hide the FX arcs (4-5). Every channel above 23, including those two,
     * hides the 48V and link buttons, and all other channels show everything.
     */
    public void setVisual(int channelPos){
        for(int i=0;i<arcLists.size();i++){
            if(channelPos==26||channelPos==27){
                if(i>3){
                    arcLists.get(i).setVisibility(View.INVISIBLE);
                }else{
                    arcLists.get(i).setVisibility(View.VISIBLE);
                }
            }else{
                arcLists.get(i).setVisibility(View.VISIBLE);
            }
        }
        if(channelPos>23){
            btn48.setVisibility(View.INVISIBLE);
            btnLink.setVisibility(View.INVISIBLE);
        }else{
            btn48.setVisibility(View.VISIBLE);
            btnLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repaints the DCA and toggle buttons on each resume, because chs may have changed while
        // the fragment was in the background.
        freshDcaBtns(StaticData.CH_POS);
        changeBtnStatus(StaticData.CH_POS);
    }

    public void changeBtnStatus(int pos){
        // Each button reads its own status field; only the value 1 lights it, and any other value
        // shows it off.
        btn48.setBackground(getActivity().getResources().getDrawable(chs[pos].v48==1?R.mipmap.big_btn_red:R.mipmap.big_btn_off));
        btnInvert.setBackground(getActivity().getResources().getDrawable(chs[pos].invert==1?R.mipmap.big_btn_ligth_blue2:R.mipmap.big_btn_off));
        btnLink.setBackground(getActivity().getResources().getDrawable(chs[pos].link==1?R.mipmap.big_btn_ligth_blue2:R.mipmap.big_btn_off));
        btnMain.setBackground(getActivity().getResources().getDrawable(chs[pos].assMain==1?R.mipmap.big_btn_ligth_blue:R.mipmap.big_btn_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopSelChEvent(PopSelChEvent event){
        // Only events from selector page 3 are handled.
        if(event.page!=3) return;
        if(StaticData.IS_CONNECT){
            // Connected, the channel change is requested with pos + 1 and the screen follows
            // through the receive events.
            tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.CHANNEL_PAGE, event.pos+1, 0, 0));
        }else{
            // Offline, only the index is stored and nothing is redrawn here. The byte cast wraps
            // any pos above 127; for example, 130 becomes -126.
            StaticData.CH_POS = (byte)event.pos;
        }
    }

    /**
     * Waits threadSleep on a pool thread, then queues the pan assign for the linked channel built
     * from curCh.
     */
    public void sendLinkPan(int curCh, final int linkCh){
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendAssignByPan(linkCh, curCh));
                }catch(Exception ex){
                    VDebug.println("进入发送sendAssign双命令异常");
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * True when any of the six DCA fields equals exactly 1. Example: dca3 = 1 gives true, while a
     * field holding 2 counts as unassigned.
     */
    public boolean checkDcaStatus(int pos){
        int dca1 = chs[pos].dca1==1?1:0;
        int dca2 = chs[pos].dca2==1?1:0;
        int dca3 = chs[pos].dca3==1?1:0;
        int dca4 = chs[pos].dca4==1?1:0;
        int dca5 = chs[pos].dca5==1?1:0;
        int dca6 = chs[pos].dca6==1?1:0;
        return (dca1|dca2|dca3|dca4|dca5|dca6)==0?false:true;
    }

    /**
     * Order matters here: the partner's assign command, built from the values just copied into
     * chs[linkPos], is queued before the link command for the current channel, with threadSleep
     * between them.
     */
    public void sendLinkCopy(final int linkPos, final int curCH){
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendAssign(linkPos));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendLink(curCH));
                }catch (Exception ex){
                    VDebug.println("进入发送sendLinkCopy双命令异常");
                    ex.printStackTrace();
                }
            }
        });
    }
}
