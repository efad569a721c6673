/*
 * Runs the main control screen for a multi-channel device. It hosts page fragments in one frame, a
 * seven-button tab row, left and right channel-step buttons, a channel strip (mainBar) for the
 * selected channel, and a set of dialog fragments. When offline, a tab tap switches fragments at
 * once. When connected, a tap only sets gb.pageIndex and sends a page command through TcpConn; the
 * switch happens later in onRecPageChangeEvent, which maps gb.pageIndex to a fragment or to
 * another activity. Shared state lives in StaticData statics (CH_POS, IS_CONNECT, ACT_NUM) and in
 * the GlobalDatas singleton's channel array. The many EventBus subscribers keep the strip in step
 * with that state.
 */
package com.obdemex.yingshenwen.t2208;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;
import com.obdemex.yingshenwen.t2208.event.ChangeChBotEvent;
import com.obdemex.yingshenwen.t2208.event.ChangeChNameEvent;
import com.obdemex.yingshenwen.t2208.event.ChannelBarEvent;
import com.obdemex.yingshenwen.t2208.event.ChbarLedEvent;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.FreshMainBarGainEvent;
import com.obdemex.yingshenwen.t2208.event.MainLeftRightEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.ModifyEQGainEvent;
import com.obdemex.yingshenwen.t2208.event.OpenActEvent;
import com.obdemex.yingshenwen.t2208.event.OpenChangeDcaNameEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.OpenShowChangeDialog;
import com.obdemex.yingshenwen.t2208.event.PanViewEvent;
import com.obdemex.yingshenwen.t2208.event.RealeaseBtnEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecCompEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGateEvent;
import com.obdemex.yingshenwen.t2208.event.RecPEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.RecV48Event;
import com.obdemex.yingshenwen.t2208.event.SaveLoadingEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.ShowNavLoadEvent;
import com.obdemex.yingshenwen.t2208.event.SlideChangeEvent;
import com.obdemex.yingshenwen.t2208.event.SwitchFragEvent;
import com.obdemex.yingshenwen.t2208.fragment.AssignFragment;
import com.obdemex.yingshenwen.t2208.fragment.AutoMixFragment;
import com.obdemex.yingshenwen.t2208.fragment.ChannelFragment;
import com.obdemex.yingshenwen.t2208.fragment.CompFragment;
import com.obdemex.yingshenwen.t2208.fragment.CopyFragment;
import com.obdemex.yingshenwen.t2208.fragment.DCAComfirmFragment;
import com.obdemex.yingshenwen.t2208.fragment.DigitalFragment;
import com.obdemex.yingshenwen.t2208.fragment.FXFragment;
import com.obdemex.yingshenwen.t2208.fragment.GEQFragment;
import com.obdemex.yingshenwen.t2208.fragment.GEQSelChFragment;
import com.obdemex.yingshenwen.t2208.fragment.GateFragment;
import com.obdemex.yingshenwen.t2208.fragment.LongFaderFragment;
import com.obdemex.yingshenwen.t2208.fragment.MeterFragment;
import com.obdemex.yingshenwen.t2208.fragment.PEQFragment;
import com.obdemex.yingshenwen.t2208.fragment.PresetFragment;
import com.obdemex.yingshenwen.t2208.fragment.RoutSelChFragment;
import com.obdemex.yingshenwen.t2208.fragment.RoutingFragment;
import com.obdemex.yingshenwen.t2208.fragment.SelectChFragment;
import com.obdemex.yingshenwen.t2208.fragment.Show48AlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowAboutAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowDefSetAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowDelPreAlerttFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowDeviceNameFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowKeyBordFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowLoadAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowLoadNavAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowMapFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowPostAlertFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowReqPerMissFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowSavePresetFragment;
import com.obdemex.yingshenwen.t2208.fragment.SystemFragment;
import com.obdemex.yingshenwen.t2208.fragment.V48Fragment;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * The fragment now shown in the frame. switchFragment updates it, and the tab logic compares
     * it by identity with the page fields to decide which fragment of a pair a tap shows next.
     */
    private Fragment currentFragment;
    /**
     * Stays true until the first connected onResume sends the long-fader page command.
     * onConnectEvent sets it back to true on disconnect, so the command is sent again on the next
     * connected resume.
     */
    public boolean first =true;
    public int [] tabDefImgs = {R.mipmap.top1,R.mipmap.top2,R.mipmap.top3,R.mipmap.top4,R.mipmap.top5,
                                 R.mipmap.top6,R.mipmap.top7};
    /**
     * Selected tab backgrounds, in the same order and of the same length as tabDefImgs.
     */
    public int [] tabClickImgs = {R.mipmap.s_top1,R.mipmap.s_top2,R.mipmap.s_top3,R.mipmap.s_top4,R.mipmap.s_top5,
                                   R.mipmap.s_top6,R.mipmap.s_top7};
    /**
     * Page fragments are created once in initFragment and reused for the life of the activity. The
     * code depends on that, because every page check compares these references with ==.
     */
    private Fragment assignF,channelF,gateF,compF,peqF,geqF,fxF,sysF,longF,routF,digiF,v48F,meterF,
                     autoMF,presetF,copyF;
    /**
     * Dialog fragments, each shown by a showOrHide method that does nothing while the dialog is
     * already added.
     */
    private SelectChFragment selChF;
    private ShowDeviceNameFragment devNameF;
    private ShowLoadAlertFragment loadAlertF;
    private ShowLoadNavAlertFragment loadNavAlertF;
    private ShowDefSetAlertFragment defSetAlertF;
    private ShowDelPreAlerttFragment delPreF;
    private ShowPostAlertFragment postAlertF;
    private GEQSelChFragment geqSelF;
    private ShowAboutAlertFragment aboutAlertF;
    private ShowSavePresetFragment savePreF;
    private RoutSelChFragment routSelF;
    private ShowKeyBordFragment keyBordF;
    private ShowMapFragment mapF;
    private DCAComfirmFragment dcaComfirmF;
    private  ShowAlertFragment alertF;
    private Show48AlertFragment v48AlertF;
    private ShowReqPerMissFragment reqPermissF;

    /**
     * Singleton that holds pageIndex (the page code the device is expected to show), fxPageSelPos
     * and the channel array.
     */
    GlobalDatas gb;
    SendCommand sc;
    TcpConn tcpConn;
    /**
     * Channel state, indexed by StaticData.CH_POS. Left and right stepping keeps CH_POS within 0
     * to 29, and freshMainBar reads chs[pos] for any of those positions.
     */
    Channel [] chs;

    /**
     * Set to 1 or 2 by the step buttons. While it is nonzero, the connected long-page branch of
     * titleClick posts a SlideChangeEvent instead of a page command. It is cleared after that send
     * and on every page-change reply.
     */
    public int orientation;   //1左 2右
    // the channel the rename keyboard names: the strip label tapped last, or CH_POS from the
    // channel page's rename button
    private int nameCh;

    /**
     * The container that every page fragment is added to by switchFragment.
     */
    @BindView(R.id.frame)
    protected FrameLayout f;
    /**
     * The order here fixes the indexes used by changeTabImg and the image arrays: 0 assign, 1
     * gate, 2 peq, 3 fx, 4 sys, 5 all-fade, 6 long.
     */
    @BindViews({R.id.btnAssign,R.id.btnGate,R.id.btnPeq,R.id.btnFX,R.id.btnSys,
            R.id.btnAllFade,R.id.btnLong})
    List<Button>btnLists;
    @BindView(R.id.btnLeftSel)
    protected Button btnLeft;
    @BindView(R.id.btnRightSel)
    protected Button btnRight;
    /**
     * Strip that shows the selected channel's name, gain, mute, solo, pan, meter and processing
     * flags.
     */
    @BindView(R.id.main_chbar)
    ChbarConstraint mainBar;
    @BindView(R.id.mainact_btnConn)
    Button mainBtnConn;
    @BindView(R.id.main_loading_progress)
    ProgressBar progressBar;
    /**
     * While true, dispatchTouchEvent swallows every touch. Only showLoading changes it.
     */
    public boolean loadFlag;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        VDebug.println("oncreate MainActivity");

        // ButterKnife.bind must run before init(), because initData writes to mainBar and
        // changeTabImg reads btnLists.
        ButterKnife.bind(this);
        init();
        VDebug.println("-----------"+deviceHasNavigationBar());


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // EventBus keeps a strong reference to subscribers, so without this call the destroyed
        // activity would go on receiving posts.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VDebug.println("main onresume");
        // Marks this screen as the current one in the shared activity number. onRecPageChangeEvent
        // compares that number with the StaticData page constants to decide whether to ask for
        // another activity.
        StaticData.ACT_NUM=0;
        if (!StaticData.IS_CONNECT){
            // ActFlag is only honoured offline: 1 returns to the long-fader page and 2 to the
            // system page. Each path hides the strip.
            if (StaticData.ActFlag==1){
                StaticData.ActFlag=0;
                swich(6);
                changeTabImg(6);
                setMainBarVisual(false);
            }else if (StaticData.ActFlag==2){
                // switchFragment is used directly instead of swich(4), because swich(4) toggles
                // between sysF and routF; this always lands on sysF.
                switchFragment(sysF).commit();
                changeTabImg(4);
                setMainBarVisual(false);
            }
        }else {
            // On the first connected resume, the device is asked for the long-fader page, and
            // RealeaseBtnEvent is posted to its subscribers.
            if (first) {
                first = false;
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.LONG_FADER_PAGE,1,0,0));
                EventBus.getDefault().post(new RealeaseBtnEvent());
            }
        }
        // Repaints the connection button on every resume, because IS_CONNECT may have changed
        // while another activity was on top.
        setConnLed(StaticData.IS_CONNECT);

        // Coming back from the DCA screen opens the preset page. The flag is cleared right after,
        // so this happens only once per return.
        if (StaticData.FROMDCAACT){
            swich(9);
        }
        StaticData.FROMDCAACT=false;
    }

    public void init(){
        // The order matters. initData fills chs and tcpConn before freshMainBar reads chs, and
        // initFragment must run before swich(6) refers to longF.
        initData();
        initStatic();
        initFragment();

        swich(6);
        changeTabImg(6);
        setMainBarVisual(false);
        freshMainBar(StaticData.CH_POS);
    }
    public void initStatic(){
        // Marks the first entry of each of these four selection arrays as selected when the
        // activity starts.
        StaticData.DSP_SELECT[0] =true;
        StaticData.GEQ_SELECT[0] =true;
        StaticData.DFX_SELECT[0]=true;
        StaticData.SCENE_SELECT[0]=true;
    }

    public void initData(){
        gb = GlobalDatas.getInstance();
        sc = SendCommand.getInstance();
        chs = gb.getChs();
        tcpConn = TcpConn.getInstance();
        // Placeholder labels and index until freshMainBar in init repaints the strip from chs.
        mainBar.setDefTv("CHO1");
        mainBar.setBotTv("CHO1");
        mainBar.setIndex(0,0);
    }

    @OnClick({R.id.btnAssign,R.id.btnGate,R.id.btnPeq,R.id.btnFX,R.id.btnSys,
               R.id.btnAllFade,R.id.btnLong,R.id.btnLeftSel,
               R.id.btnRightSel,R.id.mainact_btnConn})
    public void titleClick(View v){
        // Offline, each tab switches fragments at once and sets gb.pageIndex from the fragment now
        // shown. Connected, it only works out which page code to expect and leaves the switch to
        // onRecPageChangeEvent. The page codes follow onRecPageChangeEvent: 5 assign, 3 channel, 4
        // gate, 25 comp, 6 peq, 7 geq, 8 fx, 9 sys, 12 routing, 1 long, 2 all faders. The block
        // after the switch then sends the matching command.
        switch (v.getId()){
            case R.id.btnAssign:
                if (StaticData.IS_CONNECT) {
                    // The target is predicted without switching. For example, with CH_POS 18
                    // checkChPos2Page always gives assignF, so the code is 5. With CH_POS 3 and
                    // assignF shown, it gives channelF, so the code is 3.
                    Fragment fragment = checkChPos2Page(0, currentFragment);
                    gb.pageIndex = fragment == assignF ? 5 : 3;
                }else {
                    swich(0);
                    changeTabImg(0);
                    // swich(0) has already replaced currentFragment, so this reads the page just
                    // shown rather than the one that was tapped away from.
                    gb.pageIndex =  currentFragment == assignF? 5 : 3;
                }
                break;
            case R.id.btnGate:

                if (StaticData.IS_CONNECT) {
                    Fragment fragment = checkChPos2Page(1, currentFragment);
                      VDebug.println("curf==="+fragment);
                    gb.pageIndex = fragment == gateF ? 4 : 25;

                }else {
                    swich(1);
                    changeTabImg(1);
                    gb.pageIndex =  currentFragment == gateF ? 4 : 25;
                }
                break;
            case R.id.btnLong:
                // The long page needs no toggling. Offline, it only switches when another page is
                // shown, which avoids committing an empty show transaction.
                gb.pageIndex = 1;
                if (!StaticData.IS_CONNECT){
                    if (currentFragment != longF)  {
                        swich(6);
                        changeTabImg(6);
                    }
                }
                break;
            case R.id.btnPeq:

                if (StaticData.IS_CONNECT) {
                    gb.pageIndex = checkChPos2Page(2, currentFragment) == geqF ? 7 : 6;
                }else {
                    // Offline, the EQ tab shows the strip only on PEQ, because setMainBarVisual
                    // gets the result of comparing the new currentFragment with peqF.
                    swichGeqConstraint();
                    changeTabImg(2);
                    gb.pageIndex =  currentFragment == peqF ? 6 : 7;
                    setMainBarVisual(currentFragment == peqF);
                }
                break;
            case R.id.btnFX:

                // Flips between 1 and 2 on every FX tap, in both modes, and picks which FX half
                // the page command asks for.
                gb.fxPageSelPos = gb.fxPageSelPos == 1? 2 : 1;
                if (StaticData.IS_CONNECT) {

                    gb.pageIndex=8;

                }else {
                    swich(3);
                    changeTabImg(3);
                    setMainBarVisual(true);
                    gb.pageIndex=8;
                }
                break;
            case R.id.btnSys:
                if (StaticData.IS_CONNECT) {
                    gb.pageIndex = currentFragment == sysF?12:9;
                }else {
                    swich(4);
                    changeTabImg(4);
                    gb.pageIndex =  currentFragment == sysF ?9:12;
                }
                break;
            case R.id.btnAllFade:
                gb.pageIndex = 2;
                if (!StaticData.IS_CONNECT) {

                    // Offline, the all-faders screen opens here. Connected, it opens only when the
                    // page-2 reply reaches onRecPageChangeEvent.
                    startActivity(new Intent(this, AllFadesActivity.class));
                }
                break;
            case R.id.mainact_btnConn:
                 // The connect button opens the device search screen and is the only button left
                 // out of the command block below.
                 startActivity(new Intent(this,IpFindActivity.class));
                 break;
            case R.id.btnLeftSel:
                // Step left. The CH_POS move is done by freshSelChDatas. When connected on the
                // system page (code 9), the code becomes 1 so the block below sends a
                // SlideChangeEvent for the long page.
                orientation=1;
                freshSelChDatas(0);
                if (StaticData.IS_CONNECT){
                    gb.fxPageSelPos=1;
                    if (gb.pageIndex==9){
                        gb.pageIndex=1;
                    }
                }else {
                    freshChChange(StaticData.CH_POS);
                    // toMain is false, so this activity's own onChPosEvent skips the repaint that
                    // freshChChange has just done; only the other subscribers act on it.
                    EventBus.getDefault().post(new ChPosEvent(getfragIndex(currentFragment),StaticData.CH_POS,false));
                }

                break;
            case R.id.btnRightSel:
                orientation=2;
                freshSelChDatas(1);
                if (StaticData.IS_CONNECT){
                    gb.fxPageSelPos=2;
                    if (gb.pageIndex==9){
                        gb.pageIndex=1;
                    }
                }else {
                    freshChChange(StaticData.CH_POS);
                    EventBus.getDefault().post(new ChPosEvent(getfragIndex(currentFragment),StaticData.CH_POS,false));
                }

                break;
        }

        // Each connected tap ends here, and the command chosen depends only on gb.pageIndex as set
        // above.
        if (StaticData.IS_CONNECT && v.getId()!=R.id.mainact_btnConn){
            if ((gb.pageIndex==1  || gb.pageIndex==24 )){
                VDebug.println("oritation-===="+orientation+"---------chpos---"+StaticData.CH_POS);
                // A step button set orientation, so subscribers get the direction and the new
                // CH_POS. A plain long-tab tap sends an ordinary page change instead.
                if (orientation != 0) {
                    EventBus.getDefault().post(new SlideChangeEvent(orientation,StaticData.CH_POS));
                }else {
                    TcpConn.getInstance().notifySendThread(sc.changePage(0,0));
                }
                orientation=0;
            } else if (gb.pageIndex==8  ){
                // The FX command carries the FX half (1 or 2), the selected channel's current FX
                // slot, and the position clicked within that slot.
                TcpConn.getInstance().notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
            }else if(gb.pageIndex==7){
                // The GEQ command needs the device's own channel number. For example, CH_POS 18 is
                // sent as 8 and CH_POS 29 as 1.
                TcpConn.getInstance().notifySendThread(sc.changeShortCutPage(gb.pageIndex,getRealGeqSendPos(StaticData.CH_POS),0,0));
            }else if(gb.pageIndex==12){
                // The routing command maps CH_POS the same way, and also maps 26 to 10 and 27 to
                // 11.
                TcpConn.getInstance().notifySendThread(sc.changeShortCutPage(gb.pageIndex,getRealRoutSendPos(StaticData.CH_POS),0,0));
            }else {
                TcpConn.getInstance().notifySendThread(sc.changePage(0, 0));
            }
        }
    }

    /**
     * pageIndex 0 assign/channel, 1 gate/comp, 2 peq/geq
     */
    public Fragment checkChPos2Page(int pageIndex,Fragment currentFragment){
        // Works out the fragment a tab tap should lead to, without switching anything. For CH_POS
        // 16 to 23 or 29, the assign tab always gives assignF and the gate tab always gives compF,
        // while the EQ tab toggles between PEQ and GEQ. For other positions the first two tabs
        // toggle their pair and the EQ tab always gives peqF. Any pageIndex other than 0 to 2
        // returns the fragment passed in.
        Fragment f =currentFragment;
        if (pageIndex == 0){
            if (StaticData.CH_POS >=16 && StaticData.CH_POS <=23 || StaticData.CH_POS ==29){
                f = assignF;
            }else {
                f = currentFragment == assignF ? channelF : assignF;
            }
        }else if (pageIndex == 1){

            if (StaticData.CH_POS >=16 && StaticData.CH_POS <=23 || StaticData.CH_POS ==29){
                f = compF;
            }else {
                f = currentFragment == gateF ? compF :gateF;
            }
        }else if (pageIndex == 2){
            if (StaticData.CH_POS >=16 && StaticData.CH_POS <=23 || StaticData.CH_POS ==29){
                f =  currentFragment == peqF ? geqF :peqF;
            }else {
                f =peqF;
            }
        }
        return f;
    }

    public  void swichGeqConstraint(){
        // Offline EQ tab: GEQ can only be reached for positions 16 to 23 and 29. Every other
        // position shows PEQ, with no commit when PEQ is already shown.
        if (StaticData.CH_POS >=16 && StaticData.CH_POS <=23 || StaticData.CH_POS ==29){
            swich(2);
        }else {
            if (currentFragment!=peqF){
                switchFragment(peqF).commit();
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChPosEvent(ChPosEvent event){
        //0 assignFra 1chanfrag 2gateFra 3compFra 4PEQFra 5GEQFra 6FxFra  7Longfra
        if (event.toMain){
            freshMainBar(event.pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreshMainbarEvent(FreshMainBarGainEvent event){
        // Lets other screens ask for the strip to be repainted for a given channel, for example
        // after a gain change.
        freshChChange(event.pos);
    }

    public void freshSelChDatas(int style){
        //16m1 17m2 18m3 19m4 20a1 21a2 22a3 23a4 24-28fx  29 lr
        if (currentFragment != longF){
         //如果是左边减小
               if (style==0){
                   if (chs[StaticData.CH_POS].link==1){
                       if (isOdd(StaticData.CH_POS)){
                           StaticData.CH_POS=(--StaticData.CH_POS<=0?0:StaticData.CH_POS);
                       }else {
                           StaticData.CH_POS--;
                           StaticData.CH_POS=(--StaticData.CH_POS<=0?0:StaticData.CH_POS);
                       }
                   }else {
                       StaticData.CH_POS=(--StaticData.CH_POS<=0?0:StaticData.CH_POS);
                   }
               }
            else {
               //如果是右边增大
                   if(chs[StaticData.CH_POS].link==1) {
                       if (isOdd(StaticData.CH_POS)) {
                           StaticData.CH_POS++;
                           StaticData.CH_POS = (++StaticData.CH_POS >= 29 ? 29 : StaticData.CH_POS);
                       } else {
                           StaticData.CH_POS = (++StaticData.CH_POS >= 29 ? 29 : StaticData.CH_POS);
                       }
                   }else {
                       StaticData.CH_POS=(++StaticData.CH_POS>= 29? 29:StaticData.CH_POS);
                   }
               }
        }
        // The GEQ page only allows 16 to 23 and 29. Anything below 16 becomes 16, and 24 to 28
        // jumps to 23 going left or 29 going right. For example, 23 stepped right becomes 24 and
        // then 29, and 16 stepped left becomes 15 and then 16 again.
        if (currentFragment == geqF){
            if (StaticData.CH_POS==29){
                if (style==0){
                    StaticData.CH_POS=23;
                }else if (style==1){
                    StaticData.CH_POS=29;
                }
            }
            if (StaticData.CH_POS<16){
                StaticData.CH_POS=16;
            }else if (StaticData.CH_POS>23 & StaticData.CH_POS<29){
                if (style==0){
                    StaticData.CH_POS=23;
                }else {
                    StaticData.CH_POS=29;
                }
            }
        }
        // The channel and gate pages skip 16 to 23, and 29 becomes 28 going right. For example, 15
        // stepped right becomes 16 and then 24, and 24 stepped left becomes 23 and then 15.
        if (currentFragment== channelF || currentFragment==gateF){
            if (style==0){
                if (StaticData.CH_POS>=16 && StaticData.CH_POS <=23){
                    StaticData.CH_POS=15;
                }
            }else {
                if (StaticData.CH_POS>=16 && StaticData.CH_POS <=23){
                    StaticData.CH_POS=24;
                }else if (StaticData.CH_POS==29){
                    StaticData.CH_POS=28;
                }
            }
        }
        // On the FX page the step buttons do not step. Left always lands on 26 and right on 27,
        // whatever the previous position.
        if (currentFragment== fxF){
            if (style==0){
                StaticData.CH_POS=26;
            }else {
                StaticData.CH_POS=27;
            }
        }

    }

    public void changeTabImg(int choose){
        // Paints the chosen tab with its selected image and all the others with their default
        // image. A value outside 0 to 6 leaves every tab unselected.
        for (int i = 0; i < btnLists.size(); i++) {
            if (i==choose){
                btnLists.get(i).setBackground(getResources().getDrawable(tabClickImgs[i]));
            }else {
                btnLists.get(i).setBackground(getResources().getDrawable(tabDefImgs[i]));
            }
        }
    }

    public void setMainBarVisual(boolean b){
        // GONE rather than INVISIBLE, so the page fragments get the strip's space while it is
        // hidden.
        mainBar.setVisibility(b?View.VISIBLE:View.GONE);
    }

    public  void initFragment(){
        // A placeholder that is never added, so the first switchFragment has a current fragment to
        // hide and no page reference matches it.
        currentFragment = new Fragment();
        assignF = new AssignFragment();
        channelF = new ChannelFragment();
        gateF = new GateFragment();
        compF = new CompFragment();
        peqF = new PEQFragment();
        geqF = new GEQFragment();
        fxF =new FXFragment();
        sysF = new SystemFragment();
        longF = new LongFaderFragment();
        routF = new RoutingFragment();
        digiF = new DigitalFragment();
        v48F = new V48Fragment();
        meterF = new MeterFragment();
        selChF = new SelectChFragment();
        mapF = new ShowMapFragment();
        alertF = new ShowAlertFragment();
        keyBordF = new ShowKeyBordFragment();
        devNameF = new ShowDeviceNameFragment();
        v48AlertF = new Show48AlertFragment();
        postAlertF = new ShowPostAlertFragment();
        defSetAlertF = new ShowDefSetAlertFragment();
        aboutAlertF = new ShowAboutAlertFragment();
        loadAlertF = new ShowLoadAlertFragment();
        loadNavAlertF = new ShowLoadNavAlertFragment();
        savePreF = new ShowSavePresetFragment();
        delPreF = new ShowDelPreAlerttFragment();
        reqPermissF =  new ShowReqPerMissFragment();
        routSelF  = new RoutSelChFragment();
        presetF = new PresetFragment();
        copyF = new CopyFragment();
        autoMF = new AutoMixFragment();
        // Each dialog is created once here and reused, which is why the showOrHide methods can
        // check isAdded on the same instance.
        geqSelF = new GEQSelChFragment();
    }

    private void swich(int i) {
        // Offline page switch by number. Cases 0, 1, 2 and 4 toggle within a pair through
        // identyFragment; the rest always show one page. Numbers not listed do nothing. Cases 2
        // and 3 leave the strip's visibility as it was.
        switch (i){
            case 0:
                switchFragment(identyFragment(assignF,channelF)).commit();
                setMainBarVisual(true);
                break;
            case 1:
                switchFragment(identyFragment(gateF,compF)).commit();
                setMainBarVisual(true);
                break;
            case 2:
                switchFragment(identyFragment(peqF,geqF)).commit();
                break;
            case 3:
                switchFragment(fxF).commit();
                break;
            case 4:
                switchFragment(identyFragment(sysF,routF)).commit();
                setMainBarVisual(false);
                break;
            case 5:
                switchFragment(meterF).commit();
                setMainBarVisual(false);
                break;
            case 6:
                switchFragment(longF).commit();
                setMainBarVisual(false);
                break;
            case 7:
                switchFragment(digiF).commit();
                setMainBarVisual(false);
                break;
            case 8:
                switchFragment(v48F).commit();
                setMainBarVisual(false);
                break;
            case 9:
                switchFragment(presetF).commit();
                setMainBarVisual(false);
                break;
            case 12:
                switchFragment(copyF).commit();
                setMainBarVisual(false);
                break;
            case 13:
                switchFragment(autoMF).commit();
                setMainBarVisual(false);
                break;
        }
    }

    public Fragment identyFragment(Fragment defF,Fragment imitateF){
        // Gives defF when neither of the pair is shown, and otherwise the one that is not shown.
        // For example, with channelF shown, (assignF, channelF) gives assignF; with assignF shown,
        // it gives channelF.
        Fragment f = defF;
        if (currentFragment !=defF && currentFragment!=imitateF){
            f = defF;
        }else {
            if (currentFragment==defF){
                f = imitateF;
            }else if (currentFragment==imitateF){
                f = defF;
            }
        }
        return f;
    }

    /**
     * mainactivity中fragment的跳转
     */
    private FragmentTransaction switchFragment(Fragment fragment) {
        // The caller must commit the returned transaction. currentFragment changes here, before
        // the commit, so later checks already see the new page.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Flushes earlier commits first, so isAdded and the tag lookup reflect them. Without this,
        // two quick taps could add the same fragment twice.
        getSupportFragmentManager().executePendingTransactions();
        // The tag is the class name, so a page instance is added once and only shown or hidden
        // after that.
        if (!fragment.isAdded() && getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.frame, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
        }
        currentFragment = fragment;
        return transaction;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragEvent(SwitchFragEvent event){
        // Other screens ask for gate (1), comp (2) or PEQ (3) here. Connected, it sets the
        // expected code and sends a page change; offline, it switches straight to that page
        // without the pair toggling that swich does.
        if (event.page==1){
            gb.pageIndex=4;
            if (StaticData.IS_CONNECT) {
                TcpConn.getInstance().notifySendThread(sc.changePage(0, 0));
            }else {
                switchFragment(gateF).commit();
                changeTabImg(1);
            }
        }else if (event.page==2){
            gb.pageIndex=25;
            if (StaticData.IS_CONNECT) {
                TcpConn.getInstance().notifySendThread(sc.changePage(0, 0));
            }else {
                switchFragment(compF).commit();
                changeTabImg(1);
            }
        }else if (event.page==3) {
            gb.pageIndex = 6;
            if (StaticData.IS_CONNECT) {
                TcpConn.getInstance().notifySendThread(sc.changePage(0, 0));
            } else {
                switchFragment(peqF).commit();
                changeTabImg(2);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysShortCutEvent(ShortCutEvent event){
        // Shortcut page 2 goes straight to GEQ without the position check, 10 and 11 open the two
        // DCA screens, and any other number goes to swich.
        if (event.page==2){
            switchFragment(geqF).commit();
            changeTabImg(2);
        }else if (event.page==10){
            startActivity(new Intent(this,DCASmallFaderActivity.class));
        } else if (event.page==11){
            startActivity(new Intent(this,DCAActivity.class));
        } else{
            swich(event.page);
        }
    }

    public void showOrHideSecF(){
        // Each showOrHide method shows its dialog only when it is not already added, so repeated
        // requests do not stack copies.
        if (!selChF.isAdded()){
            selChF.show(getSupportFragmentManager(),"selectChF");
        }
    }
    public void showOrHideMapF(){
        if (!mapF.isAdded()){
            mapF.show(getSupportFragmentManager(),"mapChF");
        }
    }
    public void showOrHideRoutSelF(){
        if (!routSelF.isAdded()){
            routSelF.show(getSupportFragmentManager(),"mapChF");
        }
    }
    public void showOrHidePEQSelF(){
        if (!geqSelF.isAdded()){
            geqSelF.show(getSupportFragmentManager(),"peqChF");
        }
    }

    public void showOrHideAlertF(){
        if (!alertF.isAdded()){
            alertF.show(getSupportFragmentManager(),"alertF");
        }
    }
    public void showOrHideKeyBordAlertF(int kind){
        if (!keyBordF.isAdded()){
            // The send type is set before showing, so the keyboard knows at once what the typed
            // text will rename.
            keyBordF.setSendType(kind);
            keyBordF.show(getSupportFragmentManager(),"keyBordF");
        }
    }

    public void showOrHideKeyBordAlertF(int kind,int num){
        if (!keyBordF.isAdded()){
            keyBordF.setSendType(kind);
            // Send type 1 with a DCA group number, which onChangeChNameEvent passes on with the
            // typed name.
            keyBordF.setDcaNum(num);
            keyBordF.show(getSupportFragmentManager(),"keyBordF");
        }
    }
    public void showOrHideDevNameF(){
        if (!devNameF.isAdded()){
            devNameF.show(getSupportFragmentManager(),"devNameF");
        }
    }
    public void showOrHidePostAlertF(){
        if (!postAlertF.isAdded()){
            postAlertF.show(getSupportFragmentManager(),"postAlertF");
        }
    }

    public void showOrHideLoadAlertF(){
        if (!loadAlertF.isAdded()){
            loadAlertF.show(getSupportFragmentManager(),"loadAlertF");
        }
    }
    public void showOrHideLoadNavAlertF(){
        if (!loadNavAlertF.isAdded()){
            loadNavAlertF.show(getSupportFragmentManager(),"loadNavAlertF");
        }
    }

    public void showOrHideSavePreF(){
        if (!savePreF.isAdded()){
            savePreF.show(getSupportFragmentManager(),"savePreF");
        }
    }
    public void showOrHideDelPreF(){
        if (!delPreF.isAdded()){
            delPreF.show(getSupportFragmentManager(),"delPreF");
        }
    }
    public void showOrHideRequestPermissF(){
        if (!reqPermissF.isAdded()){
            reqPermissF.show(getSupportFragmentManager(),"reqPermissF");
        }
    }



    public void showOrHideDefSetAlertF(){
        if (!defSetAlertF.isAdded()){
            defSetAlertF.show(getSupportFragmentManager(),"defSetAlertF");
        }
    }
    public void showOrHideAboutAlertF(){
        if (!aboutAlertF.isAdded()){
            aboutAlertF.show(getSupportFragmentManager(),"aboutAlertF");
        }
    }


    public void showOrHide48AlertF(){
        VDebug.println("showhid48");
        if (!v48AlertF.isAdded()){
            v48AlertF.show(getSupportFragmentManager(),"alertv48F");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSelChEvent(OpenSelChEvent event){

        // Maps a dialog type to its dialog. Types 14 to 16 and any number not listed are ignored.
        if (event.type==0){
            showOrHideSecF();
        }else if (event.type==1){
            showOrHideMapF();
        }else if (event.type==2){
            showOrHideAlertF();
        }else if (event.type==3){
            showOrHideRoutSelF();
        }else if (event.type==4){
            showOrHide48AlertF();
        }else if (event.type==5){
            showOrHidePEQSelF();
        }else if (event.type==6){
            showOrHidePostAlertF();
        }else if (event.type==7){
            // A rename opened this way targets the selected channel. The value is recorded before
            // the keyboard opens, because onChangeChNameEvent reads nameCh when the name comes
            // back.
            nameCh = StaticData.CH_POS;
            showOrHideKeyBordAlertF(0);
        }else if (event.type==8){
            showOrHideDevNameF();
        }else if (event.type==9){
            showOrHideDefSetAlertF();
        }else if (event.type==10){
            showOrHideLoadAlertF();
        }else if (event.type==11){
            showOrHideSavePreF();
        }else if (event.type==12){
            showOrHideDelPreF();
        }else if (event.type==13){
            showOrHideRequestPermissF();
        }else if (event.type==17) {
            showOrHideAboutAlertF();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseMapEvent(CloseDialogEvent event){
        // Only the map dialog is dismissed, whatever dialog posted the event.
        mapF.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event){
        // Only a lost connection is handled. The loader is also hidden so touches work again, and
        // first is reset so the next connected resume asks for the long page again.
        if (!event.connect){
            setConnLed(false);
            showLoading(false);
            first= true;
            ToastUtil.showToast(this,"Connect break , please check");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPageChangeEvent(RecChangePageEvent event){
        // A page reply ends any step in progress. The strip and tabs are updated first, from
        // gb.pageIndex as it stands when the event arrives.
        orientation=0;
        recPageSetBarVisual(gb.pageIndex);
        recChangeImgTab(gb.pageIndex);
        Fragment openf =null;


        // Maps the page code to a fragment. Codes 2, 13 and 26 belong to other activities and set
        // no fragment here.
        if (gb.pageIndex==5){  // assignF   0
            openf = assignF;
        } else if (gb.pageIndex==3){//channelf  1
            openf = channelF;
        }else if (gb.pageIndex==4){//gatef  2
            openf = gateF;
        }else if (gb.pageIndex==25){//compf  3
            openf = compF;
        }else if (gb.pageIndex==6){//peqf 4
            openf = peqF;
        }else if (gb.pageIndex==7){ //geq 5
            openf = geqF;
        }else if (gb.pageIndex==8){ //fx  6
            openf = fxF;
        }else if (gb.pageIndex==9){ //sys 7
            openf = sysF;
            // Returning to the system page while a DCA screen is current posts an OpenActEvent
            // from that screen's number to the main page, for whichever subscriber handles that
            // source.
            if (StaticData.ACT_NUM==StaticData.DCASMALL_PAGE){
                EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.MAIN_PAGE));
            }else if (StaticData.ACT_NUM==StaticData.DCAAUX_PAGE){
                EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.MAIN_PAGE));
            }
        }else if (gb.pageIndex==12) {
            openf = routF;
        }else if (gb.pageIndex==10){
            openf = digiF;
        }else if (gb.pageIndex==2){  //allfader
            // The all-faders screen is requested only if it is not already on top. The request is
            // sent only when the current screen is the main or DCA small page, and the page data
            // is forwarded with target 13.
            if (!isActivityTop(AllFadesActivity.class,getApplicationContext())){
                if (StaticData.ACT_NUM==StaticData.MAIN_PAGE){
                    EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.ALLFADER_PAGE));
                }else if (StaticData.ACT_NUM==StaticData.DCASMALL_PAGE){
                    EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.ALLFADER_PAGE));
                }
            }
            EventBus.getDefault().post(new RecTransPageEvent(event.datas,13));
        }
        else if (gb.pageIndex==13){  //dcaSmall
            // When the DCA small screen is already on top, the data goes to it with target 12;
            // otherwise it is only asked to open.
            if (!isActivityTop(DCASmallFaderActivity.class,getApplicationContext())){
                if (StaticData.ACT_NUM==StaticData.MAIN_PAGE){
                    EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.DCASMALL_PAGE));
                }else if (StaticData.ACT_NUM==StaticData.ALLFADER_PAGE){
                    EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.DCASMALL_PAGE));
                }
            }else {
                EventBus.getDefault().post(new RecTransPageEvent(event.datas,12));
            }
        }else if (gb.pageIndex==1 || gb.pageIndex==24){  //long
            // Coming back to the long page from the all-faders or DCA small screen posts an
            // OpenActEvent from that screen to the main page.
            if (StaticData.ACT_NUM==StaticData.ALLFADER_PAGE){
                EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.MAIN_PAGE));
            }else if (StaticData.ACT_NUM==StaticData.DCASMALL_PAGE){
                EventBus.getDefault().post(new OpenActEvent(StaticData.ACT_NUM,StaticData.MAIN_PAGE));
            }
            openf = longF;
            setMainBarVisual(false);
        }else if (gb.pageIndex==11){  //copyfader
            openf = copyF;
        }else if (gb.pageIndex==21){  //metefre
            openf = meterF;
        }else if (gb.pageIndex==22){  //v48
            openf = v48F;
        }else if (gb.pageIndex==28){  //autoF
            openf = autoMF;
        }else if (gb.pageIndex==26){//changeDCATYPE
            // Code 26 starts the DCA screen directly unless it is already on top.
            if (!isActivityTop(DCAActivity.class,getApplicationContext())){
                startActivity(new Intent(this,DCAActivity.class));
            }
        }
        // Fragment pages get the data with their getTransIndex number, or 15 for code 24. Codes 2,
        // 13 and 26 also get target 11, so page 2, for example, posts twice: once with 13 and once
        // with 11.
        if(gb.pageIndex!=2 && gb.pageIndex!=13 && gb.pageIndex!=26) {
            if (currentFragment != openf) {
                // commitAllowingStateLoss, because a reply can arrive after the state has been
                // saved, for example while another activity covers this one.
                switchFragment(openf).commitAllowingStateLoss();
                // a page opened for the first time must exist to take the RecTransPageEvent below
                getSupportFragmentManager().executePendingTransactions();
            }
            // Code 24 shows the long-fader page like code 1 but forwards the data with target 15
            // instead of 9.
            if (gb.pageIndex == 24){
                VDebug.println("进入CHangeDCATYPE");
                EventBus.getDefault().post(new RecTransPageEvent(event.datas, 15));
            }else {
                EventBus.getDefault().post(new RecTransPageEvent(event.datas, getTransIndex(openf)));
            }
        }else {
            EventBus.getDefault().post(new RecTransPageEvent(event.datas,11));
        }
        // Every page reply ends by repainting the strip for the current CH_POS, whatever page was
        // opened.
        mainBar.setChNum(StaticData.CH_POS);
        freshMainBar(StaticData.CH_POS);

    }

    public void recChangeImgTab(int i){
        // Maps a page code to its tab. Codes not listed, such as 12 or 24, leave the tabs as they
        // are.
        if (i==5 || i==3){//assign
            changeTabImg(0);
        }else if (i==4 || i==25){ // gate compress
            changeTabImg(1);
        }else if (i == 6 || i==7){ //pequ geq
            changeTabImg(2);
        }else if (i==8){ //fx
            changeTabImg(3);
        }else if (i==9){//sys
            changeTabImg(4);
        }else if (i==1){ //long
        changeTabImg(6);
        }

    }

    @Subscribe
    public void onRecOpenActEvent(OpenActEvent event){
        // This subscriber has no thread mode, so it runs on the posting thread. Only requests from
        // the main page are acted on; the other sources are handled elsewhere.
        if (event.srcNum==StaticData.MAIN_PAGE){
            if (event.tagNum==StaticData.ALLFADER_PAGE){
                startActivity(new Intent(this,AllFadesActivity.class));
            }else if (event.tagNum==StaticData.DCASMALL_PAGE){
                startActivity(new Intent(this,DCASmallFaderActivity.class));
            }
        }
    }

    public void recPageSetBarVisual(int pageIndex){
        // The pages listed here hide the strip and all others show it. Code 1 is listed but 24 is
        // not, so onRecPageChangeEvent hides it again itself.
        if (pageIndex==9 ||pageIndex==10 || pageIndex==7 || pageIndex==1|| pageIndex==12 || pageIndex==21 || pageIndex==22 || pageIndex==28 || pageIndex==26){
            setMainBarVisual(false);
        }else {
            setMainBarVisual(true);
        }
    }

    public void setConnLed(boolean connect){
        // Lime means connected and gray means disconnected. A color resource used as a background
        // gives a flat fill.
        mainBtnConn.setBackground(getResources().getDrawable(connect ? R.color.lime : R.color.gray));
    }
    public int getTransIndex(Fragment f){
        // Maps a page fragment to the target number sent in RecTransPageEvent. Any fragment not
        // listed, such as meter, copy, v48 or auto mix, falls through to 0, the same as assignF.
        int index=0;
        if (f==assignF){
            index= 0;
        }else if(f==channelF){
            index= 1;
        }else if(f==gateF){
            index= 2;
        }else if(f==compF){
            index= 3;
        }else if(f==peqF){
            index= 4;
        }else if(f==geqF){
            index= 5;
        }else if(f==fxF){
            index= 6;
        }else if (f==sysF){
            index= 7;
        }else if (f==routF){
            index= 8;
        }else if (f==longF){
            index= 9;
        }else if (f==digiF){
            index= 10;
        }
        return index;
    }

    //同步main chbar中的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarEvent(ChannelBarEvent event){
        // Only style 0 is handled. Type 0 toggles mute and any other type toggles solo, and the
        // linked partner copies the new value. Connected, the whole gain or solo state is sent and
        // the strip is not repainted here; onRecGainEvent and onRecSoloEvent repaint it from chs.
        if (event.style==0){
            // Stored statically for other readers. For example, CH_POS 4 gives 5 and CH_POS 5
            // gives 4.
            StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
            if (event.type==0){  //mute
                chs[StaticData.CH_POS].mute=(chs[StaticData.CH_POS].mute==0?1:0);
                if (chs[StaticData.CH_POS].link ==1){
                    chs[StaticData.LINK_POS].mute = chs[StaticData.CH_POS].mute;
                }
                if (StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendGain());
                }else {
                    mainBar.setMuteBg(chs[StaticData.CH_POS].mute==1?true:false);
                }
            }else {  //solo
                chs[StaticData.CH_POS].solo=(chs[StaticData.CH_POS].solo==0?1:0);
                if (chs[StaticData.CH_POS].link ==1){
                    chs[StaticData.LINK_POS].solo = chs[StaticData.CH_POS].solo;
                }
                if (StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendSolo());
                }else {
                    mainBar.setSoloBg(chs[StaticData.CH_POS].solo==1?true:false);
                }
            }
        }

    }

    //同步main chbar中的数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarIDEvent(ChGainIDEvent event){
        // Style 0 stores the gain on the given channel and its linked partner, then sends it when
        // connected or shows the text when offline. Style 3 only stores and shows, with no link
        // copy or send. Other styles are ignored.
        int pos;
        if (event.style==0){
            pos=event.index;
            chs[pos].gain=event.ID;
            if (chs[pos].link ==1){
                chs[getLinkPos(pos)].gain = chs[pos].gain;
            }
            if (StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendGain());
            }else {
                mainBar.setGainTv(getGainText(event.ID));
            }
        }else if (event.style==3){ //aux
            pos=event.index;
            chs[pos].gain=event.ID;
            mainBar.setGainTv(getGainText(event.ID));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPanViewEvent(PanViewEvent event) {
        // When connected, the pan view is repainted from received data instead of from this event.
        if (!StaticData.IS_CONNECT){
            mainBar.freshPanView(event.ID);
        }
    }

    //主界面数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChbarLedEvent(ChbarLedEvent event){
        // Types 0 to 3 set the v48, EQ, comp and gate indicators. Any other type is ignored.
        if (event.type==0){
            mainBar.getBar().setV48OnOff(event.onOff);
        }else if (event.type==1){
            mainBar.getBar().setEQOnOff(event.onOff);
        }else if (event.type==2){
            mainBar.getBar().setCompOnOff(event.onOff);
        }else if (event.type==3){
            mainBar.getBar().setGateOnOff(event.onOff);
        }
    }

    public String getGainText(int gain){
        // Gain is an index into StaticData.ChGain. Index 0 is shown as OFF instead of its table
        // entry, and every other index gets "dB" appended.
        return  gain == 0 ? "OFF" : StaticData.ChGain[gain] + "dB";
    }

    public  void freshChChange(int pos){
        // Kept as a separate entry point for callers. It only repaints the strip for pos.
        freshMainBar(pos);
    }
    public static void setBarBlockVisual(int pos,ChbarConstraint  ch){
        // Sets the four strip blocks by position range: all false below 16; blocks 0 and 3 true
        // for 16 to 23; only block 0 true for 24 to 28; blocks 0 and 3 true for 29. A position
        // above 29 leaves them as they were.
        if (pos<16){  //1-16
            for (int i = 0; i < 4; i++) {
                ch.setInVisualBlock(false,i);
            }
        } else if (pos>=16 && pos<=23){  //16-23 aux组
            ch.setInVisualBlock(true,0);
            ch.setInVisualBlock(true,3);
            ch.setInVisualBlock(false,1);
            ch.setInVisualBlock(false,2);
        }else if (pos>=24 && pos<=28){  //24-28  fx后的效果器
            ch.setInVisualBlock(true,0);
            ch.setInVisualBlock(false,1);
            ch.setInVisualBlock(false,2);
            ch.setInVisualBlock(false,3);
        }else if (pos==29){  //lr组
            ch.setInVisualBlock(true,0);
            ch.setInVisualBlock(false,1);
            ch.setInVisualBlock(false,2);
            ch.setInVisualBlock(true,3);
        }
    }

    public int getfragIndex(Fragment f){
        //0 assignFra 1chanfrag 2gateFra 3compFra 4PEQFra 5GEQFra 6FxFra  7Longfra
        int index =-1;
        if (f instanceof AssignFragment){
            index=0;
        }else if (f instanceof ChannelFragment){
            index=1;
        }else if (f instanceof GateFragment){
            index=2;
        }else if (f instanceof CompFragment){
            index=3;
        }else if (f instanceof PEQFragment){
            index=4;
        }else if (f instanceof  GEQFragment){
            index=5;
        }else if (f instanceof FXFragment){
            index=6;
        }else if (f instanceof  LongFaderFragment){
            index=7;
        }
        return index;
    }


    public void freshMainBar(int  pos){
        // Everything, including the block setup, runs only when the strip is bound. Linked
        // channels use LINK_TEXT when pos is within its length, and the full list otherwise. Gate,
        // comp and EQ indicators get true when their stored flag is 0, while v48 gets true when
        // its flag is 1.
        if (mainBar != null) {
            mainBar.setIndex(pos,0);
            mainBar.setChNum(pos);
            if (chs[pos].link == 1) {
                mainBar.setDefTv(pos<StaticData.LINK_TEXT.length?StaticData.LINK_TEXT[pos]:StaticData.SEL_All_TX[pos]);
            } else {
                mainBar.setDefTv(StaticData.SEL_All_TX[pos]);
            }
        mainBar.setBotTv(StaticData.SEL_BOT_TX[pos]);
        mainBar.freshChbar(chs[pos].gain);
        mainBar.setGainTv(getGainText(chs[pos].gain));
        mainBar.setMuteBg(chs[pos].mute == 1 ? true : false);
        mainBar.setSoloBg(chs[pos].solo == 1 ? true : false);
        mainBar.freshPanView(chs[pos].panID);
        mainBar.getBar().setV48OnOff(chs[pos].v48 == 1);
        mainBar.getBar().setGateOnOff(chs[pos].gateOnOff == 0 ? true : false);
        mainBar.getBar().setCompOnOff(chs[pos].compOnOff == 0 ? true : false);
        mainBar.getBar().setEQOnOff(chs[pos].eqOnOff == 0 ? true : false);
        setBarBlockVisual(pos,mainBar);
    }

}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGainEvent(RecGainEvent event){
            // Repaints gain and mute from chs for the selected channel, whatever channel the event
            // carried.
            mainBar.freshChbar(chs[StaticData.CH_POS].gain);
            mainBar.setGainTv(getGainText(chs[StaticData.CH_POS].gain));
            mainBar.setMuteBg(chs[StaticData.CH_POS].mute==1?true:false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecSoloEvent(RecSoloEvent event){
         // Repaints the solo state of the selected channel from chs.
         mainBar.setSoloBg(chs[StaticData.CH_POS].solo==1 ? true : false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event){
        // Repaints pan and the top label of the selected channel, using the linked-pair label when
        // the channel is linked.
        mainBar.freshPanView(chs[StaticData.CH_POS].panID);
        mainBar.setDefTv(chs[StaticData.CH_POS].link== 1 ? StaticData.LINK_TEXT[StaticData.CH_POS]:StaticData.SEL_All_TX[StaticData.CH_POS]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenShowChangeDialogEvent(OpenShowChangeDialog event){
        // Types 0, 1 and 3 open the keyboard in channel mode without updating nameCh, so the name
        // goes to the channel recorded last.
        if (event.type==0 || event.type==1 ||event.type==3){
            showOrHideKeyBordAlertF(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenChangeDcaNameEvent(OpenChangeDcaNameEvent event){
        // A DCA group that no channel belongs to cannot be renamed; the user gets a toast instead
        // of the keyboard.
        if (checkIsNullDca(event.dcaNum)){
            ToastUtil.showToast(this,"This DCA group is not defined");
        }else {
            showOrHideKeyBordAlertF(1,event.dcaNum);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChBotEvent(ChangeChBotEvent event){
        // Records which channel the next rename applies to, for example after a strip label is
        // tapped.
        nameCh = event.chNum;
    }

    /**
     * The name typed in this screen's keyboard: send type 0 renames nameCh, 1 the DCA group.
     * Connected, the labels change on the device's reply (19 for a channel, 2A for a DCA).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChNameEvent(ChangeChNameEvent event){
        // AllFadesActivity has a keyboard of its own
        if (!keyBordF.isAdded()){
            // Ignored when this screen's keyboard is not showing.
            return;
        }
        // longF is always created as a LongFaderFragment in initFragment, so this cast holds.
        LongFaderFragment longFader = (LongFaderFragment) longF;
        if (event.sendType == 0){
            if (StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendChangeChName(nameCh, event.datas));
            }else {
                // Offline, the name is stored at once. The strip is repainted for CH_POS, which
                // may differ from nameCh, and every long-page bar is redrawn so the renamed
                // channel shows everywhere.
                StaticData.SEL_BOT_TX[nameCh] = event.name;
                freshMainBar(StaticData.CH_POS);
                longFader.freshAllBars();
            }
        }else {
            if (StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendDca(0x2a, event.dcaNum, longFader.getSendDCADatas(event.dcaNum, false), event.name));
            }else {
                // Offline, the DCA group name is stored and the long-page bars are redrawn to show
                // it.
                StaticData.DCA_GROUP_CHANGE[event.dcaNum] = event.name;
                longFader.freshAllBars();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChNameEvent(RecChNameEvent event){
        // The channel number in the data is 1-based, so a received 5 becomes index 4.
        int channel=event.datas[9]-1;
        mainBar.setBotTv(StaticData.SEL_BOT_TX[channel]);
    }

    private boolean isActivityTop(Class clazz,Context mContext) {
        // Compares the class name of the top activity in the most recent task with the given
        // class.
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String name = cn.getClassName();
        if (name.equals(clazz.getName())) {
            return true;
        } else {
            return false;
        }
    }

    public  void setLeftRightBtnClickable(boolean b){
        // Disabled step buttons ignore taps, so CH_POS cannot be stepped while another screen
        // turns them off.
        btnLeft.setEnabled(b);
        btnRight.setEnabled(b);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMainLeftRightEvent(MainLeftRightEvent event){
        setLeftRightBtnClickable(event.flag);
    }

    public int getLinkPos(int pos){
        int linkPos=0;
        // Pairs are (0,1), (2,3) and so on. An even index gives the next one and an odd index the
        // previous one, so 6 gives 7 and 7 gives 6.
        if ((pos+1)%2==1){
            linkPos=pos+1;
        }else {
            linkPos=pos-1;
        }
        return linkPos;
    }

    public boolean isOdd(int pos){
        // True for even 0-based indexes, which are odd 1-based channel numbers. For example, 0
        // gives true and 3 gives false; freshSelChDatas uses this to find the first channel of a
        // linked pair.
        if ((pos+1)%2==1){
            return true;
        }
        return false;
    }

    public int getSelPos(int pos){
        return 0;
    }

    public int getSubPos(int pos){
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event){
        // Positions below 29 show their own meter. Position 29 shows the smaller of the left and
        // right main meters; for example, 12 and 9 give 9.
        if (StaticData.CH_POS<29){
            mainBar.setMeterCount(StaticData.METERS[StaticData.CH_POS]);
        }else {
            mainBar.setMeterCount(StaticData.LEFT_MAIN_METERS<StaticData.RIGHT_MAIN_METERS?StaticData.LEFT_MAIN_METERS:StaticData.RIGHT_MAIN_METERS);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGateEvent(RecGateEvent event){
        // Same convention as freshMainBar: true when the stored gate flag is 0.
        mainBar.getBar().setGateOnOff(chs[StaticData.CH_POS].gateOnOff==0?true:false);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecCompEvent(RecCompEvent event){
        // True when the stored comp flag is 0.
        mainBar.getBar().setCompOnOff(chs[StaticData.CH_POS].compOnOff==0?true:false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRec48VEvent(RecV48Event event){
        // Unlike the other indicators, v48 is on when its flag is 1.
        mainBar.getBar().setV48OnOff(chs[StaticData.CH_POS].v48==1?true:false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPEQEvent(RecPEQEvent event){
        // True when the stored EQ flag is 0.
        mainBar.getBar().setEQOnOff(chs[StaticData.CH_POS].eqOnOff==0?true:false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveLoadingEvent(SaveLoadingEvent event){
        // Type 5 shows the loader and blocks touches; any other type hides it and unblocks them.
        if (event.type==5){
            showLoading(true);
        }else {
            showLoading(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGainEvent(ModifyEQGainEvent event){
        // Same rule as onSaveLoadingEvent: type 5 blocks touches and any other type releases them.
        if (event.type==5){
            showLoading(true);
        }else {
            showLoading(false);
        }
    }

    public void showLoading(boolean b){
        // The flag and the loader change together, so touches are blocked exactly while the loader
        // is visible. INVISIBLE keeps its layout space.
        loadFlag=b;
        progressBar.setVisibility(b?View.VISIBLE:View.INVISIBLE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the touch as handled, so no view in the activity receives it while
        // loading.
        if (loadFlag){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean checkIsNullDca(int dcaNum){
        // Scans channels 0 to 28, which leaves out 29, for the group's membership flag: dcaNum 0
        // to 5 check dca1 to dca6. The first member found stops the scan. A dcaNum outside 0 to 5
        // finds nothing and so counts as empty.
        boolean isNull=true;
        for (int i = 0; i < 29; i++) {
            if (dcaNum==0){
                if (chs[i].dca1==1){
                    isNull= false;
                    break;
                }
            }else if (dcaNum==1){
                if (chs[i].dca2==1){
                    isNull= false;
                    break;
                }
            }else if (dcaNum==2){
                if (chs[i].dca3==1){
                    isNull= false;
                    break;
                }
            }else if (dcaNum==3){
                if (chs[i].dca4==1){
                    isNull= false;
                    break;
                }
            }else if (dcaNum==4){
                if (chs[i].dca5==1){
                    isNull= false;
                    break;
                }
            }else if (dcaNum==5){
                if (chs[i].dca6==1){
                    isNull= false;
                    break;
                }
            }

        }
        return  isNull;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoadNavAlertEvent(ShowNavLoadEvent event){
        showOrHideLoadNavAlertF();
    }

    //29 -》1
    //16到19 -》  rem pos-10
    //20到23  rem pos-18
    public int getRealGeqSendPos(int pos){
       // Positions outside 16 to 23, such as 0 to 15 or 24 to 28, fall back to 1, the same as 29.
       // For example, 17 gives 7 and 21 gives 3.
       int p=1;
        if (pos==29 ){
            p = 1;
        }else if(pos>=16 && pos <=19){
            p = pos-10;
        }else if (pos>=20 && pos <=23){
            p= pos-18;
        }
        return p;
    }

    //29 -》1
    //16到19 -》 pos-10
    //20到23 -》 pos-18
    //26 -》10
    //27 -》11
    public int getRealRoutSendPos(int pos){
        // Any position not listed falls back to 1. For example, 19 gives 9, 22 gives 4 and 26
        // gives 10.
        int p=1;
        if (pos==29 ){
            p = 1;
        }else if(pos>=16 && pos <=19){
            p = pos-10;
        }else if (pos>=20 && pos <=23){
            p= pos-18;
        }else if (pos==26 ){
            p = 10;
        }else if(pos==27 ){
            p = 11;
        }
        return p;
    }
}
