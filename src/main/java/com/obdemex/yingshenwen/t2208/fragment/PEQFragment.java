/*
 * Drives the parametric EQ screen for channel chs[CH_POS], which has four bands (eqs 0-3), a
 * high-pass (eqs 4) and a low-pass (eqs 5), each edited through one shared VoiceBar slider and
 * drawn on an FFTView curve. ButterKnife clicks and EventBus events first write the selection or
 * the new value into chs[CH_POS]. When IS_CONNECT is set, they then only queue a command with
 * tcpConn.notifySendThread and leave the redraw to onRecPEQEvent and onRecPageChangeEvent;
 * otherwise they redraw the views at once. Stored values are indexes into the StaticData tables
 * (Freq_Str_TAB, T2208_Freq_Tab, Q_TAB, QGain, HLP_FILTER_TYPES), so each redraw is a table
 * lookup. The channel fields curEQSelPos, curEQBtnPos, hpBtnPos and lpBtnPos record which filter
 * and which parameter the slider edits, and most helpers read them, so they must be set before
 * those helpers run.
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
import com.obdemex.yingshenwen.t2208.event.CsEQTypeEvent;
import com.obdemex.yingshenwen.t2208.event.EQBot2FFTEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBgEvent;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;
import com.obdemex.yingshenwen.t2208.event.FFT2AssEQBtnEvent;
import com.obdemex.yingshenwen.t2208.event.FFT2EQBotEvent;
import com.obdemex.yingshenwen.t2208.event.FFTChangeEQPosEvent;
import com.obdemex.yingshenwen.t2208.event.FFTLockEvent;
import com.obdemex.yingshenwen.t2208.event.FlatShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.ModifyEQGainEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecPEQEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.UiBtn2EQSelectEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.EQBotConstraint;
import com.obdemex.yingshenwen.t2208.view.FFTView;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.obdemex.yingshenwen.t2208.util.StaticData.*;

public class PEQFragment extends BaseFragment {

    /**
     * Index 0 is the band panel (frequency, Q, gain) and index 1 the high/low-pass panel;
     * setTopRightVisual keeps only one of them visible.
     */
    @BindViews({R.id.cs_top_eq_btn, R.id.cs_top_hlp_btn})
    List<ConstraintLayout> csTopRights;

    /**
     * Positions 0, 1 and 2 match the curEQBtnPos values and the VoiceBar button codes used for
     * frequency, Q and gain.
     */
    @BindViews({R.id.btn_top_freq, R.id.btn_top_qfactor, R.id.btn_top_gain})
    List<Button> topEQBtns;

    /**
     * Texts mirroring the selected band's values, filled by freshTopTvFromEQChange and
     * freshTopAllDatas.
     */
    @BindViews({R.id.tv_top_freq, R.id.tv_top_qfactor, R.id.tv_top_gain})
    List<TextView> topEQTvs;

    /**
     * Index 0 edits the frequency and 1 the filter type of whichever of HP (eqs 4) or LP (eqs 5)
     * is selected.
     */
    @BindViews({R.id.btn_top_hlp_freq, R.id.btn_top_hlp_type})
    List<Button> topHLPBtns;

    @BindViews({R.id.tv_top_hlp_freq, R.id.tv_top_hlp_type})
    List<TextView> topHLPTvs;

    /**
     * Panels for bands 0-3; a list position is the same as the index into chs[CH_POS].eqs.
     */
    @BindViews({R.id.cs_eq1, R.id.cs_eq2, R.id.cs_eq3, R.id.cs_eq4})
    List<EQBotConstraint> eqCslist;

    /**
     * Order matters: 0 HP frequency, 1 HP type, 2 LP frequency, 3 LP type, the same 0-3 codes that
     * setHlpCsBg, changeHlpBar and the VoiceBar button index use.
     */
    @BindViews({R.id.btn_hp_freq, R.id.btn_hp_type, R.id.btn_lp_freq, R.id.btn_lp_type})
    List<Button> hlpBtns;

    /**
     * 0 is the HP container and 1 the LP container.
     */
    @BindViews({R.id.cs_bot_left1, R.id.cs_bot_left2})
    List<ConstraintLayout> csBotLefts;

    @BindView(R.id.fftview)
    FFTView fftView;

    @BindView(R.id.btn_on_off)
    Button eqBtnOnOff;

    @BindView(R.id.btn_flat_eq)
    Button btnFlatGEQ;

    @BindView(R.id.peq_btn_save)
    Button btnSave;
    @BindView(R.id.peq_btn_load)
    Button btnLoad;
    @BindView(R.id.peq_btn_copy)
    Button btnCopy;
    @BindView(R.id.peq_btn_sel)
    Button btnSel;

    @BindView(R.id.peqvociebar)
    VoiceBar voiceBar;

    TcpConn tcpConn;
    SendCommand sendCommand;

    /**
     * Channel the screen was last fully redrawn for; onRecPageChangeEvent compares it with CH_POS
     * to choose between restoring the selection and a full redraw.
     */
    int tempChpos;
    public int lpBtnPos;//0,频率,1，类型
    public int hpBtnPos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.peq_main, container, false);

        EventBus.getDefault().register(this);
        // Views must be bound before init, which reads voiceBar and the bound lists.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    /**
     * Loads references and slider setup first, then draws the whole screen from chs[CH_POS].
     */
    public void init() {

        initDatas();
        freshAllScreenStatus();
    }

    public void initDatas() {

        // Seeds the channel snapshot so that the first page reply for the same channel restores
        // the selection instead of redrawing everything.
        tempChpos = CH_POS;
        sendCommand = SendCommand.getInstance();
        tcpConn = TcpConn.getInstance();

        // Page 4 is the value onVoiceBarIDEvent filters on, so slider moves tagged for other pages
        // are ignored here.
        voiceBar.setPageIndex(4);
        // The slider takes a top index, not a count: a table of n entries gives positions 0 to
        // n-1.
        voiceBar.setTotal(T2208_Freq_Tab.length - 1);
        voiceBar.setCurHeight(25);
    }

    /**
     * Rewrites the three captions of each band panel from chs[CH_POS]; j runs over topEQBtns only
     * to count the three parameters. Gain subtracts 24 from gainID: 30 gives "+6dB", 24 gives
     * "0dB", 20 gives "-4dB".
     */
    public void freshBotAllBtnText() {

        if (isAdded())
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < topEQBtns.size(); j++) {

                    if (j == 0)
                        eqCslist.get(i).freshBtnTV(j, Freq_Str_TAB[chs[CH_POS].eqs[i].freqID]);
                    else if (j == 1)
                        eqCslist.get(i).freshBtnTV(j, Q_TAB[chs[CH_POS].eqs[i].qID] + "");
                    else if (j == 2)
                        eqCslist.get(i).freshBtnTV(j, chs[CH_POS].eqs[i].gainID > 24 ? "+" + (chs[CH_POS].eqs[i].gainID - 24) + "dB" : (chs[CH_POS].eqs[i].gainID - 24) + "dB");
                }
            }
    }

    /**
     * Only the curve is redrawn when the page reappears, and only while connected.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Both checks are needed: the fragment must be attached and a link must exist.
        if (!hidden)
            if (isAdded() && IS_CONNECT) {

                freshFFT();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Band panel tapped: connected, a page change is sent with the band in the device's numbering
     * and the button last used on that panel; offline the band is highlighted at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQclickBgEvent(EQClickBgEvent event) {

       // The selection is recorded on both paths; connected, onRecPageChangeEvent redraws it once
       // the device has answered.
       chs[CH_POS].curEQSelPos = event.eqIndex;
       if (IS_CONNECT) {//发送,

            // sendPageRealEQPos maps band 0 to 2 and band 3 to 5.
            tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(event.eqIndex), event.lastClickBtn));
        } else {

           freshAllEQ(event.eqIndex, event.lastClickBtn);

        }
    }

    /**
     * A parameter button inside a band panel: both the band and the button are stored so the
     * slider and highlights can be restored later from chs[CH_POS].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQclickBtnBgEvent(EQClickBtnBgEvent event) {

        chs[CH_POS].curEQSelPos = event.eqIndex;
        chs[CH_POS].curEQBtnPos = event.btnClickIndex;
        if (IS_CONNECT) {//发送,

            int sendPos = sendPageRealEQPos(event.eqIndex);
            tcpConn.notifySendThread(sendCommand.changePage(sendPos, event.btnClickIndex));
        } else {
            freshAllEQ(event.eqIndex, event.btnClickIndex);
        }
    }

    /**
     * A drag on the curve: the new frequency and gain indexes go into the dragged filter, and
     * frequency becomes its active parameter, whether it is a band (0-3), HP (4) or LP (5).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFFT2EQBotEvent(FFT2EQBotEvent event) {

        int currIndex = event.eqIndex;
        chs[CH_POS].eqs[currIndex].freqID = event.freqID;
        chs[CH_POS].eqs[currIndex].gainID = event.gainID;
        chs[CH_POS].curEQSelPos = event.eqIndex;

        if (IS_CONNECT) {
            if (event.eqIndex < 4)
                chs[CH_POS].curEQBtnPos = 0;
            else if (event.eqIndex == 4)
                chs[CH_POS].hpBtnPos = 0;
            else
                chs[CH_POS].lpBtnPos = 0;

            // Connected, only the changed filter is sent; the reply arrives as a RecPEQEvent that
            // redraws it.
            tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, currIndex));
        } else {

            if (event.eqIndex < 4) {
                chs[CH_POS].curEQBtnPos = 0;
                freshAllEQ(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos);
                // The band captions are copied from the top texts, so freshAllEQ must fill those
                // first.
                freshAllBtnBotTV(chs[CH_POS].curEQSelPos, topEQTvs.get(0).getText().toString(), topEQTvs.get(1).getText().toString(), topEQTvs.get(2).getText().toString());
            } else if (event.eqIndex == 4) {
                chs[CH_POS].hpBtnPos = 0;
                // Code 0 selects HP frequency and code 2 below selects LP frequency, matching the
                // hlpBtns positions.
                changeHlpStatus(0);
                freshHLP2TopBtn(event.eqIndex);
            } else {
                chs[CH_POS].lpBtnPos = 0;
                changeHlpStatus(2);
                freshHLP2TopBtn(event.eqIndex);
            }
        }
    }

    /**
     * Sets a band's response type: 1 shows the Q value, 2 shows "L.Shelf" and any other value
     * "H.Shelf". Connected, the band is only sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCsEQTypeEvent(CsEQTypeEvent event) {

        if (!isAdded())
            return;
        int saveIndex = event.eqIndex;

        //1,2,3
        chs[CH_POS].eqs[event.eqIndex].hlpTypeID = event.type;


        if (IS_CONNECT) {

            tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, saveIndex));
        } else {
            chs[CH_POS].curEQSelPos = event.eqIndex;

            // The panel gets the new type and the text that replaces its Q caption.
            eqCslist.get(chs[CH_POS].curEQSelPos).freshType(event.type, event.type == 1 ? (Q_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].qID] + "") : (event.type == 2 ? "L.Shelf" : "H.Shelf"));

            // The slider lock is reapplied because, on the Q button, a type other than 1 locks it.
            setBarLock(event.eqIndex, chs[CH_POS].curEQBtnPos);
            // The curve learns of the change through an event carrying the converted frequency,
            // gain, Q and type, not through a direct fftView call.
            EventBus.getDefault().post(new EQBot2FFTEvent(chs[CH_POS].curEQSelPos, T2208_Freq_Tab[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID], QGain[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].gainID], Q_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].qID], chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID));
        }
    }

    /**
     * Writes all three captions of one band panel; eqIndex must be 0-3.
     */
    public void freshAllBtnBotTV(int eqIndex, String freq, String q, String gain) {

        eqCslist.get(eqIndex).freshAllBtnTV(freq, q, gain);
    }

    //0,eq生效的topright,1hlp生效的
    public void setTopRightVisual(int index) {

        // Shows the panel at index and hides the other with INVISIBLE, so layout space is kept; an
        // index outside 0-1 hides both.
        for (int i = 0; i < csTopRights.size(); i++) {

            csTopRights.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //index 0-3
    public void freshTopTvFromEQChange(int index) {

        topEQTvs.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[index].freqID]);
        // The Q text is replaced by the shelf name when hlpTypeID is not 1, the same rule the band
        // panels use.
        topEQTvs.get(1).setText(chs[CH_POS].eqs[index].hlpTypeID == 1 ? Q_TAB[chs[CH_POS].eqs[index].qID] + "" : (chs[CH_POS].eqs[index].hlpTypeID == 2 ? "L.Shelf" : "H.Shelf"));
        topEQTvs.get(2).setText(chs[CH_POS].eqs[index].gainID > 24 ? "+" + (chs[CH_POS].eqs[index].gainID - 24) + "dB" : (chs[CH_POS].eqs[index].gainID - 24) + "dB");
    }

    /**
     * Sets one caption of band panel index; btnIndex is the parameter code 0-2.
     */
    public void freshBotTv(int index, int btnIndex, String text) {

        eqCslist.get(index).freshBtnTV(btnIndex, text);
    }

    /**
     * Highlights only the band panel at index; an index of 4 or 5 clears all four.
     */
    public void resetEQClickStatus(int index) {

        if (isAdded()) {
            for (int i = 0; i < eqCslist.size(); i++) {
                eqCslist.get(i).setBg(i == index);
            }
        }
    }

    //复原点击状态
    public void reStoreEQBtnClickStatus(int eqIndex, int btnIndex) {

        // The chosen panel gets its button highlight back while every other panel's buttons go to
        // default.
        if (isAdded()) {
            for (int i = 0; i < eqCslist.size(); i++) {
                if (i == eqIndex) {
                    eqCslist.get(i).reStoreLastClick(btnIndex);
                } else {
                    eqCslist.get(i).setBtnBgDefault();
                }
            }
        }
    }

    /**
     * Clears the button highlights on all band panels without changing which band is highlighted.
     */
    public void reSetEQBtnClickStatus() {
        if (isAdded())
            for (int i = 0; i < eqCslist.size(); i++) {
                eqCslist.get(i).setBtnBgDefault();
            }
    }

    //还原头部hlp区域btn
    public void freshHLP2TopBtn(int index) {
        //index 4,5
        if (index == 4) {
            // The top HLP buttons show which parameter of HP or LP the slider edits; 0 is
            // frequency, any other value is type.
            if (chs[CH_POS].hpBtnPos == 0)
                setSelectStatus(topHLPBtns, 0, true);
            else
                setSelectStatus(topHLPBtns, 1, true);
        } else if (index == 5) {
            if (chs[CH_POS].lpBtnPos == 0)
                setSelectStatus(topHLPBtns, 0, true);
            else
                setSelectStatus(topHLPBtns, 1, true);
        }

        topHLPTvs.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[index].freqID]);
        topHLPTvs.get(1).setText(HLP_FILTER_TYPES[chs[CH_POS].eqs[index].hlpTypeID]);

        // The frequency caption is copied to HP button 0 or LP button 2 so bottom and top agree.
        hlpBtns.get(index == 4 ? 0 : 2).setText(topHLPTvs.get(0).getText().toString());
    }

    //0,1,2对应频率、频宽、增益
    @OnClick({R.id.btn_top_freq, R.id.btn_top_qfactor, R.id.btn_top_gain})
    public void onBtnClick(View view) {

        //view,更改状态
        if (view.getId() == R.id.btn_top_freq) {
            chs[CH_POS].curEQBtnPos = 0;
            // Connected, only curEQBtnPos is stored and the change is sent; the highlight waits
            // for the device's page reply.
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), 0));
            } else {
                changeClickBtnStatus(0);
                resetBarStatus(0);
                EventBus.getDefault().post(new UiBtn2EQSelectEvent(chs[CH_POS].curEQSelPos, 0));
            }
        } else if (view.getId() == R.id.btn_top_qfactor) {
            chs[CH_POS].curEQBtnPos = 1;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), 1));
            } else {
                changeClickBtnStatus(1);
                resetBarStatus(1);
                EventBus.getDefault().post(new UiBtn2EQSelectEvent(chs[CH_POS].curEQSelPos, 1));
            }
        } else if (view.getId() == R.id.btn_top_gain) {
            chs[CH_POS].curEQBtnPos = 2;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), 2));
            } else {
                changeClickBtnStatus(2);
                resetBarStatus(2);
                EventBus.getDefault().post(new UiBtn2EQSelectEvent(chs[CH_POS].curEQSelPos, 2));
            }
        }

        // Lock state is applied only offline; connected, onRecPageChangeEvent calls setLock after
        // the reply.
        if (!IS_CONNECT) {

            setLock(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos);
        }
    }

    //需要更新上次的状态
    @OnClick({R.id.btn_hp_freq, R.id.btn_hp_type, R.id.btn_lp_freq, R.id.btn_lp_type, R.id.cs_bot_left1, R.id.cs_bot_left2})
    public void onHlpBtnClick(View v) {

        // Each bottom HLP button selects its filter (4 HP, 5 LP) and its parameter (0 frequency, 1
        // type); offline, the codes 0-3 passed to changeHlpStatus index hlpBtns.
        if (v.getId() == R.id.btn_hp_freq) {
            chs[CH_POS].curEQSelPos = 4;
            chs[CH_POS].hpBtnPos = 0;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].hpBtnPos));
            } else {
                changeHlpStatus(0);
            }
        } else if (v.getId() == R.id.btn_hp_type) {
            chs[CH_POS].curEQSelPos = 4;
            chs[CH_POS].hpBtnPos = 1;
            if (IS_CONNECT) {

                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].hpBtnPos));
            } else {

                changeHlpStatus(1);
            }
        } else if (v.getId() == R.id.btn_lp_freq) {
            chs[CH_POS].curEQSelPos = 5;
            chs[CH_POS].lpBtnPos = 0;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].lpBtnPos));
            } else {
                changeHlpStatus(2);
            }
        } else if (v.getId() == R.id.btn_lp_type) {
            chs[CH_POS].curEQSelPos = 5;
            chs[CH_POS].lpBtnPos = 1;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].lpBtnPos));
            } else {
                changeHlpStatus(3);
            }
        } else if (v.getId() == R.id.cs_bot_left1) {
            // Tapping the HP container keeps the parameter last chosen for HP rather than
            // resetting it, and reloads the slider for that parameter.
            chs[CH_POS].curEQSelPos = 4;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].hpBtnPos));
            } else {
                if (chs[CH_POS].hpBtnPos == 0) {
                    voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 0);
                } else {
                    // For type, the slider's top index is HLP_FILTER_TYPES.length - 1, so it steps
                    // through the filter type table.
                    voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 1);
                }
                setHlpCsBg(chs[CH_POS].hpBtnPos);
                setAllEQBtnBgDefault();
            }
        } else if (v.getId() == R.id.cs_bot_left2) {
            chs[CH_POS].curEQSelPos = 5;
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), chs[CH_POS].lpBtnPos));
            } else {
                if (chs[CH_POS].lpBtnPos == 0) {
                    voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 2);
                } else {
                    voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 3);
                }
                // LP codes are offset by two: lpBtnPos 0 gives 2 and 1 gives 3.
                setHlpCsBg(chs[CH_POS].lpBtnPos == 0 ? 2 : 3);
                setAllEQBtnBgDefault();
            }
        }

        // Shared offline tail for every branch: show the HLP panel and refresh its top texts for
        // the filter now selected.
        if (!IS_CONNECT) {
            setTopRightVisual(1);
            freshHLP2TopBtn(chs[CH_POS].curEQSelPos);
        }
    }

    //0,1分别是上面hlp的频率类型
    @OnClick({R.id.btn_top_hlp_freq, R.id.btn_top_hlp_type})
    public void topBtn2HLPClick(View v) {
        // These buttons act on whichever filter is selected, taking curEQSelPos 4 as HP and any
        // other value as LP.
        if (v.getId() == R.id.btn_top_hlp_freq) {


            if (IS_CONNECT) {

                // Connected, button 0 is sent here for frequency and 1 below for type, for both HP
                // and LP.
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), 0));
            } else if (chs[CH_POS].curEQSelPos == 4) {
                setSelectStatus(topHLPBtns, 0, true);
                setSelectStatus(hlpBtns, 0, false);
                voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 0);
            } else {
                setSelectStatus(topHLPBtns, 0, true);
                setSelectStatus(hlpBtns, 2, false);
                voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 2);
            }
        } else if (v.getId() == R.id.btn_top_hlp_type) {


            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.changePage(sendPageRealEQPos(chs[CH_POS].curEQSelPos), 1));
            } else if (chs[CH_POS].curEQSelPos == 4) {
                setSelectStatus(topHLPBtns, 1, true);
                setSelectStatus(hlpBtns, 1, false);
                voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 1);
            } else {
                setSelectStatus(topHLPBtns, 1, true);
                setSelectStatus(hlpBtns, 3, false);
                voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 3);
            }
        }
    }

    @OnClick({R.id.btn_flat_eq, R.id.btn_on_off, R.id.peq_btn_load, R.id.peq_btn_save, R.id.peq_btn_copy, R.id.peq_btn_sel})
    public void onClickOther(View view) {

        // Offline, the channel's EQ data is reset locally and the whole screen redrawn; connected,
        // the device is asked to flatten and its replies drive the redraw.
        if (view.getId() == R.id.btn_flat_eq) {
            if (IS_CONNECT) {
                tcpConn.notifySendThread(sendCommand.sendFlatEQ());
            } else {
                chs[CH_POS].reSetEQDatas();
                freshAllScreenStatus();
            }
        } else if (view.getId() == R.id.btn_on_off) {

            // Toggles between 0 and 1 before anything else so setBarLock, the send and
            // freshOnOffStatus all see the new state.
            chs[CH_POS].eqOnOff = chs[CH_POS].eqOnOff == 0 ? 1 : 0;

            setBarLock(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos);
            if (IS_CONNECT) {

                tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, chs[CH_POS].curEQSelPos));
            }

            // The button and the curve lock are refreshed on both paths, unlike most handlers
            // here, which wait for the reply.
            freshOnOffStatus();

            EventBus.getDefault().post(new FFT2AssEQBtnEvent());
        } else if (view.getId() == R.id.peq_btn_load || view.getId() == R.id.peq_btn_save) {

            // Load and save post the same shortcut.
            EventBus.getDefault().post(new ShortCutEvent(9));

        } else if (view.getId() == R.id.peq_btn_copy) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        } else if (view.getId() == R.id.peq_btn_sel) {

            EventBus.getDefault().post(new OpenSelChEvent(0));
        }
    }

    /**
     * A lock request from the curve only reapplies eqOnOff to the button and the curve; the stored
     * state is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFFTLockEvent(FFTLockEvent event) {

        VDebug.println("lock");

        freshOnOffStatus();
    }

    /**
     * eqOnOff 1 shows "OFF" with the big_btn_off image and locks the curve; 0 shows "ON" in light
     * blue and unlocks it.
     */
    public void freshOnOffStatus() {

        eqBtnOnOff.setBackground(getResources().getDrawable(chs[CH_POS].eqOnOff == 1 ? R.mipmap.big_btn_off : R.mipmap.big_btn_ligth_blue));
        eqBtnOnOff.setText(chs[CH_POS].eqOnOff == 1 ? "OFF" : "ON");
        fftView.setLock(chs[CH_POS].eqOnOff == 1);
    }

    /**
     * Same local reset as the offline flat button, run whatever IS_CONNECT holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlatShortCutEvent(FlatShortCutEvent event) {
        chs[CH_POS].reSetEQDatas();
        freshAllScreenStatus();
    }

    /**
     * Redraws in a fixed order: curve, bottom panels with slider, top texts, then the on/off
     * state.
     */
    public void freshAllScreenStatus() {

        freshFFT();
        freshBotAllDatas();
        freshTopAllDatas();
        // the on/off button and the curve's lock
        freshOnOffStatus();
    }

    /**
     * Band titles and captions come first, then the four HLP captions; band gain here goes through
     * QGain and getGainText, not through the gainID - 24 formula used elsewhere.
     */
    public void freshBotAllDatas() {

        if (isAdded()) {
            for (int i = 0; i < 4; i++) {
                eqCslist.get(i).setTitleText(EQ_TITLE[i]);
                eqCslist.get(i).freshAllBtnStatus(Freq_Str_TAB[chs[CH_POS].eqs[i].freqID], Q_TAB[chs[CH_POS].eqs[i].qID] + "", getGainText(QGain[chs[CH_POS].eqs[i].gainID]), chs[CH_POS].eqs[i].hlpTypeID);
            }

            hlpBtns.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[4].freqID]);
            hlpBtns.get(1).setText(HLP_FILTER_TYPES[chs[CH_POS].eqs[4].hlpTypeID]);

            hlpBtns.get(2).setText(Freq_Str_TAB[chs[CH_POS].eqs[5].freqID]);
            hlpBtns.get(3).setText(HLP_FILTER_TYPES[chs[CH_POS].eqs[5].hlpTypeID]);

            //更新bar
            if (chs[CH_POS].curEQSelPos < 4) {
                // For a band, the parameter is taken from the panel's own remembered click; a
                // click position outside 0-2 leaves the slider unchanged.
                if (eqCslist.get(chs[CH_POS].curEQSelPos).getClickPos() == 0) {
                    resetBarStatus(0);
                } else if (eqCslist.get(chs[CH_POS].curEQSelPos).getClickPos() == 1) {
                    resetBarStatus(1);
                } else if (eqCslist.get(chs[CH_POS].curEQSelPos).getClickPos() == 2) {
                    resetBarStatus(2);
                }
            } else if (chs[CH_POS].curEQSelPos == 4) {
                // For HP and LP, the stored hpBtnPos or lpBtnPos picks frequency (codes 0, 2) or
                // type (codes 1, 3).
                if (chs[CH_POS].hpBtnPos == 0) {
                    voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 0);
                } else {
                    voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 1);
                }
            } else if (chs[CH_POS].curEQSelPos == 5) {
                if (chs[CH_POS].lpBtnPos == 0) {
                    voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 2);
                } else {
                    voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 3);
                }
            }
        }
    }

    public void freshTopAllDatas() {

        // Only the panel for the current selection is filled; the other keeps its old text until
        // it is selected.
        if (chs[CH_POS].curEQSelPos < 4) {

            topEQTvs.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID]);
            topEQTvs.get(1).setText(Q_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].qID] + "");
            topEQTvs.get(2).setText(getGainText(QGain[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].gainID]));

        } else {
            topHLPTvs.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID]);
            topHLPTvs.get(1).setText(HLP_FILTER_TYPES[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID]);
        }
    }

    /**
     * Adds a plus sign only above 24: 30.0 gives "+30.0dB" and 6.0 gives "6.0dB"; the value is
     * printed as a double.
     */
    public String getGainText(double data) {

        return (data > 24 ? "+" + data : data) + "dB";
    }

    /**
     * Builds four parallel arrays of six entries, one per filter in eqs order, each a table lookup
     * by the stored index, and hands them to the curve in one call.
     */
    public void freshFFT() {
        //分开,copy到fftview,
        double[] freq = new double[6];
        double[] gain = new double[6];
        double[] Q = new double[6];
        int[] filters = new int[6];
        for (int i = 0; i < 6; i++) {

            freq[i] = T2208_Freq_Tab[chs[CH_POS].eqs[i].freqID];
            gain[i] = QGain[chs[CH_POS].eqs[i].gainID];
            Q[i] = Q_TAB[chs[CH_POS].eqs[i].qID];
            filters[i] = chs[CH_POS].eqs[i].hlpTypeID;
        }

        fftView.copyToShow(freq, gain, Q, filters);
    }

    //0-3对应4个
    public void setHlpCsBg(int index) {

        // Codes 0-1 highlight the HP container and 2-3 the LP container; the loop then highlights
        // hlpBtns[index] and clears the rest, so a code outside 0-3 clears all four buttons and
        // leaves the containers as they were.
        if (isAdded()) {
            if (index == 0 || index == 1) {
                csBotLefts.get(0).setBackground(getResources().getDrawable(R.drawable.clickgradient));
                csBotLefts.get(1).setBackground(getResources().getDrawable(R.drawable.linegradientbg));
            } else if (index == 2 || index == 3) {
                csBotLefts.get(1).setBackground(getResources().getDrawable(R.drawable.clickgradient));
                csBotLefts.get(0).setBackground(getResources().getDrawable(R.drawable.linegradientbg));
            }

            for (int i = 0; i < 4; i++)
                hlpBtns.get(i).setBackground(getResources().getDrawable(i == index ? R.drawable.clicktextborder : R.drawable.textborder));
        }
    }

    /**
     * Clears the button highlights on the four band panels.
     */
    public void setAllEQBtnBgDefault() {

        if (isAdded())
            for (int i = 0; i < 4; i++) {
                eqCslist.get(i).setBtnBgDefault();
            }
    }

    /**
     * Clears every HLP button and both containers; freshAllEQ calls it when a band takes the
     * selection.
     */
    public void setHLPBgDefault() {

        if (isAdded()) {
            for (int i = 0; i < hlpBtns.size(); i++) {
                hlpBtns.get(i).setBackground(getResources().getDrawable(R.drawable.textborder));
            }

            for (int i = 0; i < csBotLefts.size(); i++) {
                csBotLefts.get(i).setBackground(getResources().getDrawable(R.drawable.linegradientbg));
            }
        }
    }

    /**
     * Order matters: panels and highlights are switched before changeHlpBar reloads the slider,
     * which reads curEQSelPos, so the caller must already have set it to 4 or 5.
     */
    public void changeHlpStatus(int index) {

        setTopRightVisual(1);
        setEQBgDefault();
        setAllEQBtnBgDefault();
        setHlpCsBg(index);
        changeHlpBar(index);
    }

    public void setEQBgDefault() {

        // Loops over hlpBtns.size() to clear eqCslist; both lists bind four views, which keeps the
        // indexes in range.
        if (isAdded())
            for (int i = 0; i < hlpBtns.size(); i++) {
                eqCslist.get(i).setBg(false);
            }
    }

    //index 0-2
    public void resetBarStatus(int index) {

        // Reads the filter at curEQSelPos, so set that first. The gain slider's top index is a
        // fixed 48, giving gainID 0 to 48, shown elsewhere as -24 to +24 dB.
        if (index == 0) {//freq
            voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, index);
        } else if (index == 1) {//qfactor
            voiceBar.reSet(Q_TAB.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].qID, chs[CH_POS].curEQSelPos, index);
        } else if (index == 2) {//gain
            voiceBar.reSet(48, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].gainID, chs[CH_POS].curEQSelPos, index);
        }
    }

    /**
     * With EQ on (eqOnOff 0) the slider is free except on the Q button of a band whose type is not
     * 1, where the Q text is replaced by the shelf name; with EQ off it is always locked.
     */
    public void setBarLock(int index, int btnIndex) {
        //eq状态,以及index有关.
        if (chs[CH_POS].eqOnOff == 0) {//操作

            if (btnIndex != 1)
                voiceBar.setLock(false);
            else {
                if (chs[CH_POS].eqs[index].hlpTypeID != 1)
                    voiceBar.setLock(true);
                else {
                    voiceBar.setLock(false);
                }
            }
        } else {
            voiceBar.setLock(true);
        }
    }

    /**
     * Highlights top EQ button index with the light-blue image and dims the others.
     */
    public void changeClickBtnStatus(int index) {

        if (isAdded()) {
            for (int i = 0; i < topEQBtns.size(); i++) {

                topEQBtns.get(i).setBackground(getResources().getDrawable(i == index ? R.mipmap.big_btn_ligth_blue : R.mipmap.big_btn_off));
            }
        }
    }

    /**
     * Slider moved: event.index is the filter 0-5, event.btnIndex the parameter code given to
     * voiceBar.reSet, and event.ID the new table index; the value is stored before either path is
     * taken.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {

        // Only slider events tagged with this page's index 4 are handled.
        if (event.page != 4)
            return;

        if (event.index < 4) {

            if (event.btnIndex == 0) {//freq
                chs[CH_POS].eqs[event.index].freqID = event.ID;
                if (IS_CONNECT) {

                    tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                } else {

                    freshTv(topEQTvs.get(0), Freq_Str_TAB[event.ID]);
                    freshBotTv(chs[CH_POS].curEQSelPos, event.btnIndex, Freq_Str_TAB[event.ID]);
                }
            } else if (event.btnIndex == 1) {//q
                chs[CH_POS].eqs[event.index].qID = event.ID;
                if (IS_CONNECT) {
                    tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                } else {
                    freshTv(topEQTvs.get(1), Q_TAB[event.ID] + "");
                    freshBotTv(chs[CH_POS].curEQSelPos, event.btnIndex, Q_TAB[event.ID] + "");
                }
            } else if (event.btnIndex == 2) {//gain
                chs[CH_POS].eqs[event.index].gainID = event.ID;
                if (IS_CONNECT) {

                    tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                } else {

                    // ID 30 shows "+6dB", 24 shows "0dB", 18 shows "-6dB".
                    freshTv(topEQTvs.get(2), (event.ID > 24 ? "+" + (event.ID - 24) : (event.ID - 24)) + "dB");
                    freshBotTv(chs[CH_POS].curEQSelPos, event.btnIndex, (event.ID > 24 ? "+" + (event.ID - 24) : (event.ID - 24)) + "dB");
                }
            }

        } else {
            if (event.index == 4) {//左侧

                // HP uses button code 0 for frequency and any other code for type.
                if (event.btnIndex == 0) {
                    chs[CH_POS].eqs[event.index].freqID = event.ID;

                    if (IS_CONNECT) {
                        tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                    } else {
                        freshButtonTv(hlpBtns.get(0), Freq_Str_TAB[event.ID]);
                    }

                } else {
                    chs[CH_POS].eqs[event.index].hlpTypeID = event.ID;

                    if (IS_CONNECT) {
                        tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                    } else {
                        freshButtonTv(hlpBtns.get(1), HLP_FILTER_TYPES[event.ID]);
                    }
                }
            } else {

                // LP uses code 2 for frequency, matching changeHlpBar; other codes mean type.
                if (event.btnIndex == 2) {

                    chs[CH_POS].eqs[event.index].freqID = event.ID;

                    if (IS_CONNECT) {
                        tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                    } else {
                        freshButtonTv(hlpBtns.get(2), Freq_Str_TAB[event.ID]);
                    }
                } else {
                    chs[CH_POS].eqs[event.index].hlpTypeID = event.ID;
                    if (IS_CONNECT) {

                        tcpConn.notifySendThread(sendCommand.sendEQ(CH_POS, event.index));
                    } else {
                        freshButtonTv(hlpBtns.get(3), HLP_FILTER_TYPES[event.ID]);
                    }
                }
            }

            if (!IS_CONNECT)
                freshHLP2TopBtn(event.index);
        }

        // The curve update reads curEQSelPos, not event.index, so it follows the selected filter.
        if (!IS_CONNECT) {

            EventBus.getDefault().post(new EQBot2FFTEvent(chs[CH_POS].curEQSelPos, T2208_Freq_Tab[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID], QGain[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].gainID], Q_TAB[chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].qID], chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID));
        }
    }

    /**
     * Plain setter kept beside freshButtonTv; both only set the text.
     */
    public void freshTv(TextView btn, String text) {

        btn.setText(text);
    }

    public void freshButtonTv(Button btn, String text) {

        btn.setText(text);
    }

    /**
     * isTop picks the image pair used by top buttons; otherwise the bordered drawables of the
     * bottom HLP buttons are used. In both cases only the button at index is highlighted.
     */
    public void setSelectStatus(List<Button> btns, int index, boolean isTop) {
        if (isAdded()) {

            if (isTop) {
                for (int i = 0; i < btns.size(); i++) {
                    btns.get(i).setBackground(getResources().getDrawable(i == index ? R.mipmap.big_btn_ligth_blue : R.mipmap.big_btn_off));
                }
            } else {
                for (int i = 0; i < btns.size(); i++) {
                    btns.get(i).setBackground(getResources().getDrawable(i == index ? R.drawable.clicktextborder : R.drawable.textborder));
                }
            }
        }
    }

    /**
     * Same on/off mapping as freshOnOffStatus, without touching the curve lock.
     */
    public void setBtnStatus(Button btn, int onOff) {

        btn.setBackground(getResources().getDrawable(onOff == 1 ? R.mipmap.big_btn_off : R.mipmap.big_btn_ligth_blue));
        btn.setText(onOff == 1 ? "OFF" : "ON");
    }

    //回复对应的单个eq参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPEQEvent(RecPEQEvent event) {

        // Only byte 10, the filter position in the device's numbering, is read here; the values
        // themselves are taken from chs[CH_POS] as already stored.
        byte[] datas = event.datas;

        setBtnStatus(eqBtnOnOff, chs[CH_POS].eqOnOff);
        // getRecRealEQPos turns 1 into HP (4), 2 into LP (5) and n into band n-3, so 3 gives band
        // 0.
        int realPos = getRecRealEQPos(datas[10]);

        if (realPos < 4) {

            // The slider follows curEQBtnPos and the top texts follow curEQSelPos, while the panel
            // captions and type are redrawn for realPos, the filter that was answered.
            resetBarStatus(chs[CH_POS].curEQBtnPos);//更新bar
            VDebug.println("curpos========" + chs[CH_POS].curEQSelPos);

            freshTopTvFromEQChange(chs[CH_POS].curEQSelPos);
            freshAllBtnBotTV(realPos, Freq_Str_TAB[chs[CH_POS].eqs[realPos].freqID], (chs[CH_POS].eqs[realPos].hlpTypeID == 1 ? (Q_TAB[chs[CH_POS].eqs[realPos].qID] + "") : (chs[CH_POS].eqs[realPos].hlpTypeID == 2 ? "L.Shelf" : "H.Shelf")), (chs[CH_POS].eqs[realPos].gainID > 24 ? "+" + (chs[CH_POS].eqs[realPos].gainID - 24) : "" + (chs[CH_POS].eqs[realPos].gainID - 24)) + "dB");
            eqCslist.get(realPos).freshType(chs[CH_POS].eqs[realPos].hlpTypeID, chs[CH_POS].eqs[realPos].hlpTypeID == 1 ? (Q_TAB[chs[CH_POS].eqs[realPos].qID] + "") : (chs[CH_POS].eqs[realPos].hlpTypeID == 2 ? "L.Shelf" : "H.Shelf"));
        } else {
            // For HP or LP, the changeHlpStatus code follows the stored parameter (HP 0/1, LP
            // 2/3), and only that button's caption is refreshed.
            if (realPos == 4) {
                if (chs[CH_POS].hpBtnPos == 0) {
                    changeHlpStatus(0);
                    freshButtonTv(hlpBtns.get(0), Freq_Str_TAB[chs[CH_POS].eqs[realPos].freqID]);
                } else {
                    changeHlpStatus(1);
                    freshButtonTv(hlpBtns.get(1), HLP_FILTER_TYPES[chs[CH_POS].eqs[realPos].hlpTypeID]);
                }
            } else {
                if (chs[CH_POS].lpBtnPos == 0) {

                    changeHlpStatus(2);
                    freshButtonTv(hlpBtns.get(2), Freq_Str_TAB[chs[CH_POS].eqs[realPos].freqID]);
                } else {
                    changeHlpStatus(3);
                    freshButtonTv(hlpBtns.get(3), HLP_FILTER_TYPES[chs[CH_POS].eqs[realPos].hlpTypeID]);
                }
            }
            freshHLP2TopBtn(realPos);

            topHLPTvs.get(0).setText(Freq_Str_TAB[chs[CH_POS].eqs[realPos].freqID]);
            topHLPTvs.get(1).setText(HLP_FILTER_TYPES[chs[CH_POS].eqs[realPos].hlpTypeID]);
        }

        setBarLock(realPos, chs[CH_POS].curEQBtnPos);

        // The lock is set first, then only the answered filter is redrawn on the curve with
        // copyToShowForOne.
        fftView.setLock(chs[CH_POS].eqOnOff == 1);
        fftView.copyToShowForOne(realPos, T2208_Freq_Tab[chs[CH_POS].eqs[realPos].freqID], QGain[chs[CH_POS].eqs[realPos].gainID], Q_TAB[chs[CH_POS].eqs[realPos].qID], chs[CH_POS].eqs[realPos].hlpTypeID);
    }

    /**
     * Redraws a band selection: show the band panel, highlight the band and its button, reload the
     * slider, refresh the top texts, then clear the HLP highlights. resetBarStatus reads
     * curEQSelPos, so that must already equal eqIndex.
     */
    public void freshAllEQ(int eqIndex, int btnIndex) {

        setTopRightVisual(0);
        resetEQClickStatus(eqIndex);
        reStoreEQBtnClickStatus(eqIndex, btnIndex);
        changeClickBtnStatus(btnIndex);
        resetBarStatus(btnIndex);
        freshTopTvFromEQChange(eqIndex);
        setHLPBgDefault();
    }

    /**
     * Page reply from the device; index 4 marks this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPageChangeEvent(RecTransPageEvent event) {

        if (event.index != 4)
            return;
        byte[] datas = event.datas;

        // If the channel is the one last drawn, only the selection is restored from the stored
        // positions; a different channel updates the snapshot and gets a full redraw.
        if (tempChpos == CH_POS) {

            //还原当前路,
            if (chs[CH_POS].curEQSelPos < 4) {

                freshAllEQ(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos);
                // The curve is told which band and parameter are active.
                EventBus.getDefault().post(new UiBtn2EQSelectEvent(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos));
            } else if (chs[CH_POS].curEQSelPos == 4) {

                if (chs[CH_POS].hpBtnPos == 0)
                    changeHlpStatus(0);
                else
                    changeHlpStatus(1);

                freshHLP2TopBtn(4);
            } else {
                if (chs[CH_POS].lpBtnPos == 0)
                    changeHlpStatus(2);
                else
                    changeHlpStatus(3);
                freshHLP2TopBtn(5);
            }

            // The lock is applied once, after any of the three branches.
            setLock(chs[CH_POS].curEQSelPos, chs[CH_POS].curEQBtnPos);
        } else {
            tempChpos = CH_POS;
            freshAllScreenStatus();
        }
    }

    public void setLock(int eqIndex, int btnIndex) {

        setBarLock(eqIndex, btnIndex);
        fftView.setLock(chs[CH_POS].eqOnOff == 1);
    }

    public void changeHlpBar(int index) {

        if (index == 0)
            voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 0);
        else if (index == 1)
            voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 1);
        else if (index == 2)
            voiceBar.reSet(T2208_Freq_Tab.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].freqID, chs[CH_POS].curEQSelPos, 2);
        else if (index == 3)
            voiceBar.reSet(HLP_FILTER_TYPES.length - 1, chs[CH_POS].eqs[chs[CH_POS].curEQSelPos].hlpTypeID, chs[CH_POS].curEQSelPos, 3);
    }

    /**
     * Channel picker result; only page 6 is handled here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopSelChEvent(PopSelChEvent event) {

        if (event.page != 6)
            return;

        if (IS_CONNECT) {

            // The channel is sent 1-based. Offline, CH_POS is changed directly and the screen
            // is redrawn for it.
            tcpConn.notifySendThread(sendCommand.changeShortCutPage(SendCommand.PEQ_PAGE, event.pos + 1, 0, 0));
        } else {
            CH_POS = (byte) event.pos;
            freshAllScreenStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGainEvent(ModifyEQGainEvent event) {

        // Sets every filter's gain index to 24, the zero point of the gainID - 24 display; nothing
        // is redrawn here.
        for (int i = 0; i < 6; i++) {

            chs[CH_POS].eqs[i].gainID = 24;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFFTChangeEQPosEvent(FFTChangeEQPosEvent event) {

        // Sends only while connected; the channel is 1-based and the position is in the device's
        // numbering, for example HP 0, LP 1, band 0 as 2.
        if (IS_CONNECT) {
            //0-5对应eq1,2,3,4,hp,lp
            tcpConn.notifySendThread(sendCommand.changeShortCutPage(gb.pageIndex, CH_POS + 1, getRecSendEQPos(event.eqPos), 0));
        }
    }

    //接收到的位置转为0-5
    public int getRecRealEQPos(int pos) {

        // Examples: 1 gives 4, 2 gives 5, 3 gives 0, 6 gives 3.
        return (pos == 1 ? 4 : (pos == 2 ? 5 : (pos - 3)));
    }

    //把类类型转发送相关的
    public int getRecSendEQPos(int eqPos) {

        // 4 gives 0, 5 gives 1, band 0 gives 2 and band 3 gives 5.
        return (eqPos == 4 ? 0 : (eqPos == 5 ? 1 : eqPos + 2));
    }

    //页面向对应
    public int sendPageRealEQPos(int eqPos) {

        // Same arithmetic as getRecSendEQPos; band 2, for example, gives 4.
        return (eqPos == 4 ? 0 : (eqPos == 5 ? 1 : (eqPos + 2)));
    }
}
