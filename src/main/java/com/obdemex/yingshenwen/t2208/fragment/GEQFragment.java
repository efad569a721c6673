/*
 * Shows and edits the per-band gain array and on/off flag of the channel selected by
 * StaticData.CH_POS, which are held in chs[StaticData.CH_POS]. Slider moves from GeqView arrive as
 * GeqFreqGainEvent, and button taps arrive in onClickView. Each change is written into chs first.
 * When StaticData.IS_CONNECT is true it is then sent through tcpConn and the screen is left for
 * received-data handlers such as onRecGEQEvent to redraw. Offline, the view and labels are updated
 * at once. ChPosEvent switches the shown channel, and the two mapping methods at the end turn a
 * CH_POS value into a preset index or a send index.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;
import com.obdemex.yingshenwen.t2208.event.GEQThumbParam;
import com.obdemex.yingshenwen.t2208.event.GeqFreqGainEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecGEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecSysDefSetEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.GeqView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GEQFragment extends BaseFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView, so these are null until the layout is inflated
     * and bound.
     */
    @BindView(R.id.geq_tv_freq)
    TextView tvFreq;
    @BindView(R.id.geq_tv_gain)
    TextView tvGain;
    @BindView(R.id.geq_default_tv)
    TextView tvGeqScene;
    @BindView(R.id.geq_ch_sel_tv)
    TextView tvSelCh;

    @BindView(R.id.geq_btn_flat_eq)
    Button btnFlat;
    @BindView(R.id.geq_btn_save)
    Button btnSave;
    @BindView(R.id.geq_btn_copy)
    Button btnCopy;
    @BindView(R.id.geq_btn_load)
    Button btnLoad;
    @BindView(R.id.geq_btn_on_off)
    Button btnOnOff;
    @BindView(R.id.geq_btn_sel_ch)
    Button btnSelCh;
    @BindView(R.id.geqview)
    GeqView geqView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.geq_main, container, false);
        EventBus.getDefault().register(this);
        // Binding has to come before init, because init writes to the bound views.
        ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }


    public void init() {
        // Redraws every part of the page from the current channel's stored state, so the page
        // matches chs even when it is first created.
        geqView.reSet(chs[StaticData.CH_POS].geqGainDatas);
        tvSelCh.setText(StaticData.SEL_All_TX[StaticData.CH_POS]);
        setBtnOnOff(chs[StaticData.CH_POS].geqOnOff);
        freshGeqScene(StaticData.CH_POS);
    }

    public void freshGeqScene(int pos) {
        // The scene index comes from gb.geqSelPreDatas at the slot given by getRealGeqPrePos. A
        // negative entry or a preset named "---Empty---" shows " Default", with its leading space.
        // For example, pos 17 maps to slot 6, and if that slot holds 3 the label becomes
        // gb.geqPreNames[3].
        tvGeqScene.setText(gb.geqSelPreDatas[getRealGeqPrePos(pos)] < 0 ||
                gb.geqPreNames[gb.geqSelPreDatas[getRealGeqPrePos(pos)]].equals("---Empty---") ?
                " Default" : gb.geqPreNames[gb.geqSelPreDatas[getRealGeqPrePos(pos)]]);
    }

    /**
     * 滑动条滑动时传递的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeqFreqGainEvent(GeqFreqGainEvent event) {
        // The band index is remembered in gb.geqBarPos so that Flat and channel switches can later
        // show this same band's labels.
        gb.geqBarPos = event.pos;
        chs[StaticData.CH_POS].geqGainDatas[event.pos] = event.gainID;
        // When connected, the whole gain array and the on/off flag are sent together, not just the
        // one band, and the labels are not changed here.
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.sendGEQ(StaticData.CH_POS, chs[StaticData.CH_POS].geqGainDatas, chs[StaticData.CH_POS].geqOnOff));
        } else {
            setFreqGainTV(StaticData.PEQ_FREQ[event.pos], StaticData.QGain[event.gainID] + " dB");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGEQThumbParamEvent(GEQThumbParam event) {
        // Stores the slider geometry reported by the view. setDefGeqParam needs these values, and
        // gb.geqStep must be non-zero before it runs.
        gb.geqDefTop = event.defTop;
        gb.geqTotal = event.total;
        gb.geqStep = event.step;
        // Offline there is no device state to load, so every channel starts flat.
        if (!StaticData.IS_CONNECT)
            for (int i = 0; i < chs.length; i++)
                setDefGeqParam(i);
    }

    public void setDefGeqParam(int pos) {
        for (int i = 0; i < chs[pos].geqTops.length; i++) {
            // Every band gets the same thumb top: geqDefTop + (geqTotal - 24) / geqStep, using
            // integer division. For example, geqTotal 48 and geqStep 2 give geqDefTop + 12.
            chs[pos].geqTops[i] = gb.geqDefTop + ((gb.geqTotal - 24) / gb.geqStep);
            chs[pos].geqGainDatas[i] = 24;
            // The temp copy is set equal to the gain array so that getGeqChangePos finds no
            // pending change in these bands.
            chs[pos].geqTempGainDatas[i] = 24;
        }
    }

    @OnClick({R.id.geq_btn_flat_eq, R.id.geq_btn_save, R.id.geq_btn_copy, R.id.geq_btn_load, R.id.geq_btn_on_off, R.id.geq_btn_sel_ch})
    public void onClickView(View view) {
        if (view.getId() == R.id.geq_btn_sel_ch) {
            // The argument 5 is the same page number that onChposEvent checks for.
            EventBus.getDefault().post(new OpenSelChEvent(5));
        } else if (view.getId() == R.id.geq_btn_flat_eq) {
            // The channel data is reset before either branch, so the send in sendGEQFlatGain reads
            // the flat values.
            setDefGeqParam(StaticData.CH_POS);
            if (StaticData.IS_CONNECT) {
                sendGEQFlatGain();
            } else {
                geqView.reSet(chs[StaticData.CH_POS].geqGainDatas);
                // Offline, the labels show the band last moved (gb.geqBarPos), which is now at
                // gain ID 24.
                setFreqGainTV(StaticData.PEQ_FREQ[gb.geqBarPos],
                        StaticData.QGain[chs[StaticData.CH_POS].geqGainDatas[gb.geqBarPos]] + " dB");
            }
        } else if (view.getId() == R.id.geq_btn_on_off) {
            // 0 becomes 1, and any other value becomes 0.
            chs[StaticData.CH_POS].geqOnOff = chs[StaticData.CH_POS].geqOnOff == 0 ? 1 : 0;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.sendGEQ(StaticData.CH_POS, chs[StaticData.CH_POS].geqGainDatas, chs[StaticData.CH_POS].geqOnOff));
            } else {
                setBtnOnOff(chs[StaticData.CH_POS].geqOnOff);
            }
        } else if (view.getId() == R.id.geq_btn_save || view.getId() == R.id.geq_btn_load) {
            // Save and Load post the same shortcut code, 9. Copy uses 12.
            EventBus.getDefault().post(new ShortCutEvent(9));
        } else if (view.getId() == R.id.geq_btn_copy) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        }
    }

    public void setBtnOnOff(int onOff) {
        // Requires the fragment to be attached, because it reads resources through getActivity().
        // A value of 0 shows the light-blue "ON" look, and any other value shows "OFF".
        btnOnOff.setBackground(getActivity().getResources().getDrawable(
                onOff == 0 ? R.mipmap.big_btn_ligth_blue2 : R.mipmap.big_btn_off));
        btnOnOff.setText(onOff == 0 ? "ON" : "OFF");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChposEvent(ChPosEvent event) {
        // Only events for the GEQ page (5, as MainActivity.getfragIndex numbers it) that are not
        // aimed at the main screen are handled. The displayed band stays at gb.geqBarPos across
        // channel switches.
        if (!event.toMain && event.page == 5) {
            VDebug.println("CHPOS==" + event.pos);
            geqView.reSet(chs[event.pos].geqGainDatas);
            setFreqGainTV(StaticData.PEQ_FREQ[gb.geqBarPos],
                    StaticData.QGain[chs[event.pos].geqGainDatas[gb.geqBarPos]] + " dB");
            setBtnOnOff(chs[event.pos].geqOnOff);
            tvSelCh.setText(StaticData.SEL_All_TX[event.pos]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGEQEvent(RecGEQEvent event) {
        geqView.reSet(chs[StaticData.CH_POS].geqGainDatas);
        setBtnOnOff(chs[StaticData.CH_POS].geqOnOff);
        // Only the first band that differs from the temp copy is shown and synced. For example, if
        // temp[3] is 24 and gain[3] is 30, the labels show band 3 and temp[3] becomes 30. Any
        // later differing band stays different until a following event.
        int changePos = getGeqChangePos(chs[StaticData.CH_POS].geqTempGainDatas, chs[StaticData.CH_POS].geqGainDatas);
        if (changePos != -1) {
            setFreqGainTV(StaticData.PEQ_FREQ[changePos],
                    StaticData.QGain[chs[StaticData.CH_POS].geqGainDatas[changePos]] + " dB");
            chs[StaticData.CH_POS].geqTempGainDatas[changePos] = chs[StaticData.CH_POS].geqGainDatas[changePos];
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event) {
        // Only payloads whose byte 10 is 7 are handled. Byte 12 is then used directly as the band
        // index for the labels, so it must be inside PEQ_FREQ and the gain array.
        if (event.datas[10] == 7) {
            geqView.reSet(chs[StaticData.CH_POS].geqGainDatas);
            setBtnOnOff(chs[StaticData.CH_POS].geqOnOff);
            tvSelCh.setText(StaticData.SEL_All_TX[StaticData.CH_POS]);
            setFreqGainTV(StaticData.PEQ_FREQ[event.datas[12]],
                    StaticData.QGain[chs[StaticData.CH_POS].geqGainDatas[event.datas[12]]] + " dB");
            freshGeqScene(StaticData.CH_POS);
        }
    }

    public int getGeqChangePos(int[] temps, int[] geqGains) {
        int i = 0;
        // Both arrays are walked up to the length of the current channel's gain array, so they
        // must be at least that long. An empty array, or no difference, returns -1.
        for (i = 0; i < chs[StaticData.CH_POS].geqGainDatas.length; i++) {
            if (temps[i] != geqGains[i]) {
                return i;
            } else {
                if (i == chs[StaticData.CH_POS].geqGainDatas.length - 1) {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as getGeqChangePos, but it only reports whether some band differs.
     */
    public boolean isChangeGeq(int[] temps, int[] geqGains) {
        for (int i = 0; i < chs[StaticData.CH_POS].geqGainDatas.length; i++)
            if (temps[i] != geqGains[i])
                return true;
        return false;
    }

    public void setFreqGainTV(String freq, String gain) {
        tvFreq.setText(freq);
        tvGain.setText(gain);
    }

    public void sendGEQFlatGain() {
        // Runs on the shared pool so that the sleep does not block the main thread. CH_POS is read
        // when the task runs, not when the tap happened.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendGEQ(StaticData.CH_POS, chs[StaticData.CH_POS].geqGainDatas, chs[StaticData.CH_POS].geqOnOff));
                    // The two commands are spaced by threadSleep. The flat page command uses the
                    // send index from getRealSendGEQCHPos.
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.changeFlatGEQPage(getRealSendGEQCHPos(StaticData.CH_POS)));
                } catch (Exception e) {
                    VDebug.println("进入发送geq双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only the scene label when the page is shown again, because presets may have
        // changed while it was hidden.
        if (isAdded() && !hidden) {
            freshGeqScene(StaticData.CH_POS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecSysDefSetEvent(RecSysDefSetEvent event) {
        freshGeqScene(StaticData.CH_POS);
    }

    public int getRealGeqPrePos(int selectPos) {
        // Maps CH_POS to a preset slot: 29 gives 0, 16..19 give 5..8, 20..23 give 1..4, and
        // anything else gives 1. For example, 21 gives 2.
        if (selectPos == 29) {//main
            return 0;
        } else if (selectPos >= 16 && selectPos <= 19) {//16~19
            return selectPos - 11;
        } else if (selectPos >= 20 && selectPos <= 23) {//20~23
            return selectPos - 19;
        } else {
            return 1;
        }
    }

    /**
     * Gives the same ranges one higher than getRealGeqPrePos: 29 gives 1, 16..19 give 6..9, 20..23
     * give 2..5, and anything else also gives 1.
     */
    public int getRealSendGEQCHPos(int selectPos) {
        if (selectPos == 29) {//main
            return 1;
        } else if (selectPos >= 16 && selectPos <= 19) {//16~19
            return selectPos - 10;
        } else if (selectPos >= 20 && selectPos <= 23) {//20~23
            return selectPos - 18;
        } else {
            return 1;
        }
    }
}
