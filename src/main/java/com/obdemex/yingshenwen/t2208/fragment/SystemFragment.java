/*
 * Drives the system settings page. When StaticData.IS_CONNECT is true, bound buttons send commands
 * through tcpConn; offline, they post ShortCutEvent or OpenSelChEvent codes or repaint buttons
 * locally. EventBus subscribers, each on the main thread, refresh the LCD and knob bars, device
 * name, version texts, preset labels and mode buttons from the shared gb and StaticData values.
 * init must run after ButterKnife.bind because it writes into the bound views. Two-step sends for
 * the device name and the GEQ page run on BaseActivity.cachedThreadPool, so the sleep between
 * their commands stays off the UI thread.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.content.Intent;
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

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.IpFindActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChangeDevNameEvent;
import com.obdemex.yingshenwen.t2208.event.DefOkEvent;
import com.obdemex.yingshenwen.t2208.event.ModifyEQGainEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecDeviceNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecLcdKnobEvent;
import com.obdemex.yingshenwen.t2208.event.RecSysDefSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecallEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemFragment extends BaseFragment {

    /**
     * init gives these bars page indexes 9 and 10, and VoiceBarID events carry that page back so
     * onVoiceBarIDEvent can tell them apart.
     */
    @BindView(R.id.lcdBar) VoiceBar lcdBar;
    @BindView(R.id.knobBar) VoiceBar knobBar;
    @BindView(R.id.sys_btn_met) Button btnMetShort;
    @BindView(R.id.sys_geq_btn) Button btnGeqShort;
    @BindView(R.id.sys_solo_mode) Button btnSoloMode;
    /**
     * Order matters: index 0 is the long-fader button and index 1 the mixer-mode button, matching
     * the gb.osMode values 0 and 1 that setSelBtnBg receives.
     */
    @BindViews({R.id.sys_long_fader, R.id.sys_mixer_mode}) List<Button> osBtnsList;

    @BindView(R.id.cur_sel_pre_dsp) TextView tvDspPre;
    @BindView(R.id.cur_sel_pre_fx1) TextView tvFx1Pre;
    @BindView(R.id.cur_sel_pre_fx2) TextView tvFx2Pre;
    @BindView(R.id.cur_sel_pre_scene) TextView tvScenePre;
    /**
     * freshVersionDatas fills these by index, pairing each with the StaticData.VER_TITLES and
     * VERSIONS entries at the same index.
     */
    @BindViews({R.id.tv_dsp_ver1, R.id.tv_dsp_ver2, R.id.tv_mcu_ver1, R.id.tv_mcu_ver2})
    TextView[] tv_vers;

    @BindView(R.id.sys_dev_btn) Button btnDevName;
    @BindView(R.id.sys_def_set) Button btnDefSet;

    @BindView(R.id.btn_routing) Button btnRootShort;
    @BindView(R.id.btn_digi) Button btnDigiShort;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.system_main, container, false);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, fragment);
        // Runs after bind because it writes gb and StaticData values into the bound views.
        init();
        return fragment;
    }

    public void init() {
        lcdBar.setPageIndex(9);
        knobBar.setPageIndex(10);
        // Both bars are redrawn from the stored gb.Lcd and gb.Knob; onRecLcdKnobEvent repeats the
        // same calls when new values arrive.
        lcdBar.reSet(15, gb.Lcd, 0, 0);
        knobBar.reSet(15, gb.Knob, 0, 0);
        btnDevName.setText(StaticData.DEV_NAME);
        freshRecallData();
        freshPresetSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {
        // The page numbers match the setPageIndex values from init. The new value is always stored
        // in gb, but a command goes out only when connected.
        if (event.page == 9) {
            gb.Lcd = event.ID;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendLcdKnob());
            }
        } else if (event.page == 10) {
            gb.Knob = event.ID;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendLcdKnob());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecLcdKnobEvent(RecLcdKnobEvent event) {
        lcdBar.reSet(15, gb.Lcd, 0, 0);
        knobBar.reSet(15, gb.Knob, 0, 0);
    }

    @OnClick({R.id.sys_btn_ip, R.id.sys_btn_met, R.id.sys_geq_btn, R.id.btn_routing,
            R.id.sys_btn_save, R.id.btn_digi, R.id.sys_btn_copy, R.id.sys_solo_mode,
            R.id.sys_btn_load, R.id.sys_dca_asign_btn, R.id.sys_ins_mtx_btn,
            R.id.sys_long_fader, R.id.sys_mixer_mode, R.id.sys_btn_auto_mix,
            R.id.sys_dev_btn, R.id.sys_def_set, R.id.sys_btn_about, R.id.sys_v48_btn})
    public void onClickView(View view) {
        // Save and load both post code 9 and copy posts code 12, so these three never send a
        // command, even when connected.
        if (view.getId() == R.id.sys_btn_save || view.getId() == R.id.sys_btn_load
        ) {
            EventBus.getDefault().post(new ShortCutEvent(9));
        } else if (view.getId() == R.id.sys_btn_copy) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        } else if (view.getId() == R.id.btn_digi) {//去做数字io选择
            if (StaticData.IS_CONNECT) {
                // The third argument depends on gb.digBtnPos: 0 picks gb.digInClickPos and any
                // other value picks gb.digOutClickPos.
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.DIG_PAGE, gb.digBtnPos, gb.digBtnPos == 0 ? gb.digInClickPos : gb.digOutClickPos, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(7));
            }
        } else if (view.getId() == R.id.btn_routing) {//去做iomtx
            if (StaticData.IS_CONNECT) {
                // StaticData.CH_POS above 15 is replaced by 0, so CH_POS 20 is sent as 0 while 7
                // is sent as 7.
                tcpConn.notifySendThread(sc.changeShortCutRout(gb.routChPosSel, StaticData.CH_POS > 15 ? 0 : StaticData.CH_POS, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(4));
            }
        } else if (view.getId() == R.id.sys_btn_met) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.METER_PAGE, 0, 0, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(5));
            }
        } else if (view.getId() == R.id.sys_v48_btn) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.V48_PAGE, 0, 0, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(8));
            }
        } else if (view.getId() == R.id.sys_geq_btn) {
            if (StaticData.IS_CONNECT) {
                // Sends two commands with a pause between them, off the main thread; see
                // sendSysGeq.
                sendSysGeq(StaticData.CH_POS);
            } else {
                EventBus.getDefault().post(new ShortCutEvent(2));
            }
        } else if (view.getId() == R.id.sys_dca_asign_btn) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.DCA_GROUP_PAGE, 0, 0, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(10));
            }
        } else if (view.getId() == R.id.sys_ins_mtx_btn) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.INS_MATRIX_PAGE, 0, 0, 0));
            } else {
                EventBus.getDefault().post(new ShortCutEvent(11));
            }
        } else if (view.getId() == R.id.sys_btn_ip) {
            startActivity(new Intent(getActivity(), IpFindActivity.class));
        } else if (view.getId() == R.id.sys_solo_mode) {
            // Flips between 0 and 1. When connected, the button is not repainted here;
            // onRecSysDefSetEvent repaints it from gb.sysSoloMPFL.
            gb.sysSoloMPFL = (gb.sysSoloMPFL == 0 ? 1 : 0);
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendSysDefSetting());
            } else {
                btnSoloMode.setBackground(getActivity().getResources().getDrawable(gb.sysSoloMPFL == 0 ? R.mipmap.big_btn_coffe : R.mipmap.big_btn_off));
            }
        } else if (view.getId() == R.id.sys_long_fader) {
            // gb.osMode is set before sending, so it is stored whether or not connected; offline
            // the two mode buttons are repainted at once.
            gb.osMode = 0;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendSysDefSetting());
            } else {
                setSelBtnBg(0);
            }
        } else if (view.getId() == R.id.sys_mixer_mode) {
            gb.osMode = 1;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendSysDefSetting());
            } else {
                setSelBtnBg(1);
            }
        } else if (view.getId() == R.id.sys_btn_auto_mix) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeAutoMix());
            } else {
                EventBus.getDefault().post(new ShortCutEvent(13));
            }
        } else if (view.getId() == R.id.sys_dev_btn) {
            // These three buttons post OpenSelChEvent codes 8, 9 and 17 regardless of the
            // connection state.
            EventBus.getDefault().post(new OpenSelChEvent(8));
        } else if (view.getId() == R.id.sys_def_set) {
            EventBus.getDefault().post(new OpenSelChEvent(9));
        } else if (view.getId() == R.id.sys_btn_about) {
            EventBus.getDefault().post(new OpenSelChEvent(17));
        }
    }

    public void setSelBtnBg(int pos) {
        // Highlights only the button whose index equals pos and turns the others off. For example,
        // pos 1 turns index 0 off and index 1 light blue; a pos outside 0..size-1 leaves all of
        // them off.
        for (int i = 0; i < osBtnsList.size(); i++) {
            osBtnsList.get(i).setBackground(getActivity().getResources().getDrawable(i == pos ? R.mipmap.big_btn_ligth_blue2 : R.mipmap.big_btn_off));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecDeviceNameEvent(RecDeviceNameEvent event) {
        // Bytes 10 through 25 of event.names become 16 chars, each byte cast directly, so the
        // array needs at least 26 elements. trim drops leading and trailing chars up to U+0020,
        // which strips zero or space padding.
        char[] names = new char[16];
        int j = 0;
        for (int i = 10; i < 26; i++) {
            names[j++] = (char) event.names[i];
        }
        StaticData.DEV_NAME = String.valueOf(names).trim();
        btnDevName.setText(StaticData.DEV_NAME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the page becomes visible while connected; offline, the labels keep
        // what was last shown.
        if (StaticData.IS_CONNECT && !hidden) {
            freshPresetSelect();//刷新当前选择的预设
            btnDevName.setText(StaticData.DEV_NAME.trim());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeDevNameEvent(ChangeDevNameEvent event) {
        if (StaticData.IS_CONNECT) {
            // When connected, the local name is left unchanged here; onRecDeviceNameEvent sets it
            // once the device's name arrives.
            sendSetDev(event.datas);
        } else {
            StaticData.DEV_NAME = event.name;
            btnDevName.setText(event.name);
        }
    }

    public void sendSetDev(final byte[] names) {
        // Sends the new name, waits threadSleep, then requests the name back, so the shown name
        // comes from the device. The sleep runs on the pool, not the UI thread.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendChangeDevName(names));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendGetDeviceName());
                } catch (Exception e) {
                    VDebug.println("进入发送devicename双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecDefSetEvent(DefOkEvent event) {
        // Resets the preset labels to Default, sends the default-setting command, posts
        // ModifyEQGainEvent(5), then schedules ModifyEQGainEvent(6) for 6000 ms later.
        if (StaticData.IS_CONNECT) {//联网中才能进行
            StaticData.CLICK_DEF_SET = true;
            freshpPresetTvDef();
            tcpConn.notifySendThread(sc.sendDefSetting());
            EventBus.getDefault().post(new ModifyEQGainEvent(5));
            // A shut-down executor rejects new tasks, so the shared field is replaced with a new
            // five-thread pool before scheduling.
            if (BaseActivity.scheduledExecutorService.isShutdown()) {
                BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
            }
            // The TimerTask is used only as a Runnable run by the scheduled executor, so the event
            // is posted from a pool thread.
            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ModifyEQGainEvent(6));
                }
            }, 6000, TimeUnit.MILLISECONDS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecSysDefSetEvent(RecSysDefSetEvent event) {
        freshVersionDatas();
        setSelBtnBg(gb.osMode);
        btnSoloMode.setBackground(getActivity().getResources().getDrawable(gb.sysSoloMPFL == 0 ? R.mipmap.big_btn_coffe : R.mipmap.big_btn_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecallEvent(RecallEvent event) {
        // isAdded guards freshRecallData, whose getActivity() returns null once the fragment is
        // detached.
        if (isAdded()) {
            freshRecallData();
            freshPresetSelect();
        }
    }

    public void freshPresetSelect() {
        //预设名字选择
        tvDspPre.setText((gb.chSelPreDatas[StaticData.CH_POS] < 0) ? " Default" : gb.dspPreNames[gb.chSelPreDatas[StaticData.CH_POS]].equals("---Empty---") ? " Default" : " " + gb.dspPreNames[gb.chSelPreDatas[StaticData.CH_POS]]);
        tvFx1Pre.setText((gb.fxSelPreDatas[0] < 0) ? " Default" : gb.dfxPreNames[gb.fxSelPreDatas[0]].equals("---Empty---") ? " Default" : " " + gb.dfxPreNames[gb.fxSelPreDatas[0]]);
        tvFx2Pre.setText((gb.fxSelPreDatas[1] < 0) ? " Default" : gb.dfxPreNames[gb.fxSelPreDatas[1]].equals("---Empty---") ? " Default" : " " + gb.dfxPreNames[gb.fxSelPreDatas[1]]);
        tvScenePre.setText((gb.sceneSelPreData < 0) ? " Default" : gb.scePreNames[gb.sceneSelPreData].equals("---Empty---") ? " Default" : " " + gb.scePreNames[gb.sceneSelPreData]);
    }

    public void freshpPresetTvDef() {
        // Only the labels change; the stored preset indexes in gb stay as they were.
        tvDspPre.setText(" Default");
        tvFx1Pre.setText(" Default");
        tvFx2Pre.setText(" Default");
        tvScenePre.setText(" Default");
    }

    public void freshVersionDatas() {
        // The loop bound comes from StaticData.VERSIONS, so tv_vers must have at least that many
        // entries; four are bound.
        for (int i = 0; i < StaticData.VERSIONS.length; i++) {
            tv_vers[i].setText(StaticData.VER_TITLES[i] + StaticData.VERSIONS[i]);
        }
    }

    public void freshRecallData() {
        // onRecSysDefSetEvent performs the same three steps directly.
        freshVersionDatas();
        setSelBtnBg(gb.osMode);
        btnSoloMode.setBackground(getActivity().getResources().getDrawable(gb.sysSoloMPFL == 0 ? R.mipmap.big_btn_coffe : R.mipmap.big_btn_off));
    }

    public void sendSysGeq(final int pos) {
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sends the GEQ page twice: first with getLimitSendGeqPos, then, after
                    // threadSleep, with getRealGeqSendPos. For example, pos 18 sends 18 then 8,
                    // and pos 5 sends 29 then 1.
                    TcpConn.getInstance().notifySendThread(SendCommand.getInstance().changeGEQPage(SendCommand.GEQ_PAGE, getLimitSendGeqPos(pos)));
                    Thread.sleep(threadSleep);
                    TcpConn.getInstance().notifySendThread(SendCommand.getInstance().changeGEQPage(SendCommand.GEQ_PAGE, getRealGeqSendPos(pos)));
                } catch (Exception e) {
                    VDebug.println("进入发送sendSysGeq双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    public int getLimitSendGeqPos(int pos) {
        // Keeps 16..23 and 29 unchanged; any other position becomes 29.
        return (pos >= 16 && pos <= 23) || pos == 29 ? pos : 29;
    }

    public int getRealGeqSendPos(int pos) {
        // Maps 29 to 1, 16..19 to 6..9, 20..23 to 2..5, and anything else to 1. For example, 21
        // gives 21 - 18 = 3.
        if (pos == 29) {
            return 1;
        }
        if (pos >= 16 && pos <= 19) {
            return pos - 10;
        }
        if (pos >= 20 && pos <= 23) {
            return pos - 18;
        }
        return 1;
    }
}
