/*
 * Shows and edits a mixer's routing: a main panel of 29 channel assign buttons, and for each of
 * ten bus tabs a panel of 21 arcs that show each source channel's send level and pre/post state to
 * that bus. Channel data lives in the shared chs array, indexed 0-28, where 16-23 are the aux
 * buttons that have no arc; getDspRealIndex and getPCRealIndex convert between channel index and
 * arc index. A user action first changes chs or gb. When StaticData.IS_CONNECT is set it then
 * queues a command through tcpConn, and the received-data handlers (RecTransPageEvent,
 * RecAssignMainEvent, RecMixerEvent) redraw from the updated data; when offline it redraws the
 * views directly. selPos runs 0 for main and 1-10 for the buses, while gb.routChPosSel holds the
 * same tab plus one.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import com.obdemex.yingshenwen.t2208.event.ChangeRoutChSelEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecMixerEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.RoutAllPrePostEvent;
import com.obdemex.yingshenwen.t2208.event.RoutBtnEvent;
import com.obdemex.yingshenwen.t2208.event.RoutClickPrePostEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarIDWithAngle;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ArcConstraint;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutingFragment extends BaseFragment {
    /**
     * The order of ids fixes the arc indices: 0-15 are channels 1-16, 16 and 17 the stereo pairs,
     * 18 and 19 the FX returns, 20 USB. freshSelChangeArc and the index converters rely on this
     * order.
     */
    @BindViews({R.id.rout_arc_ch1,R.id.rout_arc_ch2,R.id.rout_arc_ch3,R.id.rout_arc_ch4,R.id.rout_arc_ch5,
    R.id.rout_arc_ch6,R.id.rout_arc_ch7,R.id.rout_arc_ch8,R.id.rout_arc_ch9,R.id.rout_arc_ch10,
    R.id.rout_arc_ch11,R.id.rout_arc_ch12,R.id.rout_arc_ch13,R.id.rout_arc_ch14,R.id.rout_arc_ch15,
    R.id.rout_arc_ch16,R.id.rout_arc_ch17_18,R.id.rout_arc_ch19_20,R.id.rout_arc_fx1,R.id.rout_arc_fx2,
            R.id.rout_arc_usb})
    List<ArcConstraint> arcLists;
    /**
     * Button index equals channel index into chs: 0-15 are channels, 16-23 aux 1-8, and 24-28 the
     * same five sources as arcs 16-20. freshAllBtnStatus and onRecAssignMainEvent assume 29
     * entries.
     */
    @BindViews({R.id.rout_ch1,R.id.rout_ch2,R.id.rout_ch3,R.id.rout_ch4,R.id.rout_ch5,
            R.id.rout_ch6,R.id.rout_ch7,R.id.rout_ch8,R.id.rout_ch9,R.id.rout_ch10,
            R.id.rout_ch11,R.id.rout_ch12,R.id.rout_ch13,R.id.rout_ch14,R.id.rout_ch15,
            R.id.rout_ch16,R.id.rout_aux1,R.id.rout_aux2,R.id.rout_aux3,R.id.rout_aux4,
            R.id.rout_aux5,R.id.rout_aux6,R.id.rout_aux7,R.id.rout_aux8,R.id.rout_ch17_18,
            R.id.rout_ch19_20,R.id.rout_fx1,R.id.rout_fx2,R.id.rout_usb})
    List<ChBtnConstraint> chBtns;
    /**
     * Entry 0 is the main panel and entry 1 the panel shared by every bus tab; changeCSVisual
     * shows one of them.
     */
    @BindViews({R.id.rout_cs_main,R.id.rout_cs_auxfx})
    List<ConstraintLayout> listCs;
    @BindView(R.id.rout_tv_sel2)
    TextView routTvSel;
    @BindView(R.id.rout_btn_sel1)
    Button btnSel;
    @BindView(R.id.rout_btn_prepost)
    Button routPrePost;
    @BindView(R.id.rout_voicebar)
    VoiceBar voiceBar;
    @BindView(R.id.rout_tv_top_param)
    TextView tvTopParam;
    /**
     * Tab currently shown: 0 is main, 1-10 a bus. gb.routChPosSel is kept beside it as selPos+1.
     */
    public int selPos=0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.routing_main,container,false);
        EventBus.getDefault().register(this);
        // Binding has to come before init, which reads the bound lists and views; the fragment is
        // already registered with EventBus by then.
        ButterKnife.bind(this,view);
        init();
        return view;
    }
    public void init(){
        setAllDef();
        freshAllBtnStatus();
    }
    public void setAllDef(){
        // Page 7 is the value onVoiceBarIDEvent filters on, so only this fragment's bar changes
        // are handled there.
        voiceBar.setPageIndex(7);
        for (int i=0;i<chBtns.size();i++){
           // Buttons get type 1 and arcs type 2; 2 is also the page value onRoutPostPreEvent
           // accepts. The label arrays must hold at least 29 and 21 entries.
           chBtns.get(i).setIndex(i,1);
            chBtns.get(i).setText(StaticData.SEL_All_TX[i]);
        }
        for (int i=0;i<arcLists.size();i++){
            arcLists.get(i).setIndex(i,2);
            arcLists.get(i).setTvTop(StaticData.SEL_ROUT_ARC_TV[i]);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRoutSelChEvent(ChangeRoutChSelEvent event){
        // event.index is the 0-based tab; the +1 form is what changeRoutPage and setPrePost take.
        gb.routChPosSel=event.index+1;
        selPos=event.index;
            if(StaticData.IS_CONNECT){

                // When connected, only the page request goes out, with the arc last clicked on
                // that tab; the redraw happens in onRecTransPageEvent, not here.
                tcpConn.notifySendThread(sc.changeRoutPage(gb.routChPosSel,gb.routArcClicks[event.index]));
            }else {
                // Offline the tab is redrawn from local data. The main tab (index 0) only swaps
                // the panel; a bus tab also refreshes the label, arc visibility, levels, pre/post
                // marks, bar and highlighted arc. Example: index 5 shows the Aux1 sends.
                changeCSVisual(selPos==0?0:1);
                if(event.index>0){
                    setSelItemTv(selPos);
                    setVisualArc(selPos);
                    freshSelChangeArc(selPos);
                    freshAllPrePost(selPos);
                    freshBar(selPos,gb.routArcClicks[selPos]);
                    freshClickArc(getDspRealIndex(gb.routArcClicks[selPos]));
                }
            }


    }
    /**
     * Tabs 9 and 10 are the FX1 and FX2 buses (see freshSelChangeArc), so arcs 18 and 19, the FX
     * returns, are hidden there; every other tab shows all 21 arcs.
     */
    public void setVisualArc(int pos){
        for (int i=0;i<arcLists.size();i++){
            if(pos<9){
                arcLists.get(i).setVisibility(View.VISIBLE);
            }else {
                if(i==18||i==19){
                    arcLists.get(i).setVisibility(View.INVISIBLE);
                }else {
                    arcLists.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }
     @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarIDWithAngle event){
        // Only bar changes from page 7 are handled. event.index is the tab (1-10, same map as
        // freshSelChangeArc) and event.btnIndex the channel index; the new ID becomes that
        // channel's send level to the tab's bus.
        if(event.page==7){
            if(event.index==1){
               chs[event.btnIndex].mixAux5=event.ID;
            }else if(event.index==2){
                chs[event.btnIndex].mixAux6=event.ID;
            }else if(event.index==3){
                chs[event.btnIndex].mixAux7=event.ID;
            }else if(event.index==4){
                chs[event.btnIndex].mixAux8=event.ID;
            }else if(event.index==5){
                chs[event.btnIndex].mixAux1=event.ID;
            }else if(event.index==6){
                chs[event.btnIndex].mixAux2=event.ID;
            }else if(event.index==7){
                chs[event.btnIndex].mixAux3=event.ID;
            }else if(event.index==8){
                chs[event.btnIndex].mixAux4=event.ID;
            }else if(event.index==9){
                chs[event.btnIndex].mixFX1=event.ID;
            }else if(event.index==10){
                chs[event.btnIndex].mixFX2=event.ID;
            }
            // Tabs 1-4 (Aux5-Aux8) go out with sendAssign and tabs 5-10 with sendRout;
            // onRoutPostPreEvent splits by tab the same way.
            if(StaticData.IS_CONNECT){
                if(event.index<=4){
                    tcpConn.notifySendThread(sc.sendAssign(event.btnIndex));
                }else {
                    tcpConn.notifySendThread(sc.sendRout(event.btnIndex));
                }

            }else {
                // Offline only the changed arc is redrawn.
                freshChangeOneArc(event.index,event.btnIndex);
            }

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoutBtnEvent(RoutBtnEvent event){
        // Toggles assign-to-main between 0 and 1. When connected the button is not changed here;
        // onRecAssignMainEvent redraws it from chs.
        chs[event.index].assMain=chs[event.index].assMain==0?1:0;
        if(StaticData.IS_CONNECT){
            tcpConn.notifySendThread(sc.sendAssign(event.index));
        }else {
            chBtns.get(event.index).changeStatus(chs[event.index].assMain==1?true:false);
        }

    }
    @OnClick({R.id.rout_btn_sel1,R.id.rout_btn_sel2,R.id.rout_btn_prepost})
    public void onClickView(View view){
        if(view.getId()==R.id.rout_btn_sel1||view.getId()==R.id.rout_btn_sel2){
            // Both select buttons ask for the channel picker with the value 3.
            EventBus.getDefault().post(new OpenSelChEvent(3));
        }else if(view.getId()==R.id.rout_btn_prepost){
            // The per-tab flag flips between 0 and 1; 1 shows ALL PRE in setBtnPrePostStatus.
            gb.routPrePostFlag[selPos]=gb.routPrePostFlag[selPos]==0?1:0;

                if(StaticData.IS_CONNECT){

                    tcpConn.notifySendThread(sc.sendRoutAllPrePost(selPos,gb.routPrePostFlag[selPos]));
                }else {
                    setBtnPrePostStatus(gb.routPrePostFlag[selPos]);
                }

        }
    }
    /**
     * pos 0 shows the main panel and pos 1 the bus panel; any other value hides both.
     */
    public void changeCSVisual(int pos){
        for (int i=0;i<listCs.size();i++){
            listCs.get(i).setVisibility(pos==i?View.VISIBLE:View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoutPostPreEvent(RoutClickPrePostEvent event){
        // Events arriving while the fragment is not added are ignored.
        if(isAdded()){

            if(event.page!=2){
                return;
            }
            // event.index is an arc index, so it is mapped with getPCRealIndex before touching
            // chs; for example arc 18 is channel 26.
            int pos=event.index;
            setPrePost(gb.routChPosSel,getPCRealIndex(pos));
            if(StaticData.IS_CONNECT){
                // routChPosSel 6-11 are tabs 5-10 (Aux1-4, FX1-2) and go out with sendRout; 2-5
                // (Aux5-8) use sendAssign, matching onVoiceBarIDEvent.
                if(gb.routChPosSel>=6){
                    tcpConn.notifySendThread(sc.sendRout(getPCRealIndex(pos)));
                }else {
                    tcpConn.notifySendThread(sc.sendAssign(getPCRealIndex(pos)));
                }

            }else {
                // false because pos is an arc index here.
                freshPrePost(selPos,pos,false);
            }

        }

    }

    @OnClick({R.id.rout_arc_ch1,R.id.rout_arc_ch2,R.id.rout_arc_ch3,R.id.rout_arc_ch4,R.id.rout_arc_ch5,
            R.id.rout_arc_ch6,R.id.rout_arc_ch7,R.id.rout_arc_ch8,R.id.rout_arc_ch9,R.id.rout_arc_ch10,
            R.id.rout_arc_ch11,R.id.rout_arc_ch12,R.id.rout_arc_ch13,R.id.rout_arc_ch14,R.id.rout_arc_ch15,
            R.id.rout_arc_ch16,R.id.rout_arc_ch17_18,R.id.rout_arc_ch19_20,R.id.rout_arc_fx1,R.id.rout_arc_fx2,
            R.id.rout_arc_usb})
    public void onClickArcCs(View view){
        // Each arc's tag holds a channel index as a decimal string, which is why it passes through
        // getDspRealIndex before being used on arcs; tag "24" names arc 16. A tag that is not a
        // numeric String throws here.
        int value=Integer.parseInt((String)view.getTag());
        // Stored per tab, so switching back to a tab restores its highlighted arc and bar.
        gb.routArcClicks[selPos]=value;
        if(StaticData.IS_CONNECT){
            tcpConn.notifySendThread(sc.changeRoutPage(gb.routChPosSel,value));
        }else {
            tvTopParam.setText(StaticData.SEL_ROUT_ARC_TV[getDspRealIndex(value)]);
            freshClickArc(getDspRealIndex(value));
            freshBar(selPos,value);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event){
        // datas[9] carries a 1-based channel number. The 29-button bound guards the chBtns lookup;
        // only channels with an arc (0-15 and 24-28) refresh the bus view.
        int pos=event.datas[9]-1;
        if(pos<29){
            chBtns.get(pos).changeStatus(chs[pos].assMain==1?true:false);
        }

        // Arcs are refreshed only while a bus tab is showing; event.flag is taken as the current
        // ALL PRE/POST state for the button.
        if(selPos>0 && (pos<16 || pos>23) && pos<29){
            freshChangeOneArc(selPos,pos);
            freshBar(selPos,pos);
            freshPrePost(selPos,pos,true);
            setBtnPrePostStatus(event.flag);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecTransPageEvent(RecTransPageEvent event){
        // Only page 8 belongs to this fragment. datas[11] is the 1-based tab and datas[12] the
        // channel index of the arc last clicked on it; tab 1 (selPos 0) only swaps the panel and
        // label.
        if(event.index!=8){
            return;
        }
        gb.routChPosSel=event.datas[11];
        selPos=event.datas[11]-1;
        VDebug.println("selPos===="+selPos);
        changeCSVisual(selPos==0?0:1);
        setSelItemTv(selPos);
        if(selPos>0){
            setVisualArc(selPos);
            gb.routArcClicks[selPos]=event.datas[12];
            freshSelChangeArc(selPos);
            freshClickArc(getDspRealIndex(event.datas[12]));
            // Also highlights the partner arc when either channel of the pair is linked. This has
            // to follow freshClickArc, which clears every other highlight. Example: datas[12]=3
            // gives arc 3 and partner 2; arc 20 gives partner 21, which is past the list and
            // skipped.
            int pos=getDspRealIndex(event.datas[12]);
            int linkIndex=getLinkPos(getDspRealIndex(event.datas[12]));
            if(linkIndex<arcLists.size()&&(chs[getPCRealIndex(pos)].link==1||chs[getPCRealIndex(linkIndex)].link==1)){
                arcLists.get(linkIndex).setBg(true);
            }
            freshBar(selPos,gb.routArcClicks[selPos]);
            freshAllPrePost(selPos);

            setBtnPrePostStatus(gb.routPrePostFlag[selPos]);
        }

    }

    public void setSelItemTv(int pos){
        routTvSel.setText(StaticData.ROUT_SEL_TAB[pos]);
    }
    /**
     * Tab map shared by every per-tab method here: 1-4 are Aux5-Aux8, 5-8 Aux1-Aux4, 9 FX1, 10
     * FX2. Levels are gathered first; then arcs 0-15 take channels 0-15 and arcs 16-20 take
     * channels 24-28, while channels 16-23 have no arc. Any other pos leaves every value at 0.
     */
    public void freshSelChangeArc(int pos){
        int[] items=new int[29];
        for (int i=0;i<items.length;i++){
            if(pos==1){
                items[i]=chs[i].mixAux5;
            }else if(pos==2){
                items[i]=chs[i].mixAux6;
            }else if(pos==3){
                items[i]=chs[i].mixAux7;
            }else if(pos==4){
                items[i]=chs[i].mixAux8;
            }else if(pos==5){
                items[i]=chs[i].mixAux1;
            }else if(pos==6){
                items[i]=chs[i].mixAux2;
            }else if(pos==7){
                items[i]=chs[i].mixAux3;
            }else if(pos==8){
                items[i]=chs[i].mixAux4;
            }else if(pos==9){
                items[i]=chs[i].mixFX1;
            }else if(pos==10){
                items[i]=chs[i].mixFX2;
            }
        }
        for (int i=0;i<16;i++){
            arcLists.get(i).freshDatas(getAngleID(items[i]),getGainText(items[i]));
        }
        arcLists.get(16).freshDatas(getAngleID(items[24]),getGainText(items[24]));
        arcLists.get(17).freshDatas(getAngleID(items[25]),getGainText(items[25]));
        arcLists.get(18).freshDatas(getAngleID(items[26]),getGainText(items[26]));
        arcLists.get(19).freshDatas(getAngleID(items[27]),getGainText(items[27]));
        arcLists.get(20).freshDatas(getAngleID(items[28]),getGainText(items[28]));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMixerEvent(RecMixerEvent event){
        // Aux channels 16-23 have no arc, so their updates are dropped. With selPos 0 the three
        // refreshers match no tab and do nothing, and only the pre/post button is set.
        int pos=event.datas[9]-1;
        if(pos>=16 && pos<=23){
            return;
        }
        freshChangeOneArc(selPos,pos);
        freshBar(selPos,pos);
        freshPrePost(selPos,pos,true);
        setBtnPrePostStatus(event.flag);
    }
    /**
     * pos is a channel index and the arc is found with getDspRealIndex; for example channel 25
     * draws arc 17.
     */
    public void freshChangeOneArc(int itemPos,int pos){
        if(itemPos==1){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux5),getGainText(chs[pos].mixAux5));
        }else if(itemPos==2){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux6),getGainText(chs[pos].mixAux6));
        }else if(itemPos==3){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux7),getGainText(chs[pos].mixAux7));
        }else if(itemPos==4){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux8),getGainText(chs[pos].mixAux8));
        }else if(itemPos==5){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux1),getGainText(chs[pos].mixAux1));
        }else if(itemPos==6){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux2),getGainText(chs[pos].mixAux2));
        }else if(itemPos==7){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux3),getGainText(chs[pos].mixAux3));
        }else if(itemPos==8){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixAux4),getGainText(chs[pos].mixAux4));
        }else if(itemPos==9){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixFX1),getGainText(chs[pos].mixFX1));
        }else if(itemPos==10){
            arcLists.get(getDspRealIndex(pos)).freshDatas(getAngleID(chs[pos].mixFX2),getGainText(chs[pos].mixFX2));
        }
    }

    /**
     * Resets the bar with the last ChGain index as its maximum and the channel's send level for
     * this tab, also handing over the tab and channel indices.
     */
    public void freshBar(int itemPos,int pos){
        if(itemPos==1){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux5,itemPos,pos);
        }else if(itemPos==2){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux6,itemPos,pos);
        }else if(itemPos==3){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux7,itemPos,pos);
        }else if(itemPos==4){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux8,itemPos,pos);
        }else if(itemPos==5){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux1,itemPos,pos);
        }else if(itemPos==6){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux2,itemPos,pos);
        }else if(itemPos==7){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux3,itemPos,pos);
        }else if(itemPos==8){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixAux4,itemPos,pos);
        }else if(itemPos==9){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixFX1,itemPos,pos);
        }else if(itemPos==10){
            voiceBar.reSet(StaticData.ChGain.length-1,chs[pos].mixFX2,itemPos,pos);
        }
    }
    /**
     * 设置Pre Post状态
     * @param itemPos 当前点击所在的位置
     * @param pos 通道
     * @param isPCRealPos 是否PC传送过来的位置
     */
    public void freshPrePost(int itemPos,int pos,boolean isPCRealPos){
        // Each branch converts only the side it needs. With isPCRealPos true, pos 25 gives arc 17
        // and channel 25; with false, pos 17 gives arc 17 and channel 25. A stored 1 is passed to
        // changeType as true.
        if(itemPos==1){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux5PrePost==1?true:false);
        }else if(itemPos==2){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux6PrePost==1?true:false);
        }else if(itemPos==3){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux7PrePost==1?true:false);
        }else if(itemPos==4){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux8PrePost==1?true:false);
        }else if(itemPos==5){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux1PrePost==1?true:false);
        }else if(itemPos==6){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux2PrePost==1?true:false);
        }else if(itemPos==7){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux3PrePost==1?true:false);
        }else if(itemPos==8){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixAux4PrePost==1?true:false);
        }else if(itemPos==9){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixFX1PrePost==1?true:false);
        }else if(itemPos==10){
            arcLists.get(isPCRealPos?getDspRealIndex(pos):pos).changeType(chs[isPCRealPos?pos:getPCRealIndex(pos)].mixFX2PrePost==1?true:false);
        }
    }
    /**
     * Walks all 21 arcs, each reading its channel getPCRealIndex(i), so arcs 16-20 read channels
     * 24-28.
     */
    public void freshAllPrePost(int itemPos){
        for (int i=0;i<arcLists.size();i++){
            if(itemPos==1){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux5PrePost==1?true:false);
            }else if(itemPos==2){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux6PrePost==1?true:false);
            }else if(itemPos==3){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux7PrePost==1?true:false);
            }else if(itemPos==4){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux8PrePost==1?true:false);
            }else if(itemPos==5){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux1PrePost==1?true:false);
            }else if(itemPos==6){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux2PrePost==1?true:false);
            }else if(itemPos==7){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux3PrePost==1?true:false);
            }else if(itemPos==8){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixAux4PrePost==1?true:false);
            }else if(itemPos==9){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixFX1PrePost==1?true:false);
            }else if(itemPos==10){
                arcLists.get(i).changeType(chs[getPCRealIndex(i)].mixFX2PrePost==1?true:false);
            }
        }
    }

    /**
     * 改变arc的状态
     * @param pos 哪一个大类型
     * @param channelPos 哪一个分类型
     */
    public void setPrePost(int pos,int channelPos){
        // pos is the 1-based gb.routChPosSel, one above the tab numbers used elsewhere, so 2 is
        // Aux5 and 11 is FX2; 1 (main) changes nothing. Each call flips the flag between 0 and 1.
        if(pos==2){
            chs[channelPos].mixAux5PrePost=chs[channelPos].mixAux5PrePost==0?1:0;
        }else if(pos==3){
            chs[channelPos].mixAux6PrePost=chs[channelPos].mixAux6PrePost==0?1:0;
        }else if(pos==4){
            chs[channelPos].mixAux7PrePost=chs[channelPos].mixAux7PrePost==0?1:0;
        }else if(pos==5){
            chs[channelPos].mixAux8PrePost=chs[channelPos].mixAux8PrePost==0?1:0;
        }else if(pos==6){
            chs[channelPos].mixAux1PrePost=chs[channelPos].mixAux1PrePost==0?1:0;
        }else if(pos==7){
            chs[channelPos].mixAux2PrePost=chs[channelPos].mixAux2PrePost==0?1:0;
        }else if(pos==8){
            chs[channelPos].mixAux3PrePost=chs[channelPos].mixAux3PrePost==0?1:0;
        }else if(pos==9){
            chs[channelPos].mixAux4PrePost=chs[channelPos].mixAux4PrePost==0?1:0;
        }else if(pos==10){
            chs[channelPos].mixFX1PrePost=chs[channelPos].mixFX1PrePost==0?1:0;
        }else if(pos==11){
            chs[channelPos].mixFX2PrePost=chs[channelPos].mixFX2PrePost==0?1:0;
        }

    }


    /**
     * 点击改变背景状态
     */
    public void freshClickArc(int pos){
    // Only the arc at pos is highlighted and all others are cleared; a pos outside 0-20 clears
    // them all.
    if(isAdded()){
        for (int i=0;i<arcLists.size();i++){
            arcLists.get(i).setBg(i==pos?true:false);
        }
    }
    }

    public String getGainTv(int v){
        // 0 shows as OFF; any other value indexes ChGain and must lie within it.
        return v==0?"OFF":StaticData.ChGain[v]+"dB";
    }
    public int getAngleID(int v){
        // Integer scaling of a level to an angle: v=81 gives 300, v=27 gives 100, v=40 gives 148
        // (12000/81 truncated).
        return (v*300)/81;
    }
    public void freshAllBtnStatus(){
        // The fixed count of 29 matches chBtns and the channel entries read from chs.
        for (int i=0;i<29;i++){
            chBtns.get(i).changeStatus(chs[i].assMain==1?true:false);
        }
    }
    public void setBtnPrePostStatus(int flag){
        VDebug.println("flag===="+flag);
        // Flag 1 shows the off background with ALL PRE; any other value shows the light blue
        // background with ALL POST.
        routPrePost.setBackground(getResources().getDrawable(flag==1?R.mipmap.big_btn_off:R.mipmap.big_btn_ligth_blue));
        routPrePost.setText(flag==1?"ALL PRE":"ALL POST");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recRoutAllPrePostEvent(RoutAllPrePostEvent event){
        // Only redraws the button from the stored flag for the given tab; the flag itself is not
        // changed here.
        setBtnPrePostStatus(gb.routPrePostFlag[event.pos]);
    }

    /**
     * 从实际列表位置算出他的link连接位置
     */
    @Override
    public int getLinkPos(int pos){
        // Pairs neighbours: an even pos returns pos+1 and an odd pos returns pos-1. Examples: 0
        // gives 1, 1 gives 0, 16 gives 17. Callers must check bounds, since 20 returns 21.
        int value=pos+1;
        if(value%2==1){
            return value;
        }else {
            return pos-1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, the assign buttons are redrawn from chs, which
        // may have changed while it was hidden.
        if(!hidden){
            freshAllBtnStatus();
        }
    }

    public void SwitchBtnPrePost(int pos,int channelPos){}

    /**
     * 从真实位置算出显示位置
     */
    public int getDspRealIndex(int pos){
        // Maps a channel index to an arc index: below 16 it is unchanged and above 16 it drops by
        // 8, so 24-28 become arcs 16-20; 16 itself is returned as 16.
        if(pos<16){
            return pos;
        }else if(pos>16){
            return pos-8;
        }
        return pos;
    }

    public int getPCRealIndex(int pos){
        // Maps an arc index to a channel index, the inverse for arcs: 0-15 are unchanged and 16-20
        // become 24-28 by adding 8.
        if(pos<16){
            return pos;
        }else if(pos>=16){
            return pos+8;
        }
        return pos;
    }
}
