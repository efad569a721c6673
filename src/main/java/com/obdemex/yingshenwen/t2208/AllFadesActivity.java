/*
 * Shows the 29 small faders of fadersList, six DCA buttons, a left bar (mainBar) and a separate
 * bar fixed to channel index 29 (aloneMainBar), all drawn from the Channel array held by
 * GlobalDatas. Input arrives as ButterKnife clicks and as EventBus events that the bars post. When
 * StaticData.IS_CONNECT is true, most changes are encoded by SendCommand and queued on TcpConn,
 * and the views are redrawn later by the Rec* event handlers. Offline, the handlers update the
 * views directly. The state shared with other screens is gb.activeDcaFlag, gb.groupBtnPos and
 * StaticData.CH_POS; it decides whether mainBar shows a channel or a DCA group. While gb.Lock is
 * 1, every touch is swallowed.
 */
package com.obdemex.yingshenwen.t2208;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChDragChangeBgEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;
import com.obdemex.yingshenwen.t2208.event.ChangeChBotEvent;
import com.obdemex.yingshenwen.t2208.event.ChangeChNameEvent;
import com.obdemex.yingshenwen.t2208.event.ChannelBarEvent;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.DCASetEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenActEvent;
import com.obdemex.yingshenwen.t2208.event.OpenShowChangeDialog;
import com.obdemex.yingshenwen.t2208.event.RecActiveGroupEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecOpenMainActivityEvent;
import com.obdemex.yingshenwen.t2208.event.RecSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.fragment.ShowKeyBordFragment;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;
import com.obdemex.yingshenwen.t2208.view.MainBarConstraint;
import com.obdemex.yingshenwen.t2208.view.SmallFaderConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFadesActivity extends BaseActivity {

    /**
     * Shared singleton, assigned in init. It holds the channel array, the per-group DCA gain, mute
     * and solo fields, the active-group flags and the lock flag that dispatchTouchEvent reads.
     */
    GlobalDatas gb;

    /**
     * The six DCA buttons in group order, so list index i is DCA group i everywhere below
     * (groupBtnPos, activeDcaFlag, the dcaN fields of Channel).
     */
    @BindViews({R.id.small_fade_dca1,R.id.small_fade_dca2,R.id.small_fade_dca3,R.id.small_fade_dca4,
            R.id.small_fade_dca5,R.id.small_fade_dca6})
     List<Button> dcaBtnList;

    /**
     * The order of these ids fixes the mapping: list index i is also the index into chs,
     * StaticData.SEL_All_TX, StaticData.METERS and changeGainStatus. There are 29 entries (0 to
     * 28), and several loops below hard-code 29 to match. Index 29 has no small fader; it is shown
     * only on aloneMainBar.
     */
    @BindViews({R.id.small_fade_ch1,R.id.small_fade_ch2,R.id.small_fade_ch3,R.id.small_fade_ch4,R.id.small_fade_ch5,R.id.small_fade_ch6,
            R.id.small_fade_ch7,R.id.small_fade_ch8,R.id.small_fade_ch9,R.id.small_fade_ch10,R.id.small_fade_ch11,R.id.small_fade_ch12,
            R.id.small_fade_ch13,R.id.small_fade_ch14,R.id.small_fade_ch15,R.id.small_fade_ch16,
            R.id.small_fade_aux1,R.id.small_fade_aux2,R.id.small_fade_aux3,R.id.small_fade_aux4,R.id.small_fade_aux5,R.id.small_fade_aux6,R.id.small_fade_aux7,R.id.small_fade_aux8,
            R.id.small_fade_ch1718,R.id.small_fade_ch1920,R.id.small_fade_fx1,R.id.small_fade_fx2,R.id.small_fade_usb})
     List<SmallFaderConstraint> fadersList;

    /**
     * Shows either the selected channel (setIndex with 4) or a DCA group (setIndex with 6). The
     * event handlers branch on the same values 4, 5 and 6 in their style field.
     */
    @BindView(R.id.small_fade_mainbar)
    ChbarConstraint mainBar;
    /**
     * Always bound to channel index 29, with the second setIndex argument 5.
     */
    @BindView(R.id.small_alone_mainbar)
    MainBarConstraint aloneMainBar;

    @BindView(R.id.btnLFader)
    Button btnLFader;

    @BindView(R.id.af_btnDCA)
    Button btnDcaEnter;

    @BindView(R.id.all_fader_btnConn)
    Button btnConn;

    /**
     * notifySendThread takes the bytes built by SendCommand; each call here only queues a command.
     */
    TcpConn tcpConn;
    SendCommand sc;

    private int sreenWidth;

    /**
     * The DCA button pressed last. onClickDca compares against it to tell a second press of the
     * same button (a toggle) from a switch to another group. It starts at 0.
     */
    public int preDcaPos;
    /**
     * A single instance is reused; isAdded() guards against showing it twice, and
     * onChangeChNameEvent uses the same check to accept only names typed here.
     */
    private ShowKeyBordFragment keyBordF;

    /**
     * Filled from gb.getChs() in init; indexes 0 to 29 are read in this class.
     */
    Channel[] chs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allfade_main);
        VDebug.println("oncreate AllFadesActivity");
        // Binding has to come before init, which dereferences mainBar, aloneMainBar and fadersList
        // right away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch event, so no view receives it. The toast is raised
        // for each dispatched event (down, move and up alike), not once per gesture.
        if(gb.Lock == 1){
           ToastUtil.showToast(this,"The device is locked !");
           return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fetches the singletons, then sets up both bars and every small fader from the current chs
     * state. aloneMainBar gets index 29, meter type 1 and blocks 0 and 3 flagged true, the same
     * block pattern setBarBlockVisual uses for position 29.
     */
    public void init(){
         tcpConn = TcpConn.getInstance();
         gb = GlobalDatas.getInstance();
         sc = SendCommand.getInstance();
         chs = gb.getChs();
         keyBordF = new ShowKeyBordFragment();
         mainBar.setIndex(StaticData.CH_POS,4);
         mainBar.setChNum(StaticData.CH_POS);
         mainBar.setBotTv(StaticData.SEL_BOT_TX[StaticData.CH_POS]);
         aloneMainBar.setIndex(29,5);
         aloneMainBar.setChNum(29);
         aloneMainBar.setInVisualBlock(true,0);
         aloneMainBar.setInVisualBlock(false,1);
         aloneMainBar.setInVisualBlock(false,2);
         aloneMainBar.setInVisualBlock(true,3);
         aloneMainBar.setMeterType(1);
         aloneMainBar.setBotTv(StaticData.SEL_BOT_TX[29]);
         VDebug.println("StaticData.SEL_BOT_TX[29]=="+StaticData.SEL_BOT_TX[29]);
        // The loop reads chs[i], StaticData.SEL_All_TX[i] and the fader at i, so chs and that
        // table need at least as many entries as fadersList (29).
        if(fadersList.size()>0){
            for(int i =0 ; i < fadersList.size();i++){
                fadersList.get(i).setMove(false);
                fadersList.get(i).setBotTv(StaticData.SEL_All_TX[i]);
                fadersList.get(i).setIndex(i);
                fadersList.get(i).freshChbar(chs[i].gain);
                fadersList.get(i).setGainTv(transGain(chs[i].gain));
                fadersList.get(i).setMuteFlag(chs[i].mute);
                fadersList.get(i).setSoloFlag(chs[i].solo);
            }
        }
    }

    //单个小推子更新
    public void freshSmallGain(int pos, String gainStr){
        // The bar position comes from chs[pos].gain, but the text comes from the caller. Every
        // caller here passes transGain of that same gain, which keeps the two in step.
        fadersList.get(pos).freshChbar(chs[pos].gain);
        fadersList.get(pos).setGainTv(gainStr);
    }

    /**
     * A gain index of 0 shows "OFF". Any other value is used as an index into StaticData.ChGain
     * and shown with "dB" appended, so val must lie within that table.
     */
    public String transGain(int val){
        return val==0?"OFF":StaticData.ChGain[val]+"dB";
    }

    /**
     * ActFlag is set to 1 or 2 before anything else. When connected, the screen is not changed
     * here: only a page-change command is queued, and screens are opened later by recOpenActEvent
     * or onRecOpenMainActivityEvent. Offline, the target activity is started directly.
     */
    @OnClick({R.id.btnLFader,R.id.af_btnDCA})
    public void onClickBtn(View v){
        if(v.getId() == R.id.btnLFader){// 第一组推子
            StaticData.ActFlag = 1;
            if(StaticData.IS_CONNECT){
                // CH_POS is 0-based here, while the numbering sent to the device starts at 1,
                // matching the "- 1" applied to incoming datas[9] further down.
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.LONG_FADER_PAGE,StaticData.CH_POS+1,0,0));
            }else {
                Intent it = new Intent(this,MainActivity.class);
                startActivity(it);
            }
        }else if(v.getId() == R.id.af_btnDCA){ // dca设置界面
            StaticData.ActFlag = 2;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.DCA_GROUP_PAGE,0,0,0));
            }else {
                Intent it = new Intent(this,DCASmallFaderActivity.class);
                startActivity(it);
            }
        }
    }

    /**
     * Maps the pressed button to gb.groupBtnPos 0 to 5, then applies toggle-or-switch logic.
     * Example: with preDcaPos 0, pressing DCA3 sets flag[0]=0, flag[2]=1 and preDcaPos=2. Pressing
     * DCA3 again flips flag[2] back to 0. Because preDcaPos starts at 0, the very first press of
     * DCA1 is treated as a toggle.
     */
    @OnClick({R.id.small_fade_dca1,R.id.small_fade_dca2,R.id.small_fade_dca3,R.id.small_fade_dca4,R.id.small_fade_dca5,R.id.small_fade_dca6})
    public void onClickDca(View v){
        if(v.getId() == R.id.small_fade_dca1){
            gb.groupBtnPos = 0;
        }else if(v.getId() == R.id.small_fade_dca2){
            gb.groupBtnPos = 1;
        }else if(v.getId() == R.id.small_fade_dca3){
            gb.groupBtnPos = 2;
        }else if(v.getId() == R.id.small_fade_dca4){
            gb.groupBtnPos = 3;
        }else if(v.getId() == R.id.small_fade_dca5){
            gb.groupBtnPos = 4;
        }else if(v.getId() == R.id.small_fade_dca6){
            gb.groupBtnPos = 5;
        }

        if(preDcaPos == gb.groupBtnPos){
            gb.activeDcaFlag[preDcaPos] = (gb.activeDcaFlag[preDcaPos]==0)?1:0;
        }else {
            gb.activeDcaFlag[preDcaPos] = 0;
            gb.activeDcaFlag[gb.groupBtnPos] = 1;
            preDcaPos = gb.groupBtnPos;
        }

        // Only activation switches mainBar into DCA mode (style 6). On deactivation the bar is
        // left as is; the channel view is restored by onRecActiveGroupEvent or onResume.
        if(gb.activeDcaFlag[gb.groupBtnPos]==1){
            mainBar.setIndex(gb.groupBtnPos,6);
            mainBar.setChNum(gb.groupBtnPos);
        }

        // Offline, only the flags change; no button background is repainted here.
        if(StaticData.IS_CONNECT){
            // A group counts as defined when at least one of the 29 channels has a nonzero
            // membership value for it. For an undefined group the flag is forced to 0 and that
            // inactive state is still sent.
            if(getDcaSetFlag(gb.groupBtnPos)){
                tcpConn.notifySendThread(sc.sendActiveGroup(gb.groupBtnPos,gb.activeDcaFlag[gb.groupBtnPos]));
            }else {
                ToastUtil.showToast(this,"This DCA group is not defined");
                gb.activeDcaFlag[gb.groupBtnPos] = 0;
                tcpConn.notifySendThread(sc.sendActiveGroup(gb.groupBtnPos,gb.activeDcaFlag[gb.groupBtnPos]));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarEvent(ChannelBarEvent ev){
        if(ev.style == 4){ //4 5 6
            if(ev.type == 0){ // mute
                chs[ev.index].mute = (chs[ev.index].mute==0)?1:0;
                //link action
                if(chs[ev.index].link == 1 || chs[getLinkPos(ev.index)].link == 1){
                    chs[getLinkPos(ev.index)].mute = chs[ev.index].mute;
                }
                if(StaticData.IS_CONNECT){
                   // sendGain takes no index, so the command is built by SendCommand from state it
                   // reads itself, after chs has already been updated above.
                   tcpConn.notifySendThread(sc.sendGain());
                }else {
                   mainBar.setMuteBg(chs[ev.index].mute==1?true:false);
                }
            }else {
                chs[ev.index].solo = (chs[ev.index].solo==0)?1:0;
                //link action
                if(chs[ev.index].link == 1 || chs[getLinkPos(ev.index)].link == 1){
                    chs[getLinkPos(ev.index)].solo = chs[ev.index].solo;
                }
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendSolo());
                }else {
                    mainBar.setSoloBg(chs[ev.index].solo==1?true:false);
                }
            }
        }else if(ev.style == 5){
            if(ev.type == 0){
                chs[ev.index].mute = (chs[ev.index].mute==0)?1:0;
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendGain());
                }else {
                    aloneMainBar.setMuteBg(chs[ev.index].mute==1?true:false);
                    freshMainBar(StaticData.CH_POS);
                }
            }
        }else if(ev.style == 6){
            // DCA presses act on gb.groupBtnPos, not on ev.index. Mute sends sendDca with command
            // value 42, the group's 29 membership values and its current name. Solo sends
            // sendActiveGroupGain with 2. Offline, nothing is repainted.
            if(ev.type == 0){
                setDcaMute(gb.groupBtnPos);
                if(StaticData.IS_CONNECT){
                    int[] dcas = getSendDCADatas(gb.groupBtnPos,false);
                    tcpConn.notifySendThread(sc.sendDca(42,gb.groupBtnPos,dcas,StaticData.DCA_GROUP_CHANGE[gb.groupBtnPos]));
                }
            }else {
                setDcaSolo(gb.groupBtnPos);
                if(StaticData.IS_CONNECT){
                   tcpConn.notifySendThread(sc.sendActiveGroupGain(2,gb.groupBtnPos));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarIDEvent(ChGainIDEvent ev){
        if(ev.style == 4){
            chs[ev.index].gain = ev.ID;
            if(chs[ev.index].link ==1) chs[getLinkPos(ev.index)].gain = chs[ev.index].gain;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendGain());
            }else {
                mainBar.setGainTv(transGain(ev.ID));
                freshSmallGain(ev.index,transGain(ev.ID));
            }
        }else if(ev.style == 5){
            chs[ev.index].gain = ev.ID;
            if(StaticData.IS_CONNECT){
               tcpConn.notifySendThread(sc.sendGain());
            }else {
                aloneMainBar.setGainTv(transGain(ev.ID));
                freshMainBar(StaticData.CH_POS);
            }
        }else if(ev.style == 6){
            // Stores the gain in the matching gb.dcaNGain field. Indices outside 0 to 5 are
            // ignored by setDcaGain.
            setDcaGain(ev.index,ev.ID);
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendDca(42,ev.index,getSendDCADatas(ev.index,false),StaticData.DCA_GROUP_CHANGE[ev.index]));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChDragChangeBgEvent(ChDragChangeBgEvent ev){
        if(ev.style == 4){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.ALL_FADER_PAGE,StaticData.CH_POS+1,0,0));
            }else {
                for(int i =0 ; i < fadersList.size();i++){
                    fadersList.get(i).setClick(i == 0?true:false);
                }
                mainBar.setClickBar(true);
                aloneMainBar.setClickBar(false);
                mainBar.setEnableSolo(true);
                freshMainBar(StaticData.CH_POS);
            }
        }else if(ev.style == 5){
            // The byte cast holds fader positions 0 to 29 without loss. CH_POS is set before the
            // connected or offline split, so both paths use the dragged position.
            StaticData.CH_POS = (byte) ev.dragPos;
            if(StaticData.IS_CONNECT){
                // Dragging the 29 bar leaves DCA mode for the current group before the page change
                // is requested.
                gb.activeDcaFlag[gb.groupBtnPos] = 0;
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.ALL_FADER_PAGE,StaticData.CH_POS+1,0,0));
            }else {
                for(int i =0 ; i < fadersList.size();i++){
                    fadersList.get(i).setClick(false);
                }
                mainBar.setClickBar(false);
                mainBar.setEnableSolo(false);
                aloneMainBar.setClickBar(true);
                freshMainBar(StaticData.CH_POS);
            }
         }
    }

    /**
     * dca设置完成后，刷新改变
     * */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDcaSetEvent(DCASetEvent ev){
        // Paints the button at ev.pos green and every other button off, whatever activeDcaFlag
        // holds.
        setDcaBtnStatus(ev.pos);
    }

    public void setDcaBtnStatus(int pos){
        for(int i = 0 ;i < dcaBtnList.size();i++){
            dcaBtnList.get(i).setBackground(getResources().getDrawable(i==pos?R.mipmap.big_btn_green:R.mipmap.big_btn_off));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VDebug.println("AllFadesActivity destroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The current group is deactivated when leaving, so onResume and other screens that test
        // this flag start in channel mode.
        gb.activeDcaFlag[gb.groupBtnPos] = 0;
        VDebug.println("AllFadesActivity onPause");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecOpenMainActivityEvent(RecOpenMainActivityEvent ev){
        Intent it = new Intent(this,MainActivity.class);
        startActivity(it);
    }

    @OnClick({R.id.small_fade_ch1,R.id.small_fade_ch2,R.id.small_fade_ch3,R.id.small_fade_ch4,R.id.small_fade_ch5,R.id.small_fade_ch6,
        R.id.small_fade_ch7,R.id.small_fade_ch8,R.id.small_fade_ch9,R.id.small_fade_ch10,R.id.small_fade_ch11,R.id.small_fade_ch12,R.id.small_fade_ch13,
            R.id.small_fade_ch14,R.id.small_fade_ch15,R.id.small_fade_ch16,
        R.id.small_fade_aux1,R.id.small_fade_aux2,R.id.small_fade_aux3,R.id.small_fade_aux4,R.id.small_fade_aux5,R.id.small_fade_aux6,
            R.id.small_fade_aux7,R.id.small_fade_aux8,
            R.id.small_fade_ch1718,R.id.small_fade_ch1920,R.id.small_fade_fx1,R.id.small_fade_fx2,R.id.small_fade_usb})
    public void clickView(View view){
        //CH_POS值更新
        StaticData.CH_POS = (byte) Integer.parseInt((String) view.getTag());
        mainBar.setIndex(StaticData.CH_POS,4);
        setActDcaFlagDefault();

        if(StaticData.IS_CONNECT){
            tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.ALL_FADER_PAGE,StaticData.CH_POS+1,0,0));
        }else {
            setClickStauts(StaticData.CH_POS);//click职位为StaticData.CH_POS
            mainBar.setClickBar(true);
            mainBar.setEnableSolo(true);
            aloneMainBar.setClickBar(false);

            // Handled by onChposEvent in this class, which redraws mainBar for the new CH_POS; 201
            // and true are passed through for other subscribers.
            EventBus.getDefault().post(new ChPosEvent(201,StaticData.CH_POS,true));
        }
    }

    /**
     * Clears the active flag of all groups, not only gb.groupBtnPos.
     */
    public void setActDcaFlagDefault(){
        for(int i =0 ;i < gb.activeDcaFlag.length;i++){
            gb.activeDcaFlag[i] = 0;
        }
    }

    //改变中间按钮状态
    public void setClickStauts(int clickPos){
        freshClickDatas(clickPos);
    }

    //更新对应点击位置属性
    public void freshClickDatas(int clickPos){
        // Exactly one fader is marked, the one at clickPos. Any value outside 0 to 28 (such as 29)
        // leaves none marked.
        for(int i = 0 ; i < fadersList.size();i++){
            fadersList.get(i).setClick(i==clickPos?true:false);
        }
    }

    //点击推子以后更新对应的MainBar
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChposEvent(ChPosEvent chPosEvent){
        freshMainBar(chPosEvent.pos);
    }

    //根据当前选中的位置显示CH * MAIN
    public void freshMainBar(int pos){
        setBarBlockVisual(pos,mainBar);
        mainBar.setIndex(pos,4);
        mainBar.setChNum(pos);
        mainBar.setDefTv(StaticData.SEL_All_TX[pos]);
        mainBar.setBotTv(StaticData.SEL_BOT_TX[pos]);
        mainBar.freshChbar(chs[pos].gain);
        mainBar.setGainTv(transGain(chs[pos].gain));
        mainBar.setMuteBg(chs[pos].mute==1?true:false);
        mainBar.setSoloBg(chs[pos].solo==1?true:false);

        mainBar.freshPanView(chs[pos].panID);
        mainBar.getBar().setV48OnOff(chs[pos].v48==1?true:false);
        mainBar.getBar().setGateOnOff(chs[pos].gateOnOff==0?true:false);
        mainBar.getBar().setCompOnOff(chs[pos].compOnOff==0?true:false);
        mainBar.getBar().setEQOnOff(chs[pos].eqOnOff==0?true:false);
    }

    /**
     * Switches mainBar to the DCA view of group dcaNum. Gain, mute and solo come from getDcaGain
     * with types 1, 0 and 2. The pan view gets the fixed value 12 and blocks 0 to 4 are all
     * flagged true. dcaNum must be a valid index into the DCA_GROUP and DCA_GROUP_CHANGE tables.
     */
    public void freshMain2DcaBar(int dcaNum){
        VDebug.println("getDcaGain(dcaNum,1)==="+getDcaGain(dcaNum,1));
        mainBar.setIndex(dcaNum,6);
        mainBar.setDefTv(StaticData.DCA_GROUP[dcaNum]);
        mainBar.setBotTv(StaticData.DCA_GROUP_CHANGE[dcaNum]);
        mainBar.setGainTv(transGain(getDcaGain(dcaNum,1)));
        mainBar.setMuteBg(getDcaGain(dcaNum,0)==1?true:false);
        mainBar.setSoloBg(getDcaGain(dcaNum,2)==1?true:false);
        mainBar.freshChbar(getDcaGain(dcaNum,1));

        mainBar.freshPanView(12);
        setDcaBarBlockVisual();
    }

    public void setDcaBarBlockVisual(){
        mainBar.setInVisualBlock(true,0);
        mainBar.setInVisualBlock(true,1);
        mainBar.setInVisualBlock(true,2);
        mainBar.setInVisualBlock(true,3);
        mainBar.setInVisualBlock(true,4);
    }

    //实时更新左侧推子
    public void recFreshMainBar(int pos){
        setBarBlockVisual(pos,mainBar);
        mainBar.setIndex(pos,4);
        mainBar.setDefTv(chs[pos].link ==1?StaticData.LINK_TEXT[pos]:StaticData.SEL_All_TX[pos]);
        mainBar.setBotTv(StaticData.SEL_BOT_TX[pos]);
        mainBar.setGainTv(transGain(chs[pos].gain));
        mainBar.setMuteBg(chs[pos].mute==1?true:false);
        mainBar.setSoloBg(chs[pos].solo==1?true:false);

        mainBar.freshPanView(chs[pos].panID);
        mainBar.freshChbar(chs[pos].gain);

        mainBar.getBar().setV48OnOff(chs[pos].v48==1?true:false);
        mainBar.getBar().setGateOnOff(chs[pos].gateOnOff==0?true:false);
        mainBar.getBar().setCompOnOff(chs[pos].compOnOff==0?true:false);
        mainBar.getBar().setEQOnOff(chs[pos].eqOnOff==0?true:false);
    }

    /**
     * Redraws aloneMainBar for index 29 from chs; the bottom name label and the solo state are not
     * touched here.
     */
    public void reFreshAloneBar(){
        aloneMainBar.setIndex(29,5);
        aloneMainBar.setDefTv(StaticData.SEL_All_TX[29]);
        aloneMainBar.setGainTv(transGain(chs[29].gain));
        aloneMainBar.setMuteBg(chs[29].mute==1?true:false);
        aloneMainBar.freshChbar(chs[29].gain);

        aloneMainBar.freshPanView(chs[29].panID);
        aloneMainBar.getBar().setV48OnOff(chs[29].v48==1?true:false);
        aloneMainBar.getBar().setGateOnOff(chs[29].gateOnOff==0?true:false);
        aloneMainBar.getBar().setCompOnOff(chs[29].compOnOff==0?true:false);
        aloneMainBar.getBar().setEQOnOff(chs[29].eqOnOff==0?true:false);
    }

    //单独处理左侧主推子
    public void freshAloneBar(int pos){
        aloneMainBar.setIndex(pos,5);
        aloneMainBar.setDefTv(StaticData.SEL_All_TX[pos]);
        aloneMainBar.freshChbar(chs[pos].gain);
        aloneMainBar.setGainTv(transGain(chs[pos].gain));
        aloneMainBar.setMuteBg(chs[pos].mute==1?true:false);
        aloneMainBar.freshPanView(chs[pos].panID);

        aloneMainBar.getBar().setV48OnOff(chs[pos].v48==1?true:false);
        aloneMainBar.getBar().setGateOnOff(chs[pos].gateOnOff==0?true:false);
        aloneMainBar.getBar().setCompOnOff(chs[pos].compOnOff==0?true:false);
        aloneMainBar.getBar().setEQOnOff(chs[pos].eqOnOff==0?true:false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecActiveGroupEvent(RecActiveGroupEvent ev){
        if(gb.activeDcaFlag[gb.groupBtnPos]==1){ //选中
            VDebug.println("进入transdca");
            preDcaPos = gb.groupBtnPos;
            mainBar.setClickBar(true);
            aloneMainBar.setClickBar(false);
            freshActiveDca(gb.groupBtnPos);
        }else { //取消选择了
            // Order matters: freshMidClickDatas clears every mark except CH_POS, and only then
            // does freshLinkMidClick add the linked pair. Swapping the two calls would erase the
            // pair's mark.
            freshMidClickDatas(StaticData.CH_POS);
            freshLinkMidClick(StaticData.CH_POS);
            freshLeftRightBarClick(StaticData.CH_POS);

            recFreshMainBar(StaticData.CH_POS);
            freshActiveDcaBtn(gb.groupBtnPos);
            if(StaticData.CH_POS == 29){
                reFreshAloneBar();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RecTransPageEvent(RecTransPageEvent ev){
        if(ev.index == 11){
            if(gb.activeDcaFlag[gb.groupBtnPos]==1){ //选中
                VDebug.println("进入transdca");
                preDcaPos = gb.groupBtnPos;
                mainBar.setClickBar(true);
                aloneMainBar.setClickBar(false);
                freshActiveDca(gb.groupBtnPos);
            }else { //取消选择了
                freshMidClickDatas(StaticData.CH_POS);
                freshLinkMidClick(StaticData.CH_POS);
                freshLeftRightBarClick(StaticData.CH_POS);

                recFreshMainBar(StaticData.CH_POS);
                freshActiveDcaBtn(gb.groupBtnPos);
                if(StaticData.CH_POS == 29){
                    reFreshAloneBar();
                }
            }
        }
    }

    public void freshLinkMidClick(int chPos){
        // The "< 29" check keeps the pair inside fadersList. Example: chPos 28 pairs with 29,
        // which has no small fader, so nothing is marked.
        if((chs[chPos].link ==1 || chs[getLinkPos(chPos)].link == 1) && getLinkPos(chPos) < 29){
            fadersList.get(getLinkPos(chPos)).setClick(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSetEvent(RecGroupSetEvent ev){
       // Byte 9 holds the 1-based group number. mainBar is redrawn as that DCA group even if the
       // group is not active here.
       int dcaNum =  ev.datas[9] - 1;
       freshMain2DcaBar(dcaNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGainEvent(RecGainEvent ev){
        if(gb.activeDcaFlag[gb.groupBtnPos]==0) { // 按Dca模式过滤
            if (StaticData.CH_POS < 29) {
                recFreshMainBar(StaticData.CH_POS);
                freshSmallGain(StaticData.CH_POS, transGain(chs[StaticData.CH_POS].gain));
                if ((chs[StaticData.CH_POS].link == 1 || chs[getLinkPos(StaticData.CH_POS)].link == 1) && getLinkPos(StaticData.CH_POS) < 29) {
                    freshSmallGain(getLinkPos(StaticData.CH_POS), transGain(chs[getLinkPos(StaticData.CH_POS)].gain));
                    reFreshBarMuteStatus(getLinkPos(StaticData.CH_POS));
                }
                // changeGainStatus is read at indexes 0 to 28, so it needs at least 29 entries;
                // only faders marked 1 get their mute flag refreshed.
                reFreshAllBarMuteStatus(ev.changeGainStatus);
            } else {
                recFreshMainBar(StaticData.CH_POS);
            }
        }
       reFreshAloneBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecSoloEvent(RecSoloEvent ev){
        if(StaticData.CH_POS < 29) {
            mainBar.setSoloBg(chs[StaticData.CH_POS].solo == 1 ? true : false);
            for (int i = 0; i < 29; i++) {
                fadersList.get(i).setSoloFlag(chs[i].solo);
            }

            if (chs[StaticData.CH_POS].link == 1 && getLinkPos(StaticData.CH_POS) < 29) {
                fadersList.get(getLinkPos(StaticData.CH_POS)).setSoloFlag(chs[getLinkPos(StaticData.CH_POS)].solo);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        VDebug.println("onresume");
        // ACT_NUM 1 is set on every resume. Offline, a ShortCutEvent(6) is posted and every view
        // is redrawn from chs, with the selected bar chosen by whether CH_POS is 29. Connected,
        // the screen is restored either in channel mode or, if the current group is still flagged
        // active, in DCA mode.
        StaticData.ACT_NUM = 1;
        setConnLed(StaticData.IS_CONNECT);
        if(!StaticData.IS_CONNECT){
            EventBus.getDefault().post(new ShortCutEvent(6));
            freshMainBar(StaticData.CH_POS);
            freshAloneBar(29);
            setClickStauts(StaticData.CH_POS);
            if(StaticData.CH_POS == 29){
                aloneMainBar.setClickBar(true);
                mainBar.setClickBar(false);
            }else {
                mainBar.setClickBar(true);
                aloneMainBar.setClickBar(false);
            }
            for(int i = 0 ; i < fadersList.size() ; i++ ){
                freshSmallGain(i,transGain(chs[i].gain));
            }
        }else {
            if(gb.activeDcaFlag[gb.groupBtnPos]==0){
                freshResumeMidClickDatas(StaticData.CH_POS);
                freshLinkMidClick(StaticData.CH_POS);

                freshLeftRightBarClick(StaticData.CH_POS);
                recFreshMainBar(StaticData.CH_POS);
                freshActiveDcaBtn(gb.groupBtnPos);
                reFreshAloneBar();
            }
            else {
                freshActiveDca(gb.groupBtnPos);
            }
        }
    }

    /**
     * Marks the member faders first, then the buttons, then switches mainBar to the group's view.
     */
    public void freshActiveDca(int dcaNum){
        freshActiveDcaClick(dcaNum);
        freshActiveDcaBtn(dcaNum);
        freshMain2DcaBar(dcaNum);
    }

    /**
     * At most one button can be green: the one at dcaNum, and only when its active flag is 1.
     */
    public void freshActiveDcaBtn(int dcaNum){
        for(int i = 0 ; i < dcaBtnList.size();i++){
            if(i == dcaNum){
               dcaBtnList.get(i).setBackground(getResources().getDrawable(gb.activeDcaFlag[i]==1?R.mipmap.big_btn_green:R.mipmap.big_btn_off));
            }else {
               dcaBtnList.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
            }
        }
    }

    /**
     * Marks each of the 29 faders whose membership value for the group is exactly 1. A dcaNum
     * outside 0 to 5 leaves the marks unchanged.
     */
    public void freshActiveDcaClick(int dcaNum){
        for(int i = 0 ; i < 29 ; i++){
            if(dcaNum == 0){
                fadersList.get(i).setClick(chs[i].dca1==1);
            }else if(dcaNum == 1){
                fadersList.get(i).setClick(chs[i].dca2==1);
            }else if(dcaNum == 2){
                fadersList.get(i).setClick(chs[i].dca3==1);
            }else if(dcaNum == 3){
                fadersList.get(i).setClick(chs[i].dca4==1);
            }else if(dcaNum == 4){
                fadersList.get(i).setClick(chs[i].dca5==1);
            }else if(dcaNum == 5){
                fadersList.get(i).setClick(chs[i].dca6==1);
            }
        }
    }

    /**
     * Exactly one of the two bars is selected: aloneMainBar for position 29, mainBar for anything
     * else.
     */
    public void freshLeftRightBarClick(int pos){
        aloneMainBar.setClickBar(pos==29);
        mainBar.setClickBar(pos!=29);
    }

    /**
     * The same as freshMidClickDatas but also repaints each fader's gain position and text; it is
     * used on resume, where gains may have changed while the screen was away.
     */
    public void freshResumeMidClickDatas(int pos){
        for(int i = 0  ; i < fadersList.size() ; i ++){
            fadersList.get(i).setClick(i==pos);

            fadersList.get(i).setMuteFlag(chs[i].mute);
            fadersList.get(i).setSoloFlag(chs[i].solo);

            fadersList.get(i).freshChbar(chs[i].gain);
            fadersList.get(i).setGainTv(transGain(chs[i].gain));
        }
    }

    public void freshMidClickDatas(int pos){
        for(int i = 0  ; i < fadersList.size() ; i ++){
            fadersList.get(i).setClick(i==pos);
            fadersList.get(i).setMuteFlag(chs[i].mute);
            fadersList.get(i).setSoloFlag(chs[i].solo);
        }
    }

    public void freshAllSmallGain(){
        for(int i = 0 ; i < fadersList.size() ; i++){
            freshSmallGain(i,transGain(chs[i].gain));
        }
    }

    public void reFreshBarMuteStatus(int pos){
        fadersList.get(pos).setMuteFlag(chs[pos].mute);
    }

    /**
     * The null check covers a call before binding. A non-null changeGainStatus is still required.
     */
    public void reFreshAllBarMuteStatus(int[] changeGainStatus){
        if(fadersList!=null){
            for(int i =0 ; i < fadersList.size();i++){
                if(changeGainStatus[i]==1){ // 只刷新有变化的推子
                    fadersList.get(i).setMuteFlag(chs[i].mute);
                }
            }
        }
    }

    public void reFreshBarSoloStatus(int pos){
        fadersList.get(pos).setSoloFlag(chs[pos].solo);
    }

    public void reFreshMuteSoloStatus(int pos){
        fadersList.get(pos).setMuteFlag(chs[pos].mute);
        fadersList.get(pos).setSoloFlag(chs[pos].solo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recOpenActEvent(OpenActEvent ev){
        if(ev.srcNum == StaticData.ALLFADER_PAGE){
            if(ev.tagNum == StaticData.MAIN_PAGE){
                Intent it = new Intent(this,MainActivity.class);
                startActivity(it);
            } else if(ev.tagNum == StaticData.DCASMALL_PAGE){
                Intent it = new Intent(this,DCASmallFaderActivity.class);
                startActivity(it);
            }
        }
    }

    /**
     * Returns true as soon as one of the 29 channels has a nonzero membership value for group pos.
     * A pos outside 0 to 5 always yields false.
     */
    public boolean getDcaSetFlag(int pos){
        for(int i = 0 ;i < 29 ;i++){
            if(pos == 0){
                if(chs[i].dca1!=0) return true;
            }else if(pos == 1){
                if(chs[i].dca2!=0) return true;
            }else if(pos == 2){
                if(chs[i].dca3!=0) return true;
            }else if(pos == 3){
                if(chs[i].dca4!=0) return true;
            }else if(pos == 4){
                if(chs[i].dca5!=0) return true;
            }else if(pos == 5){
                if(chs[i].dca6!=0) return true;
            }
        }
        return false;
    }

    // type: 0 mute, 1 gain, other solo
    public int getDcaGain(int dcaNum,int type){
        if(dcaNum == 0){
            return (type==0)?gb.dca1Mute:(type == 1)?gb.dca1Gain:gb.dcaSoloStatus[dcaNum];
        }else if(dcaNum == 1){
            return (type==0)?gb.dca2Mute:(type == 1)?gb.dca2Gain:gb.dcaSoloStatus[dcaNum];
        }else if(dcaNum == 2){
            return (type==0)?gb.dca3Mute:(type == 1)?gb.dca3Gain:gb.dcaSoloStatus[dcaNum];
        }else if(dcaNum == 3){
            return (type==0)?gb.dca4Mute:(type == 1)?gb.dca4Gain:gb.dcaSoloStatus[dcaNum];
        }else if(dcaNum == 4){
            return (type==0)?gb.dca5Mute:(type == 1)?gb.dca5Gain:gb.dcaSoloStatus[dcaNum];
        }else if(dcaNum == 5){
            return (type==0)?gb.dca6Mute:(type == 1)?gb.dca6Gain:gb.dcaSoloStatus[dcaNum];
        }else {
            return 0;
        }
    }

    public void setDcaGain(int dcaNum,int gain){
        if(dcaNum == 0){
            gb.dca1Gain = gain;
        }else if(dcaNum == 1){
            gb.dca2Gain = gain;
        }else if(dcaNum == 2){
            gb.dca3Gain = gain;
        }else if(dcaNum == 3){
            gb.dca4Gain = gain;
        }else if(dcaNum == 4){
            gb.dca5Gain = gain;
        }else if(dcaNum == 5){
            gb.dca6Gain = gain;
        }
    }

    /**
     * Builds the 29 membership values sent with sendDca: isTemp selects the dcaNTemp fields
     * instead of dcaN. A pos outside 0 to 5 yields all zeros.
     */
    public int[] getSendDCADatas(int pos,boolean isTemp){
        int[] dcas = new int[29];
        for(int i = 0 ; i < dcas.length ; i ++){
            if(pos == 0){
               dcas[i] = isTemp?chs[i].dca1Temp:chs[i].dca1;
            }else if(pos == 1){
                dcas[i] = isTemp?chs[i].dca2Temp:chs[i].dca2;
            }else if(pos == 2){
                dcas[i] = isTemp?chs[i].dca3Temp:chs[i].dca3;
            }else if(pos == 3){
                dcas[i] = isTemp?chs[i].dca4Temp:chs[i].dca4;
            }else if(pos == 4){
                dcas[i] = isTemp?chs[i].dca5Temp:chs[i].dca5;
            }else if(pos == 5){
                dcas[i] = isTemp?chs[i].dca6Temp:chs[i].dca6;
            }
        }
        return dcas;
    }

    public int getLinkPos(int pos){
        // Pairs even and odd neighbours. Example: pos 0 gives (0+1)%2 = 1, so 1; pos 1 gives 0, so
        // 0; pos 28 gives 29; pos 29 gives 28. Callers must still check that the result fits the
        // array or list they index.
        switch ((pos+1) % 2){
            case 1 : return pos+1;// high
            default: return pos-1; // low pos
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent meterEvent){
      // Small faders get StaticData.METERS translated through getTransMeter. mainBar gets the raw
      // METERS value of CH_POS, or the larger of the left and right main meters when CH_POS is 29
      // or more.
      for(int i = 0 ; i < fadersList.size();i++){
          fadersList.get(i).setMeterCount(getTransMeter(StaticData.METERS[i]));
      }
      mainBar.setMeterCount(StaticData.CH_POS<29? StaticData.METERS[StaticData.CH_POS]:
          StaticData.LEFT_MAIN_METERS>StaticData.RIGHT_MAIN_METERS?StaticData.LEFT_MAIN_METERS:StaticData.RIGHT_MAIN_METERS);
      aloneMainBar.setLeftRightMeter(StaticData.LEFT_MAIN_METERS,StaticData.RIGHT_MAIN_METERS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSoloEvent(RecGroupSoloEvent ev){
        // Byte 10 holds the 1-based group number and byte 13 says whether the group is soloed.
        // When it is, only member faders (value exactly 1) show solo; when it is not, all 29 solo
        // flags are cleared.
        int dcaPos = ev.datas[10]-1;
        if(ev.datas[13]==1){ // set dca groups to solo
          int[] datas =   getTempGroupDcaSolo(dcaPos);
          for(int i = 0 ; i < datas.length;i++){
             if(datas[i] == 1){
                fadersList.get(i).setSoloFlag(1);
             }else {
                fadersList.get(i).setSoloFlag(0);
             }
          }
        }else { // cancel all solo
            int[] datas =   getTempGroupDcaSolo(dcaPos);
            for(int i = 0 ; i < datas.length;i++){
                fadersList.get(i).setSoloFlag(0);
            }
        }
    }

    public int getTransMeter(int val){
        // val must be a valid index into StaticData.GATE_COMP_METERS.
        return StaticData.GATE_COMP_METERS[val];
    }

    public void setDcaMute(int pos){
        // Flips the mute field of group pos between 0 and 1; a pos outside 0 to 5 does nothing.
        if(pos == 0){
            gb.dca1Mute = (gb.dca1Mute ==0)?1:0;
        }else if(pos == 1){
            gb.dca2Mute = (gb.dca2Mute ==0)?1:0;
        }else if(pos == 2){
            gb.dca3Mute = (gb.dca3Mute ==0)?1:0;
        }else if(pos == 3){
            gb.dca4Mute = (gb.dca4Mute ==0)?1:0;
        }else if(pos == 4){
            gb.dca5Mute = (gb.dca5Mute ==0)?1:0;
        }else if(pos == 5){
            gb.dca6Mute = (gb.dca6Mute ==0)?1:0;
        }
    }

    public void setDcaSolo(int pos){
        // Unlike setDcaMute, this has no range check, so pos must be a valid index into
        // dcaSoloStatus.
        gb.dcaSoloStatus[pos] = (gb.dcaSoloStatus[pos]==0?1:0);
    }

    public void sendDcaSolo(int pos,int status){
        //发送紧接着两条指令，需要注意发送时差
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendDcaSolo(pos,status));
                    Thread.sleep(150);
                    tcpConn.notifySendThread(sc.sendActiveGroup(pos,gb.activeDcaFlag[pos]));
                }catch (Exception ex){
                    VDebug.println("进入发送sendDcaSolo双命令异常");
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns the same 29 values as getSendDCADatas(pos,false). A pos outside 0 to 5 yields all
     * zeros.
     */
    public int[] getTempGroupDcaSolo(int pos){
        int[] datas = new int[29];
        for(int i = 0  ; i < 29 ;i++){
           if(pos == 0){
              datas[i] =chs[i].dca1;
           }else if(pos == 1){
              datas[i] =chs[i].dca2;
           }else if(pos == 2){
              datas[i] =chs[i].dca3;
           }else if(pos == 3){
              datas[i] =chs[i].dca4;
           }else if(pos == 4){
              datas[i] =chs[i].dca5;
           }else if(pos == 5){
              datas[i] =chs[i].dca6;
           }
        }
        return datas;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent ev){
        if(gb.activeDcaFlag[gb.groupBtnPos]!=1) {
            int pos = ev.datas[9] - 1;
            mainBar.freshPanView(chs[pos].panID);
            if(pos == 29) aloneMainBar.freshPanView(chs[pos].panID);
            if(getLinkPos(pos)<29){
                fadersList.get(getLinkPos(pos)).setClick(chs[pos].link==1?true:false);
            }
            mainBar.setDefTv(chs[pos].link == 1?StaticData.LINK_TEXT[pos]:StaticData.SEL_All_TX[pos]);
            mainBar.freshInvalidate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent ev){
        mainBar.setChNum(StaticData.CH_POS);
    }

    /**
     * Send type 0 asks for a channel name; the tag "keyBordFF" is the one used by both overloads.
     */
    public void showOrHideKeyBordAlertF(int type){
        if(!keyBordF.isAdded()){
            keyBordF.setSendType(type);
            keyBordF.show(getSupportFragmentManager(),"keyBordFF");
        }
    }

    /**
     * Also stores bPos as the fragment's dcaNum before showing it.
     */
    public void showOrHideKeyBordAlertF(int type,int bPos){
        if(!keyBordF.isAdded()){
            keyBordF.setSendType(type);
            keyBordF.dcaNum = bPos;
            keyBordF.show(getSupportFragmentManager(),"keyBordFF");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShowChangeDialogEvent(OpenShowChangeDialog openDig){
        // Bars 4 and 5 open the keyboard for a channel name. Bar 6 opens it for the name of the
        // current group, gb.groupBtnPos.
        if(openDig.type == 4 || openDig.type == 5){
            showOrHideKeyBordAlertF(0);
        }else if(openDig.type == 6){
            showOrHideKeyBordAlertF(1,gb.groupBtnPos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EQClickBtnBgEvent eqBtnClickEvent){
    }


    // the channel or DCA group whose label was tapped last; the keyboard renames it
    private int nameCh;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChBotEvent(ChangeChBotEvent ev){
        // Only records the channel; nothing is redrawn until a name arrives.
        nameCh = ev.chNum;
    }

    /**
     * The name typed in this screen's keyboard: send type 0 renames channel nameCh, 1 the DCA
     * group. Connected, the labels change on the device's reply (19, or 2A for a DCA).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChNameEvent(ChangeChNameEvent ev){
        // MainActivity has a keyboard of its own
        if(!keyBordF.isAdded()){
            return;
        }
        if(ev.sendType == 0){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendChangeChName(nameCh,ev.datas));
            }else {
                // Offline, the shared table is updated first so later redraws (freshMainBar) pick
                // up the name. Each bar's label changes only if that bar shows nameCh.
                StaticData.SEL_BOT_TX[nameCh] = ev.name;
                if(nameCh == 29) aloneMainBar.setBotTv(ev.name);
                if(nameCh == StaticData.CH_POS) mainBar.setBotTv(ev.name);
            }
        }else {
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendDca(42,ev.dcaNum,getSendDCADatas(ev.dcaNum,false),ev.name));
            }else {
                StaticData.DCA_GROUP_CHANGE[ev.dcaNum] = ev.name;
                // Offline, a DCA rename sets mainBar's label regardless of which group or channel
                // it shows.
                mainBar.setBotTv(ev.name);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChNameEvent(RecChNameEvent ev){
        // Byte 9 is 1-based. Each bar takes the name of the channel it shows.
        int pos = ev.datas[9]-1;
        // Reads StaticData.SEL_BOT_TX rather than the event bytes, so the table must already hold
        // the new name when this runs.
        if(pos == StaticData.CH_POS) mainBar.setBotTv(StaticData.SEL_BOT_TX[pos]);
        if(pos == 29){
          aloneMainBar.setBotTv(StaticData.SEL_BOT_TX[pos]);
        }
    }

    public void setConnLed(boolean isConn){
        // Lime when connected, gray otherwise.
        if(btnConn!=null) btnConn.setBackground(getResources().getDrawable(isConn?R.color.lime:R.color.gray));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent ev){
        // Only a disconnect is handled here; the indicator turns lime again only through
        // setConnLed in onResume.
        if(!ev.connect){
            setConnLed(false);
            ToastUtil.showToast(this,"Connect break , please check");
        }
    }

    /**
     * Sets the four block flags of a bar from its position range. Example: pos 5 gives false for
     * all four; pos 20 gives true for 0 and 3; pos 26 gives true only for 0; pos 29 gives true for
     * 0 and 3. Positions above 29 leave the bar unchanged.
     */
    public static void setBarBlockVisual(int pos,ChbarConstraint Bar){
        if(pos < 16){
            for(int i =0;i<4;i++){
                Bar.setInVisualBlock(false,i);
            }
        }else if(pos >= 16 && pos <= 23){
            Bar.setInVisualBlock(true,0);
            Bar.setInVisualBlock(true,3);
            Bar.setInVisualBlock(false,1);
            Bar.setInVisualBlock(false,2);

        }else if(pos >= 24 && pos <= 28){
            Bar.setInVisualBlock(true,0);
            Bar.setInVisualBlock(false,1);
            Bar.setInVisualBlock(false,2);
            Bar.setInVisualBlock(false,3);

        }else if(pos == 29){ // ALONE MAIN BAR
            Bar.setInVisualBlock(true,0);
            Bar.setInVisualBlock(false,1);
            Bar.setInVisualBlock(false,2);
            Bar.setInVisualBlock(true,3);
        }
    }

}
