/*
 * Runs the preset page for channel and mixer settings. It lists named presets of four kinds (DSP
 * channel strip, GEQ, effects and whole scene), taken from either the connected device or local
 * storage, and loads, saves or deletes the selected one. Clicks set selModePos and devLocalFlag,
 * then freshChange swaps the list data and resets the selection to row 0, and lastPos tracks the
 * chosen row that every later action uses. Load, save and delete are two-step: a click posts an
 * event, and the confirmation comes back as another EventBus event handled here. Device actions
 * build commands with sc and queue them on tcpConn, while local actions store preset objects as
 * files named name@slot and copy values between those objects and chs.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.DspLocData;
import com.obdemex.yingshenwen.t2208.domain.FxLocData;
import com.obdemex.yingshenwen.t2208.domain.GeqLocData;
import com.obdemex.yingshenwen.t2208.domain.ListPresetAdapter;
import com.obdemex.yingshenwen.t2208.domain.SceneLocData;
import com.obdemex.yingshenwen.t2208.event.DelPresetEvent;
import com.obdemex.yingshenwen.t2208.event.LoadConfirmEvent;
import com.obdemex.yingshenwen.t2208.event.LoadLocSuccessEvent;
import com.obdemex.yingshenwen.t2208.event.LoadNavConfirmEvent;
import com.obdemex.yingshenwen.t2208.event.LoadOneFxDataEvent;
import com.obdemex.yingshenwen.t2208.event.LoadSuccessScenEvent;
import com.obdemex.yingshenwen.t2208.event.MainLeftRightEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RequestPermissEvent;
import com.obdemex.yingshenwen.t2208.event.SaveDelPreSuccessEvent;
import com.obdemex.yingshenwen.t2208.event.SaveLoadingEvent;
import com.obdemex.yingshenwen.t2208.event.SavePreNameEvent;
import com.obdemex.yingshenwen.t2208.event.ShowNavLoadEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.InputUtil;
import com.obdemex.yingshenwen.t2208.util.OutputUtil;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the page state (chosen kind, source and selected row) that the click handler and the
 * EventBus subscribers below share. All of the subscribers run on the main thread.
 */
public class PresetFragment extends BaseFragment {

    @BindViews({R.id.pre_btn_device, R.id.pre_btn_local})
    List<Button> listChecks;
    @BindViews({R.id.pre_btn_dsp, R.id.pre_btn_geq, R.id.pre_btn_dfx, R.id.pre_btn_scene})
    List<Button> listPres;
    @BindView(R.id.preset_list)
    ListView listView;
    @BindView(R.id.preset_cur_ch_tv)
    TextView tvChCurrent;
    @BindView(R.id.pre_tv_mode)
    TextView tvMode;

    /**
     * Preset kind, 1-based: 1 DSP, 2 GEQ, 3 FX, 4 scene, following the listPres button order.
     * freshChange and changePreBtnStatus take the 0-based form selModePos-1.
     */
    public int selModePos=1;

    /**
     * Preset source, DEVTYPE or LOCTYPE. It starts at 0, so the device list is the one shown
     * first.
     */
    public int devLocalFlag;

    ListPresetAdapter adapter;

    private OutputUtil outputUtil;
    private InputUtil inputUtil;

    public int curPos;
    /**
     * Row selected in the list. Every load, save and delete acts on this slot index, and
     * freshAdapterSel resets it to 0 whenever the list is swapped.
     */
    public int lastPos;

    public static final int DEVTYPE=0;
    public static final int LOCTYPE=1;

    private String[] permissions={
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private AlertDialog dialog;

    /**
     * Marker name for an unused slot. checkPresetItem treats a slot holding exactly this string as
     * empty, and a local delete writes it back into the name array.
     */
    public static final String EMPTY="---Empty---";

    /**
     * Last local presets read by executeLocLoad. onRecLoadLocSuccessEvent copies from these into
     * chs once the load is confirmed, so they must keep their values across that round trip. The
     * constructor fills them so they are never null before the first load.
     */
    public DspLocData dspLocData;
    public GeqLocData geqLocData;
    public FxLocData fxLocData;
    public SceneLocData sceneLocData;


    public PresetFragment() {
        dspLocData=new DspLocData();
        geqLocData=new GeqLocData();
        fxLocData=new FxLocData();
        sceneLocData=new SceneLocData();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.preset_main,container,false);

        // Registering before init lets the event posted from init, and any later dialog replies,
        // reach this fragment.
        EventBus.getDefault().register(this);
        // Views must be bound before init, because init writes to tvChCurrent and listView.
        ButterKnife.bind(PresetFragment.this,view);

        // Runs before init so that, when permission is present, local preset names are already in
        // gb when the adapter is built.
        getGrantPermission();
        init();

        return view;
    }

    /**
     * Gates storage access. On API 23 and above without write permission, it posts
     * OpenSelChEvent(13); the permission request itself starts from RequestPermissEvent. Otherwise
     * it reads local preset names straight away. Below API 23 the permission is granted at install
     * time, so names are always read.
     */
    public void getGrantPermission(){
        if(Build.VERSION.SDK_INT>=23){
            int permissionState=ContextCompat.checkSelfPermission(getActivity(),permissions[0]);
            if(permissionState!= PackageManager.PERMISSION_GRANTED){
                VDebug.println("进入版本>=6.0获取权限");
                EventBus.getDefault().post(new OpenSelChEvent(13));
            }else{
                loadLocalPresetNames();
            }
        }else{
            VDebug.println("进入版本<6.0获取权限");
            loadLocalPresetNames();
        }
    }

    public void init(){
        // Posts false while the page is shown; onHiddenChanged posts true when it is hidden and
        // false again when it returns.
        EventBus.getDefault().post(new MainLeftRightEvent(false));
        ///    获取输入输出的工具

        outputUtil=new OutputUtil<>();
        inputUtil=new InputUtil<>();

        tvChCurrent.setText(StaticData.SEL_All_TX[StaticData.CH_POS]);
        // The list starts on device DSP names, matching the defaults selModePos 1 and devLocalFlag
        // DEVTYPE.
        adapter=new ListPresetAdapter(getActivity(),gb.dspPreNames,StaticData.DSP_SELECT);
        listView.setAdapter(adapter);

        ////   设置列表的点击事件  selection表示点击的position

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing only the old row keeps exactly one row selected, as long as lastPos is
                // a valid index into the current selection array. freshAdapterSel preserves this
                // by resetting lastPos to 0 on every list swap.
                adapter.selection[lastPos]=false;
                adapter.selection[position]=true;
                lastPos=position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event){
        // Only logs IDs tagged for page 1; other pages are ignored.
        if(event.page==1){
            VDebug.println("eventbus===="+event.ID);
        }
    }

    @OnClick({R.id.pre_btn_dsp,R.id.pre_btn_geq,R.id.pre_btn_dfx,R.id.pre_btn_scene,
                R.id.pre_btn_device,R.id.pre_btn_local,
                R.id.btn_preset_load,R.id.btn_preset_save,R.id.btn_preset_del})
    public void onClickView(View v){
        // Kind buttons keep the source and switch the kind, and source buttons keep the kind and
        // switch the source. Both go through freshChange, so the selected row always returns to 0.
        if(v.getId()==R.id.pre_btn_dsp){
            selModePos=1;
            freshChange(0,devLocalFlag);
        }else if(v.getId()==R.id.pre_btn_geq){
            selModePos=2;
            freshChange(1,devLocalFlag);
        }else if(v.getId()==R.id.pre_btn_dfx){
            selModePos=3;
            freshChange(2,devLocalFlag);
        }else if(v.getId()==R.id.pre_btn_scene){
            selModePos=4;
            freshChange(3,devLocalFlag);
        }else if(v.getId()==R.id.pre_btn_device){
            devLocalFlag=DEVTYPE;
            changeChecked(devLocalFlag);
            freshChange(selModePos-1, devLocalFlag);
        }else if(v.getId()==R.id.pre_btn_local){
            devLocalFlag=LOCTYPE;
            changeChecked(devLocalFlag);
            freshChange(selModePos-1, devLocalFlag);
        }else if(v.getId()==R.id.btn_preset_load){
            ///    首先判断是否有效
            if(checkPresetItem(selModePos,devLocalFlag)){
                 ///     判断是否在支持的通道中
                if(checkEffectCh(selModePos, StaticData.CH_POS)){
                    // Reached only when the slot is not EMPTY and the channel suits the kind. A
                    // device load posts OpenSelChEvent(10) and is finished in onLoadConfirmEvent;
                    // a local load posts ShowNavLoadEvent and is finished in
                    // onLoadNavConfirmEvent.
                    if(devLocalFlag==DEVTYPE){
                        EventBus.getDefault().post(new OpenSelChEvent(10));
                    }else{
                        // execute local
                        EventBus.getDefault().post(new ShowNavLoadEvent());
                    }
                }else{
                    ///    提示通道不对应
                    if(selModePos==2){
                        // Only GEQ and FX can fail checkEffectCh, because DSP and scene accept
                        // every channel.
                        ToastUtil.showToast(getActivity(),"Warnning : current channel not in Aux1~Aux8 or Main");
                    }else if(selModePos==3){
                        ToastUtil.showToast(getActivity(),"Warnning : current channel not in Fx1~Fx2");
                    }
                }
            }else{
                ToastUtil.showToast(getActivity(),"Warnning : This preset is empty");
            }
        }else if(v.getId()==R.id.btn_preset_save){
            ///   打开保存输入名字的对话框
            EventBus.getDefault().post(new OpenSelChEvent(11));
        }else if(v.getId()==R.id.btn_preset_del){
            // Delete is refused for an empty slot. Otherwise OpenSelChEvent(12) is posted, and the
            // deletion itself happens in onRecDelPreEvent.
            if(checkPresetItem(selModePos,devLocalFlag)){
                ///   打开确认删除的对话框
                EventBus.getDefault().post(new OpenSelChEvent(12));
            }else{
                ToastUtil.showToast(getActivity(),"This preset is Empty");
            }
        }
    }

    /**
     * posIndex is the 0-based kind (selModePos-1). The order matters: selection flags are cleared
     * and the new array is handed to the adapter before freshAdapterSel marks row 0 and resets
     * lastPos. Only then does the list scroll to the top.
     */
    public void freshChange(int posIndex, int type){
        setSelectionDef();
        changePreBtnStatus(posIndex);
        changeTvMode(posIndex);
        changeListData(posIndex,type);
        freshAdapterSel();
        listView.setSelection(0);
    }

    ////     默认值都是false
    public void setSelectionDef(){
        // The fixed bound of 104 is written to DFX_SELECT without a length check, so that array
        // must hold at least 104 entries. The other arrays are guarded by their own lengths.
        for(int index=0;index<104;index++){
            StaticData.DFX_SELECT[index]=false;
            if(index<StaticData.DSP_SELECT.length)
                StaticData.DFX_SELECT[index]=false;
            if(index<StaticData.GEQ_SELECT.length)
                StaticData.GEQ_SELECT[index]=false;
            if(index<StaticData.SCENE_SELECT.length)
                StaticData.SCENE_SELECT[index]=false;
        }
    }

    ///     改变当前mode按键的状态
    public void changePreBtnStatus(int curPos){
        for(int index=0;index<listPres.size();index++){
            // The button at index i is highlighted when i equals posIndex, because listPres is
            // bound in the order DSP, GEQ, FX, scene. The active button gets pre_bg and black
            // text; the rest get the border drawable and white text.
            listPres.get(index).setBackground(getActivity().getResources().getDrawable(index==curPos?R.color.pre_bg:R.drawable.textborder));
            listPres.get(index).setTextColor(getActivity().getResources().getColor(index==curPos?R.color.black:R.color.white));
        }
    }


    ///     改变滑块中的字
    public void changeTvMode(int curPos){
        // PRE_TV_MODE is indexed 0 to 3 by the same posIndex.
        tvMode.setText(StaticData.PRE_TV_MODE[curPos]);
    }

    ///     改变滑块后面的list数据
    public void changeListData(int index,int type){
        // Picks the device or local name array for the 0-based kind, unlike getModeStr, which
        // takes the 1-based kind. An index outside 0 to 3 leaves the adapter unchanged.
        if(index==0){
            adapter.resetDatas(type==DEVTYPE?gb.dspPreNames:gb.dspLocPreNames,StaticData.DSP_SELECT);
        }else if(index==1){
            adapter.resetDatas(type==DEVTYPE?gb.geqPreNames:gb.geqLocPreNames,StaticData.GEQ_SELECT);
        }else if(index==2){
            adapter.resetDatas(type==DEVTYPE?gb.dfxPreNames:gb.dfxLocPreNames,StaticData.DFX_SELECT);
        }else if(index ==3){
            adapter.resetDatas(type==DEVTYPE?gb.scePreNames:gb.sceLocPreNames,StaticData.SCENE_SELECT);
        }
    }

    ///    改变adapter中的选择 selection
    public void freshAdapterSel(){
        // Resetting lastPos together with the flags keeps onItemClick's clear-old-row step
        // pointing at the row that is actually marked.
        lastPos=0;
        for(int index=0;index<adapter.selection.length;index++){
            adapter.selection[index]=index==0?true:false;
        }
    }

    ///    改变按键的sel状态
    public void changeChecked(int pos){
        for(int index=0;index<listChecks.size();index++){
            // listChecks is bound device then local, so index 0 is DEVTYPE and index 1 is LOCTYPE.
            listChecks.get(index).setBackground(getActivity().getResources().getDrawable(index==pos?R.mipmap.checked:R.mipmap.unchecked));
        }
    }

    public boolean checkPresetItem(int mode,int type){
        // Uses the 1-based kind and the current lastPos. A slot counts as filled unless its name
        // equals EMPTY exactly.
        return !getModeStr(mode,type)[lastPos].equals(EMPTY);
    }

    public String[] getModeStr(int posIndex,int type){
        // Takes the 1-based kind: 1 DSP, 2 GEQ, 3 FX, and any other value, including 4, falls
        // through to the scene arrays.
        if(posIndex==1){
            return type==DEVTYPE?gb.dspPreNames:gb.dspLocPreNames;
        }else if(posIndex==2){
            return type==DEVTYPE?gb.geqPreNames:gb.geqLocPreNames;
        }else if(posIndex==3){
            return type==DEVTYPE?gb.dfxPreNames:gb.dfxLocPreNames;
        }else{
            VDebug.println("进入else==="+type);
            return type==DEVTYPE?gb.scePreNames:gb.sceLocPreNames;
        }
    }

    ///      确认载入了预设数据
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onLoadConfirmEvent(LoadConfirmEvent event){
        // Does nothing when disconnected. Otherwise it lengthens tcpConn's wait time and clears
        // the active DCA flag of the current group. It then queues a load command for slot
        // lastPos, with a per-kind code and a channel argument. DSP uses CH_POS+1. GEQ maps
        // through getRealSendGEQCHPos, so CH_POS 20 gives 2. FX sends 1 for channel 26 and 2 for
        // any other channel. Scene passes CH_POS unchanged.
        if(StaticData.IS_CONNECT){
            tcpConn.waitTime=StaticData.LONGWAIT;
            gb.activeDcaFlag[gb.groupBtnPos]=0;
            if(selModePos==1){
                tcpConn.notifySendThread(sc.sendLoadDevicePreset(29,StaticData.CH_POS+1,lastPos));
            }else if(selModePos==2){
                tcpConn.notifySendThread(sc.sendLoadDevicePreset(31,getRealSendGEQCHPos(StaticData.CH_POS),lastPos));
            }else if(selModePos==3){
                tcpConn.notifySendThread(sc.sendLoadDevicePreset(30,StaticData.CH_POS==26?1:2,lastPos));
            }else if(selModePos==4){
                tcpConn.notifySendThread(sc.sendLoadDevicePreset(28,StaticData.CH_POS,lastPos));
            }
            EventBus.getDefault().post(new SaveLoadingEvent(5));
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onLoadNavConfirmEvent(LoadNavConfirmEvent event){
        // A local load continues here after confirmation, using the kind and row that are current
        // when the event arrives.
        executeLocLoad(selModePos,lastPos);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event){
        // Keeps the channel label in step with the selected channel after a page change.
        tvChCurrent.setText(StaticData.SEL_All_TX[StaticData.CH_POS]);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page is shown again, the permission is re-checked. If it is granted, local
        // names are reread, so files written meanwhile appear in the list.
        if(hidden){
            EventBus.getDefault().post(new MainLeftRightEvent(true));
        }else{
            EventBus.getDefault().post(new MainLeftRightEvent(false));
            getGrantPermission();
        }
    }

    //////    deal save preset
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecSavePresetEvent(SavePreNameEvent event){
        // A device save only queues the command, and only when connected. DSP and scene pass
        // CH_POS+1, GEQ maps through getRealSendGEQCHPos, and FX uses getRealSendFXCHPos, which
        // gives 2 for channel 27 and 1 otherwise. The toast and list refresh come later, through
        // SaveDelPreSuccessEvent.
        if(devLocalFlag==DEVTYPE){
            if(StaticData.IS_CONNECT){
                tcpConn.waitTime=StaticData.LONGWAIT;
                if(selModePos==1){
                    tcpConn.notifySendThread(sc.sendSavePreName(event.datas,selModePos,StaticData.CH_POS+1,lastPos));
                }else if(selModePos==2){
                    tcpConn.notifySendThread(sc.sendSavePreName(event.datas,selModePos,getRealSendGEQCHPos(StaticData.CH_POS),lastPos));
                }else if(selModePos==3){
                    tcpConn.notifySendThread(sc.sendSavePreName(event.datas,selModePos,getRealSendFXCHPos(StaticData.CH_POS),lastPos));
                }else if(selModePos==4){
                    tcpConn.notifySendThread(sc.sendSavePreName(event.datas,selModePos,StaticData.CH_POS+1,lastPos));
                }
                EventBus.getDefault().post(new SaveLoadingEvent(5));
            }
        }else{
            // A local save needs write permission on API 23 and above. The granted branch and the
            // older-API branch run the same steps.
            if (Build.VERSION.SDK_INT >= 23) {
                int permissionState=ContextCompat.checkSelfPermission(getActivity(),permissions[0]);
                if(permissionState==PackageManager.PERMISSION_GRANTED){
                    // execute save
                    String savePath=getLocPath(selModePos);
                    // The order matters here. The old file is found through the name still held in
                    // gb, so it must be deleted before setLocName overwrites that name. Then the
                    // snapshot for the kind is written under name@slot, so saving Lead into slot 3
                    // writes Lead@3.
                    delLocalPresetName(selModePos,lastPos);
                    ///     修改内存中的本地预设名称
                    setLocName(selModePos,lastPos,event.name);
                    // getSavePreDomain builds a fresh snapshot from the current chs and gb state.
                    // The adapter is notified only when the write reports success.
                    if(outputUtil.writObjectIntoSDcard(savePath,event.name+"@"+lastPos,getSavePreDomain(selModePos,StaticData.CH_POS))){
                        ToastUtil.showToast(getActivity(),"save success ! ");
                        adapter.notifyDataSetChanged();
                    }else{
                        ToastUtil.showToast(getActivity(),"save fail !");
                    }
                }else{
                    ToastUtil.showToast(getActivity(),"Please gant the permission first");
                }
            }else{
                // execute save
                String savePath=getLocPath(selModePos);
                // Same order as the permission branch: delete the file by its old name, rename in
                // memory, then write.
                delLocalPresetName(selModePos,lastPos);
                ///     修改内存中的本地预设名称
                setLocName(selModePos,lastPos,event.name);
                if(outputUtil.writObjectIntoSDcard(savePath,event.name+"@"+lastPos,getSavePreDomain(selModePos,StaticData.CH_POS))){
                    ToastUtil.showToast(getActivity(),"save success ! ");
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showToast(getActivity(),"save fail !");
                }
            }
        }

    }


    /**
     * Maps the 1-based kind to its folder. Any value other than 1 to 3 gives the scene folder, so
     * 4 and 0 both land there.
     */
    public String getLocPath(int index){
        if(index==1){
            return StaticData.DSP_SD_PATH;
        }else if(index==2){
            return StaticData.GEQ_SD_PATH;
        }else if(index==3){
            return StaticData.DFX_SD_PATH;
        }else{
            return StaticData.SCENE_SD_PATH;
        }
    }

    /**
     * Builds name@slot from the in-memory local name of that slot; Lead in slot 3 gives Lead@3.
     * With haveDir, the folder constant is prefixed by plain concatenation, so it must end with a
     * separator to match a real file path.
     */
    public String getLocFileName(int index,int pos,boolean haveDir){
        String dir=getLocPath(index);
        if(index==1){
            return haveDir?dir+getLoadDelName(gb.dspLocPreNames[pos],pos):getLoadDelName(gb.dspLocPreNames[pos],pos);
        }else if(index==2){
            return haveDir?dir+getLoadDelName(gb.geqLocPreNames[pos],pos):getLoadDelName(gb.geqLocPreNames[pos],pos);
        }else if(index==3){
            return haveDir?dir+getLoadDelName(gb.dfxLocPreNames[pos],pos):getLoadDelName(gb.dfxLocPreNames[pos],pos);
        }else{
            return haveDir?dir+getLoadDelName(gb.sceLocPreNames[pos],pos):getLoadDelName(gb.sceLocPreNames[pos],pos);
        }
    }

    /**
     * Only updates the in-memory name; nothing is written to disk here.
     */
    public void setLocName(int index,int pos,String name){
        if(index==1){
            gb.dspLocPreNames[pos] =name;
        }else if(index==2){
            gb.geqLocPreNames[pos] =name;
        }else if(index==3){
            gb.dfxLocPreNames[pos] =name;
        }else{
            gb.sceLocPreNames[pos] =name;
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecDelPreEvent(DelPresetEvent event){
        // A device delete only queues sc.sendDelPreset for the kind and row; the list refresh
        // comes through onRecSaveDelPreSuccessEvent. A local delete removes the file first, and
        // marks the slot EMPTY only when a matching file was found.
        if(devLocalFlag==DEVTYPE){
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendDelPreset(selModePos,lastPos));
            }
        }else{
            if(delLocalPresetName(selModePos,lastPos)){
                ToastUtil.showToast(getActivity(),"Delect success");
                if(selModePos==1){
                    gb.dspLocPreNames[lastPos]=EMPTY;
                }else if(selModePos==2){
                    gb.geqLocPreNames[lastPos]=EMPTY;
                }else if(selModePos==3){
                    gb.dfxLocPreNames[lastPos]=EMPTY;
                }else if(selModePos==4){
                    gb.sceLocPreNames[lastPos]=EMPTY;
                }
                adapter.notifyDataSetChanged();
            }else{
                ToastUtil.showToast(getActivity(),"Delect fail");
            }
        }
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecSaveDelPreSuccessEvent(SaveDelPreSuccessEvent event){
        // Type 0 reports a save; any other value reports a delete.
        if(event.type==0){
            ToastUtil.showToast(getActivity(),"Save success !");
        }else{
            ToastUtil.showToast(getActivity(),"Delete success !");
        }
        adapter.notifyDataSetChanged();
    }

    ///    获取当前的时间
    public String getCurrentTime(){
        // Pattern gives year-month-day, then hour.minute.second with dots in the time part.
        SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        return dateFormat.format(new Date());
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecRequestPermissEvent(RequestPermissEvent event){
        startRequestPermission();
    }

    private void startRequestPermission(){
        // Request code 100 is matched in onRequestPermissionsResult.
        requestPermissions(permissions,100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only its own request code. On grant it rereads local names and refreshes the
        // list; on denial it only shows a toast. An empty result array is ignored.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (grantResults != null &&
                        grantResults.length > 0) {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(getActivity(),"Please gant the permission first");
                    } else {
                        ToastUtil.showToast(getActivity(),"grant permission success !");
                        loadLocalPresetNames();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Scans the four folders in kind order. For each file named name@slot, it writes name into
     * that slot of the matching local name array, so Lead@3 sets index 3 to Lead. Slots with no
     * file keep whatever they held, and a missing folder is skipped. One catch wraps the whole
     * scan, so any exception stops reading all remaining files and folders. Examples are a name
     * without @ or a slot beyond the array.
     */
    public void loadLocalPresetNames(){
        String path="";
        try{
            for(int i=0;i<4;i++){
                if(i==0){
                    path=StaticData.DSP_SD_PATH;
                }else if(i==1){
                    path=StaticData.GEQ_SD_PATH;
                }else if(i==2){
                    path=StaticData.DFX_SD_PATH;
                }else if(i==3){
                    path=StaticData.SCENE_SD_PATH;
                }
                File file=new File(path);
                if(file.exists()){
                    File[] files=file.listFiles();
                    if(files!=null&&files.length>0){
                        for(int j=0;j<files.length;j++){
                            if(i==0){
                                gb.dspLocPreNames[getSaveLocPos(files[j].getName())]=getSaveLocName(files[j].getName());
                            }else if(i==1){
                                gb.geqLocPreNames[getSaveLocPos(files[j].getName())]=getSaveLocName(files[j].getName());
                            }else if(i==2){
                                gb.dfxLocPreNames[getSaveLocPos(files[j].getName())]=getSaveLocName(files[j].getName());
                            }else if(i==3){
                                gb.sceLocPreNames[getSaveLocPos(files[j].getName())]=getSaveLocName(files[j].getName());
                            }
                        }
                    }
                }
            }
    }catch(Exception e){
        e.printStackTrace();
        VDebug.println("读取本地预设名字异常");
    }
    }


    ///   删除本地的预设名称
    public boolean delLocalPresetName(int selModePos,int lastPos){
        // Compares each file's absolute path with folder plus name@slot, built from the name
        // currently in memory, so it must run before that name changes. It returns true at the
        // first match. It returns false when the folder is missing or empty, when nothing matches,
        // or when an exception is caught.
        try{
            String path=getLocPath(selModePos);
            String delFileName=getLocFileName(selModePos,lastPos, true);
            File file=new File(path);
            if(file.exists()){
                File[] files=file.listFiles();
                if(files!=null&&files.length>0){
                    for(int i=0;i<files.length;i++){
                        if(delFileName.equals(files[i].getAbsolutePath())){
                            files[i].delete();
                            return true;
                        }
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            VDebug.println("删除本地预设名字异常");
        }
        return false;
    }
    /////     predata@1
    public String getLoadDelName(String name,int pos){
        // Inverse of getSaveLocName and getSaveLocPos: Lead and 3 give Lead@3.
        return name+"@"+pos;
    }

    public int getSaveLocPos(String fileName){
        // Splits at the last @, so a name containing @ still parses: A@B@7 gives 7. Without @,
        // lastIndexOf returns -1 and the whole name is parsed, which throws unless the name is all
        // digits.
        return Integer.parseInt(fileName.substring(fileName.lastIndexOf("@")+1,fileName.length()));
    }

    public String getSaveLocName(String fileName){
        // Returns everything before the last @, so A@B@7 gives A@B. Without @, the end index is -1
        // and substring throws.
        return fileName.substring(0,fileName.lastIndexOf("@"));
    }

    /**
     * Reads the stored object for the slot into the matching field. Then, only when connected, it
     * builds a command from that object and queues it. The file name comes from the in-memory
     * local name, so it must match what loadLocalPresetNames or a save left there. Nothing is
     * copied into chs here; that waits for LoadLocSuccessEvent.
     */
    public void executeLocLoad(int posIndex,int pos){
        String fileName=getLocFileName(posIndex,pos,false);
        if(posIndex==1){
            dspLocData=(DspLocData)inputUtil.readObjectFromSdCard(fileName,getLocPath(posIndex));
        }else if(posIndex==2){
            geqLocData=(GeqLocData)inputUtil.readObjectFromSdCard(fileName,getLocPath(posIndex));
        }else if(posIndex==3){
            fxLocData=(FxLocData)inputUtil.readObjectFromSdCard(fileName,getLocPath(posIndex));
        }else if(posIndex==4){
            sceneLocData=(SceneLocData)inputUtil.readObjectFromSdCard(fileName,getLocPath(posIndex));
        }
        if(StaticData.IS_CONNECT){
            tcpConn.waitTime=StaticData.LONGWAIT;
            gb.activeDcaFlag[gb.groupBtnPos]=0;
            byte[] c=null;
            if(posIndex==1){
                c= sc.sendLocalDspPre(posIndex,StaticData.CH_POS + 1,dspLocData);
            }else if(posIndex==2){
                // GEQ here maps through getRealGeqSendPos. For the channels checkEffectCh lets
                // through, it gives the same number as getRealSendGEQCHPos.
                c=sc.sendLocGeqPre(posIndex,getRealGeqSendPos(StaticData.CH_POS),geqLocData);
            }else if(posIndex==3){
                // FX also passes the current effect slot of the selected channel.
                c=sc.sendLocFxPre(posIndex,getRealSendFXCHPos(StaticData.CH_POS),chs[StaticData.CH_POS].curFXPos,fxLocData);
            }else{
                // Scene load does not use the channel.
                c=sc.sendLocScenePre(posIndex,sceneLocData);
            }
            tcpConn.notifySendThread(c);
            EventBus.getDefault().post( new SaveLoadingEvent(5));
            // A shut-down executor rejects new tasks, so a fresh pool of 5 threads replaces it
            // before scheduling.
            if(BaseActivity.scheduledExecutorService.isShutdown()){
                BaseActivity.scheduledExecutorService=new ScheduledThreadPoolExecutor(5);
            }
            // SaveLoadingEvent(6) is posted 6000 ms later, whatever reply has or has not arrived.
            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SaveLoadingEvent(6));
                }
            },6000, TimeUnit.MILLISECONDS);
        }
    }

    ///  本地预设的数据复制
    public GeqLocData copyData2GeqLoc(int ch){
        // Snapshot of one channel's 31 GEQ band gains plus its on/off flag.
        GeqLocData geqPreData=new GeqLocData();

        for(int i=0;i<31;i++){
            geqPreData.geqGains[i]=chs[ch].geqGainDatas[i];
        }
        geqPreData.geqOnOff=chs[ch].geqOnOff;
        return geqPreData;
    }

    public FxLocData copyData2FxLoc(int ch){
        // Copies the whole 12 by 12 effect value grid, covering every effect slot and not just the
        // current one.
        FxLocData fxLocData=new FxLocData();
        for(int i=0;i<12;i++){
            for(int j=0;j<12;j++){
                fxLocData.fxUiItemDatas[i][j]=chs[ch].fxUiItemDatas[i][j];
            }
        }
        return fxLocData;
    }

    public DspLocData copyData2DspLoc(int ch){
        // Delay and the gate and compressor times are stored whole here. The scene snapshot
        // instead splits them into hundreds and remainder.
        DspLocData data=new DspLocData();
        data.invert=chs[ch].invert;
        data.gain=chs[ch].gain;
        data.mute=chs[ch].mute;

        data.delay=chs[ch].delayValue;
        data.delayOnOff=chs[ch].delOnOff;
        data.gThres=chs[ch].gThres;
        data.gAttack=chs[ch].gAttack;
        data.gRelease=chs[ch].gRelease;
        data.gateOnOff=chs[ch].gateOnOff;

        for(int i=0;i<6;i++){
            // Preset band i is taken from eqs[getRecRealEQPos(i)], so bands 0 and 1 hold eqs 4 and
            // 5, and bands 2 to 5 hold eqs 0 to 3. copyDsp2ChLoc uses the same mapping, so a round
            // trip puts each value back in its band.
            data.eqFreq[i]=chs[ch].eqs[getRecRealEQPos(i)].freqID;
            data.eqGain[i]=chs[ch].eqs[getRecRealEQPos(i)].gainID;
            data.eqFactor[i]=chs[ch].eqs[getRecRealEQPos(i)].qID;
            data.eqFilter[i]=chs[ch].eqs[getRecRealEQPos(i)].hlpTypeID;
            data.eqBypss[i] =chs[ch].eqs[getRecRealEQPos(i)].bypass;
        }
        data.eqOnOff=chs[ch].eqOnOff;

        data.cThres=chs[ch].cThres;
        data.cAttack=chs[ch].cAttack;
        data.cRelease=chs[ch].cRelease;
        data.cRatio=chs[ch].cRatio;
        data.cGain=chs[ch].cGain;
        data.compOnOff=chs[ch].compOnOff;
        return data;
    }

    public SceneLocData copyData2SceneLoc(){
        // Captures all 30 channels plus effects, GEQ buses, digital outs, DCAs and system settings
        // into one object. It only reads chs and gb and sends nothing.
        SceneLocData data=new SceneLocData();
        for(int i=0;i<30;i++){
            data.invert[i]=chs[i].invert;
            data.gain[i]=chs[i].gain;
            data.mute[i]=chs[i].mute;

            // Values are split for storage into hundreds and remainder, so 1234 gives 12 and 34.
            // The same split is used below for gate times, EQ frequency and compressor times.
            data.hDelay[i]=chs[i].delayValue/100;
            data.lDelay[i]=chs[i].delayValue%100;
            data.delayOnOff[i]=chs[i].delOnOff;

            data.gThres[i]=chs[i].gThres;
            data.gAttackH[i]=chs[i].gAttack/100;
            data.gAttackL[i]=chs[i].gAttack%100;
            data.gReleaseH[i]=chs[i].gRelease/100;
            data.gReleaseL[i]=chs[i].gRelease%100;
            data.gateOnOff[i]=chs[i].gateOnOff;

            for(int j=0;j<6;j++){
                // Same band reorder as getRecRealEQPos, written inline: j 0 maps to 4, j 1 maps to
                // 5, and j 2 to 5 map to eqs 0 to 3.
                int p=5;
                if(j==0){
                    p=4;
                }else if(j==1){
                    p=5;
                }else{
                    p=j-2;
                }
                data.eqFilter[i][j]=chs[i].eqs[p].hlpTypeID;
                data.eqFreqH[i][j]=chs[i].eqs[p].freqID/100;
                data.eqFreqL[i][j]=chs[i].eqs[p].freqID%100;
                data.eqFactor[i][j]=chs[i].eqs[p].qID;
                data.eqGain[i][j]=chs[i].eqs[p].gainID;
                data.eqBypss[i][j]=chs[i].eqs[p].bypass;
            }
            data.cThres[i]=chs[i].cThres;
            data.cAttackH[i]=chs[i].cAttack/100;
            data.cAttackL[i]=chs[i].cAttack%100;
            data.cReleaseH[i]=chs[i].cRelease/100;
            data.cReleaseL[i]=chs[i].cRelease%100;
            data.cRatio[i]=chs[i].cRatio;
            data.cGain[i]=chs[i].cGain;
            data.compOnOff[i]=chs[i].compOnOff;

            data.pan[i]=chs[i].panID;
            data.solo[i]=chs[i].solo;
            data.assignMain[i]=chs[i].assMain;

            data.mixAux1[i]=chs[i].mixAux1;
            data.mixAux2[i]=chs[i].mixAux2;
            data.mixAux3[i]=chs[i].mixAux3;
            data.mixAux4[i]=chs[i].mixAux4;
            data.mixFX1[i]=chs[i].mixFX1;
            data.mixFX2[i]=chs[i].mixFX2;

            data.mixAux1PrePost[i]=chs[i].mixAux1PrePost;
            data.mixAux2PrePost[i]=chs[i].mixAux2PrePost;
            data.mixAux3PrePost[i]=chs[i].mixAux3PrePost;
            data.mixAux4PrePost[i]=chs[i].mixAux4PrePost;
            data.mixFX1PrePost[i]=chs[i].mixFX1PrePost;
            data.mixFX2PrePost[i]=chs[i].mixFX2PrePost;

            data.link[i]=chs[i].link;
            data.digInGain[i]=chs[i].digInGain;
            data.digInOnOff[i]=chs[i].digInOnOff;
            data.v48[i]=chs[i].v48;

            // Channel label stored as 8 character codes, padded with spaces.
            data.chNames[i]=getChName(StaticData.SEL_BOT_TX[i]);  //update the name
            data.mixAux5[i]=chs[i].mixAux5;
            data.mixAux6[i]=chs[i].mixAux6;
            data.mixAux7[i]=chs[i].mixAux7;
            data.mixAux8[i]=chs[i].mixAux8;
            data.mixAux5PrePost[i]=chs[i].mixAux5PrePost;
            data.mixAux6PrePost[i]=chs[i].mixAux6PrePost;
            data.mixAux7PrePost[i]=chs[i].mixAux7PrePost;
            data.mixAux8PrePost[i]=chs[i].mixAux8PrePost;
        }

        /////   FX send save
        for(int i=0;i<2;i++){
            // Scene FX 1 and FX 2 come from channels 26 and 27, the same range checkEffectCh
            // accepts for FX.
            int ch=26;
            if(i==0){
                ch=26;
            }else{
                ch=27;
            }

            if(i==0){
                data.fx1CurPos=chs[ch].curFXPos;
                for(int j=0;j<12;j++){
                    for(int k=0;k<12;k++){
                        data.fx1UiItemsDatas[j][k]=chs[ch].fxUiItemDatas[j][k];
                        data.fx1AngleDatas[j][k]=chs[ch].fxAngelDatas[j][k];
                    }
                }
            }else{
                data.fx2CurPos=chs[ch].curFXPos;
                for(int j=0;j<12;j++){
                    for(int k=0;k<12;k++){
                        data.fx2UiItemsDatas[j][k]=chs[ch].fxUiItemDatas[j][k];
                        data.fx2AngleDatas[j][k]=chs[ch].fxAngelDatas[j][k];
                    }
                }
            }
        }

        /////   Geq data save
        for(int i=0;i<9;i++){
            // The 9 GEQ slots map to channels through getRealGeqSavePos: 0 to 29, 1 to 4 onto 20
            // to 23, and 5 to 8 onto 16 to 19. These are exactly the channels checkEffectCh allows
            // for GEQ.
            int p=getRealGeqSavePos(i);
            for(int j=0;j<31;j++){
                data.geqGainData[i][j]=chs[p].geqGainDatas[j];
            }
            data.geqOnOff[i]=chs[p].geqOnOff;
        }

        /////   digOut save
        for(int i=0;i<28;i++){
            // Copies 28 digital out gain and click entries from gb.
            data.digOutGains[i]=gb.digOutGains[i];
            data.digOutClicks[i]=gb.digOutClicks[i];
        }

        /////   DCA gain
        data.dca1Gain=gb.dca1Gain;
        data.dca2Gain=gb.dca2Gain;
        data.dca3Gain=gb.dca3Gain;
        data.dca4Gain=gb.dca4Gain;
        data.dca5Gain=gb.dca5Gain;
        data.dca6Gain=gb.dca6Gain;

        data.dca1Mute=gb.dca1Mute;
        data.dca2Mute=gb.dca2Mute;
        data.dca3Mute=gb.dca3Mute;
        data.dca4Mute=gb.dca4Mute;
        data.dca5Mute=gb.dca5Mute;
        data.dca6Mute=gb.dca6Mute;

        /////   dca save
        for(int i=0;i<6;i++){
            // Each DCA row records, for all 30 channels, that channel's membership field dca1 to
            // dca6.
            data.dcaNames[i]=getChName(StaticData.DCA_GROUP_CHANGE[i]);
            for(int j=0;j<30;j++){
                if(i==0){
                    data.dcaClicks[i][j]=chs[j].dca1;
                }else if(i==1){
                    data.dcaClicks[i][j]=chs[j].dca2;
                }else if(i==2){
                    data.dcaClicks[i][j]=chs[j].dca3;
                }else if(i==3){
                    data.dcaClicks[i][j]=chs[j].dca4;
                }else if(i==4){
                    data.dcaClicks[i][j]=chs[j].dca5;
                }else if(i==5){
                    data.dcaClicks[i][j]=chs[j].dca6;
                }
            }
        }
        /////  ch sels
        for(int i=0;i<30;i++){
            data.chSelPreDatas[i]=gb.chSelPreDatas[i];
            // The GEQ and FX selection arrays may be shorter than 30; the length checks stop their
            // copy at their own end.
            if(i<gb.geqSelPreDatas.length)
            {data.geqSelPreDatas[i]=gb.geqSelPreDatas[i];}
            if(i<gb.fxSelPreDatas.length)
            {data.fxSelPreDatas[i]=gb.fxSelPreDatas[i];}
        }

        /////   scene save
        data.sceneSelPreData=gb.sceneSelPreData;

        /////   system settings save
        data.PFL=gb.sysSoloMPFL;
        // Lcd and Knob are stored one higher than gb holds, so 0 becomes 1.
        data.Lcd=gb.Lcd+1;
        data.Knob=gb.Knob+1;
        data.osMode=gb.osMode;

        return data;
    }


    ////   fxLoc to the cur ch's current fx (values and send values)
    public void copyFx2ChLoc(int ch,FxLocData data){
        // Only the row for the channel's current effect slot is restored, 12 values, even though
        // the preset holds every slot. Send values are derived per FXTVTYPE. Types 2 and 3 send
        // the UI value plus 1, so 7 sends 8. Types 1, 4 and 5 send it unchanged. Any other type
        // leaves the send value as it was.
        int pos=chs[ch].curFXPos;
        for(int i=0;i<12;i++){
            chs[ch].fxUiItemDatas[pos][i]=data.fxUiItemDatas[pos][i];
            if(StaticData.FXTVTYPE[pos][i]==1){
                chs[ch].fxSendItemDatas[pos][i]=data.fxUiItemDatas[pos][i];
            }else if(StaticData.FXTVTYPE[pos][i]==2){
                chs[ch].fxSendItemDatas[pos][i]=data.fxUiItemDatas[pos][i]+1;
            }else if(StaticData.FXTVTYPE[pos][i]==3){
                chs[ch].fxSendItemDatas[pos][i]=data.fxUiItemDatas[pos][i]+1;
            }else if(StaticData.FXTVTYPE[pos][i]==4){
                chs[ch].fxSendItemDatas[pos][i]=data.fxUiItemDatas[pos][i];
            }else if(StaticData.FXTVTYPE[pos][i]==5){
                chs[ch].fxSendItemDatas[pos][i]=data.fxUiItemDatas[pos][i];
            }
        }
    }


    /**
     * Writes a DSP preset back into the channel with the same band mapping as copyData2DspLoc, and
     * returns the same data object it was given.
     */
    public DspLocData copyDsp2ChLoc(int ch,DspLocData data){
        chs[ch].invert=data.invert;
        chs[ch].gain=data.gain;
        chs[ch].mute=data.mute;

        chs[ch].delayValue=data.delay;
        chs[ch].delOnOff=data.delayOnOff;

        chs[ch].gThres=data.gThres;
        chs[ch].gAttack=data.gAttack;
        chs[ch].gRelease=data.gRelease;
        chs[ch].gateOnOff=data.gateOnOff;
        for(int i=0;i<6;i++){
            chs[ch].eqs[getRecRealEQPos(i)].freqID=data.eqFreq[i] ;
            chs[ch].eqs[getRecRealEQPos(i)].gainID=data.eqGain[i];
            chs[ch].eqs[getRecRealEQPos(i)].qID=data.eqFactor[i];
            chs[ch].eqs[getRecRealEQPos(i)].hlpTypeID=data.eqFilter[i];
            chs[ch].eqs[getRecRealEQPos(i)].bypass=data.eqBypss[i];
        }
        chs[ch].eqOnOff=data.eqOnOff;

        chs[ch].cThres=data.cThres;
        chs[ch].cAttack=data.cAttack;
        chs[ch].cRelease =data.cRelease;
        chs[ch].cRatio =data.cRatio;
        chs[ch].cGain =data.cGain;
        chs[ch].compOnOff=data.compOnOff;
        return data;
    }

    /**
     * Restores 31 GEQ gains and the on/off flag, so the preset must hold at least 31 gains.
     */
    public void copyGeq2ChLoc(int ch,GeqLocData data){
        for(int i=0;i<31;i++){
            chs[ch].geqGainDatas[i]=data.geqGains[i];
        }
        chs[ch].geqOnOff=data.geqOnOff;
    }

    /////   rec the local load success
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecLoadLocSuccessEvent(LoadLocSuccessEvent event){
        // After a local load is confirmed, the preset last read by executeLocLoad is copied into
        // the selected channel, so the app's state matches what was sent. A null read falls back
        // to a fresh default object. FX also posts LoadOneFxDataEvent.
        if(event.mode==1){
            copyDsp2ChLoc(StaticData.CH_POS,dspLocData!=null?dspLocData:new DspLocData());
        }else if(event.mode==2){
            copyGeq2ChLoc(StaticData.CH_POS,geqLocData!=null?geqLocData:new GeqLocData());
        }else if(event.mode==3){
            copyFx2ChLoc(StaticData.CH_POS,fxLocData!=null?fxLocData:new FxLocData());
            EventBus.getDefault().post(new LoadOneFxDataEvent());
        }else if(event.mode==4){
            // Scene data is not copied locally. A pool thread waits 4000 ms, keeping the sleep off
            // the main thread, then queues a recall command. If the sleep is interrupted, the
            // exception is caught and the recall is skipped.
            BaseActivity.cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(4000);
                        tcpConn.notifySendThread(sc.sendRecall());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Maps the 1-based kind to a fresh snapshot of the current state. Kinds outside 1 to 4 fall
     * back to the DSP snapshot.
     */
    public Object getSavePreDomain(int index, int ch){
        if(index==1){
            return copyData2DspLoc(ch);
        }else if(index==2){
            return copyData2GeqLoc(ch);
        }else if(index==3){
            return copyData2FxLoc(ch);
        }else if(index==4){
            return copyData2SceneLoc();
        }
        return copyData2DspLoc(ch);
    }

    /**
     * Turns a label into exactly 8 char codes. Longer labels are cut and shorter ones padded with
     * 32, a space; CH1 gives 67, 72, 49 and five 32s.
     */
    public int[] getChName(String s){
        char[] cs=s.toCharArray();
        int[] ns=new int[8];
        for(int i=0;i<8;i++){
            if(i<cs.length){
                ns[i]=cs[i];
            }else{
                ns[i]=32;
            }
        }
        return ns;
    }

    ////  rec the scene load success
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onRecLoadSucScenEvent(LoadSuccessScenEvent event){
        // Acts only when entry 9 of the event data equals 4 and the device is connected. It then
        // queues changeShortCutPage with LONG_FADER_PAGE.
        if(event.datas[9]==4&&StaticData.IS_CONNECT){
            tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.LONG_FADER_PAGE,1,0,0));
        }
    }


    /**
     * GEQ (type 2) needs channel 29 or 16 to 23, and FX (type 3) needs 26 or 27; every other kind
     * accepts any channel. For example, GEQ on channel 24 fails and the Aux warning is shown.
     */
    public boolean checkEffectCh(int type,int pos){
        if(type==2){
            return pos==29||pos>=16&&pos<=23;
        }else if(type==3){
            return pos>=26&&pos<=27;
        }
        return true;
    }

    ///    保存时候的geq位置转换
    public int getRealGeqSavePos(int pos){
        // Unknown slot numbers fall back to channel 29, the same as slot 0.
        if(pos==0){
            return 29;
        }else if(pos>=1&&pos<=4){
            return pos+19;
        }else if(pos>=5&&pos<=8){
            return pos+11;
        }
        return 29;
    }

    /**
     * Maps a channel to its GEQ send number: 29 gives 1, 20 to 23 give 2 to 5, and 16 to 19 give 6
     * to 9. Any other channel gives 1.
     */
    public int getRealGeqSendPos(int ch){
        if(ch==29){
            return 1;
        }else if(ch>=16&&ch<=19){
            return ch-10;
        }else if(ch>=20&&ch<=23){
            return ch-18;
        }
        return 1;
    }

    public int getRealSendFXCHPos(int pos){
        // Channel 27 is FX 2; any other channel, including 26, is FX 1.
        return pos==27?2:1;
    }

    public int getRealSendGEQCHPos(int pos){
        // Same map as getRealGeqSendPos for 29 and 16 to 23, but unlisted channels give 6 instead
        // of 1.
        if(pos==29)
            return 1;
        if(pos>=16&&pos<=19)
            return pos-10;
        if(pos>=20&&pos<=23){
            return pos-18;
        }
        return 6;
    }

    public int getRecRealEQPos(int i){
        // Maps a preset band to an eqs index: 0 gives 4, 1 gives 5, and 2 to 5 give 0 to 3.
        return i==0?4:(i==1?5:i-2);
    }

}
