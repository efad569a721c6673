/*
 * Drives a digital routing screen: 28 channel buttons that each toggle on or off and show a gain,
 * a voice bar that edits the gain of the selected button, and input/output tabs with a pre/post
 * switch. User input arrives through Butter Knife click bindings and EventBus subscribers, and
 * state is read and written in fields of gb and chs. When StaticData.IS_CONNECT is set, most
 * handlers only pass commands to tcpConn.notifySendThread, and the Rec*Event subscribers redraw
 * the views. When it is not set, the handlers change the state and redraw at once. gb.digBtnPos
 * picks the view: 0 shows input buttons 0-15, 24 and 25, and any other value shows all 28 output
 * buttons; digInClickPos and digOutClickPos keep a separate selection for each view.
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
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.DigPrePostEvent;
import com.obdemex.yingshenwen.t2208.event.DigiBtnEvent;
import com.obdemex.yingshenwen.t2208.event.DigiChangePostEvent;
import com.obdemex.yingshenwen.t2208.event.DigitalTypeEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecDigOutEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChBtnGainConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DigitalFragment extends BaseFragment {
    /**
     * Id order matters: a button's list position becomes its index and is also used to index chs,
     * digOutClicks, digOutGains and DIGI_All_TX. Positions 0-15 are ch1-16, 16-23 are aux1-8, 24
     * is ch17_18, 25 is ch19_20, 26 is main and 27 is solo.
     */
    @BindViews({R.id.digi_ch1, R.id.digi_ch2, R.id.digi_ch3, R.id.digi_ch4, R.id.digi_ch5, R.id.digi_ch6, R.id.digi_ch7, R.id.digi_ch8, R.id.digi_ch9, R.id.digi_ch10, R.id.digi_ch11, R.id.digi_ch12, R.id.digi_ch13, R.id.digi_ch14, R.id.digi_ch15, R.id.digi_ch16,
            R.id.digi_aux1, R.id.digi_aux2, R.id.digi_aux3, R.id.digi_aux4, R.id.digi_aux5, R.id.digi_aux6, R.id.digi_aux7, R.id.digi_aux8, R.id.digi_ch17_18, R.id.digi_ch19_20, R.id.digi_main, R.id.digi_solo,})
    List<ChBtnGainConstraint> listAllBtns;
    /**
     * Positions are 0 for the input tab, 1 for the output tab, 2 for channel map and 3 for
     * pre/post; the methods below reach these buttons by position.
     */
    @BindViews({R.id.btn_input, R.id.btn_output, R.id.btn_ch_map, R.id.btn_pre_post})
    List<Button> listBotBtns;
    @BindView(R.id.digi_voicebar)
    VoiceBar voiceBar;
    @BindView(R.id.tv_dig_title)
    TextView tvDigTitle;
    @BindView(R.id.tv_all_pre_post)
    TextView tvAllPrePost;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.digital_main, container, false);
        EventBus.getDefault().register(this);
        // init reads and writes the bound views, so ButterKnife.bind must run before it.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // The title indexes DIGITAL_NOTE with gb.digType, so digType must be a valid index into
        // that array.
        tvDigTitle.setText(StaticData.DIGITAL_NOTE[gb.digType]);
        setDefBtnIndex();
        setInitBotTv();
        // Starts on the input layout with button 0 selected; in connected mode
        // setClickPosStatus(0) also queues a page-change command.
        setVisual(0);
        setClickPosStatus(0);
        // 6 is the page value that onVoiceBarIDEvent checks, so that handler accepts events from
        // this bar.
        voiceBar.setPageIndex(6);
        if (StaticData.IS_CONNECT) {

        } else {

        }
    }
    //初始化时设置每个按钮的index
    public void setDefBtnIndex() {
        // Index i equals the list position, which matches the id order in the BindViews list.
        for (int i = 0; i < listAllBtns.size(); i++) {
            listAllBtns.get(i).setIndex(i);
        }
    }

    //设置底部按钮tv初始状态
    public void setInitBotTv() {
        if (isAdded()) {
            // DIGI_All_TX needs at least 28 entries, one per button; when the fragment is not
            // added, nothing is written.
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).setTVBot(StaticData.DIGI_All_TX[i]);
            }
        }
    }

    //切换digbtnpos时，所有按钮的bg
    public void freshBtns(int pos) {
        // The input view updates only the visible input buttons (0-15, 24, 25); the hidden ones
        // keep their previous background.
        if (pos == 0) {
            for (int i = 0; i < listAllBtns.size(); i++) {
                if (i < 16 || i == 24 || i == 25) {
                    listAllBtns.get(i).setBtnBg(chs[i].digInOnOff == 1);
                }
            }
        } else {
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).setBtnBg(gb.digOutClicks[i] == 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event) {
        // Page 6 ties the event to this fragment's bar. index 0 means an input gain is being
        // edited and any other value an output gain; btnIndex is the button the gain applies to.
        if (event.page == 6) {
            if (event.index == 0) {
                // The gain is stored locally in both modes; connected mode then only sends
                // sc.sendAssign for that button and does not redraw here.
                chs[event.btnIndex].digInGain = event.ID;
                if (StaticData.IS_CONNECT) {
                    tcpConn.notifySendThread(sc.sendAssign(event.btnIndex));
                } else {
                    // This text rule is used throughout the class: gain 0 prints OFF, and any
                    // other gain prints ChGain[gain] followed by dB.
                    listAllBtns.get(event.btnIndex).setTVTop(event.ID == 0 ? "OFF" : StaticData.ChGain[event.ID] + "dB");
                }
            } else {
                gb.digOutGains[event.btnIndex] = event.ID;
                if (StaticData.IS_CONNECT) {
                    tcpConn.notifySendThread(sc.sendDigOut());
                } else {
                    listAllBtns.get(event.btnIndex).setTVTop(event.ID == 0 ? "OFF" : StaticData.ChGain[event.ID] + "dB");
                    voiceBar.invalidate();
                }
            }
        }
    }

    @OnClick({R.id.btn_input, R.id.btn_output, R.id.btn_ch_map, R.id.btn_pre_post})
    public void onClickDigiBtn(View view) {
        switch (view.getId()) {
            case R.id.btn_input:
                // Tab change. Connected mode only sends a page change carrying the tab and its
                // stored selection. Offline, reFresh redraws the whole screen for the new tab.
                gb.digBtnPos = 0;
                if (StaticData.IS_CONNECT) {
                    tcpConn.notifySendThread(sc.changeDigPage(0, gb.digInClickPos));
                } else {
                    reFresh(gb.digBtnPos);
                }
                break;
            case R.id.btn_output:
                gb.digBtnPos = 1;
                if (StaticData.IS_CONNECT) {
                    tcpConn.notifySendThread(sc.changeDigPage(1, gb.digOutClickPos));
                } else {
                    reFresh(gb.digBtnPos);
                }
                break;
            case R.id.btn_ch_map:
                EventBus.getDefault().post(new OpenSelChEvent(1));
                break;
            case R.id.btn_pre_post:
                // digiPostFlag 1 means PRE and 0 means POST, since setBtnPostStatus shows POST
                // only when the flag is 0. Tapping while in PRE posts OpenSelChEvent(2) and leaves
                // the flag alone; tapping while in POST switches straight to PRE.
                if (gb.digiPostFlag == 1) {
                    EventBus.getDefault().post(new OpenSelChEvent(2));
                } else {
                    gb.digiPostFlag = 1;
                    if (StaticData.IS_CONNECT) {
                        tcpConn.notifySendThread(sc.sendDigOut());
                    } else {
                        setBtnPostStatus(gb.digiPostFlag == 0);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDigiPostChangeEvent(DigiChangePostEvent event) {
        // isPost true stores 0 (POST) and false stores 1 (PRE), the same encoding setBtnPostStatus
        // reads.
        gb.digiPostFlag = event.isPost ? 0 : 1;
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.sendDigOut());
        } else {
            setBtnPostStatus(gb.digiPostFlag == 0);
        }
    }

    public void setBtnPostStatus(boolean isPost) {
        // Uses getActivity(), so the fragment must be attached when this runs.
        listBotBtns.get(3).setBackground(getActivity().getResources().getDrawable(isPost ? R.mipmap.geqbtn : R.mipmap.big_btn_off));
        listBotBtns.get(3).setText(isPost ? "POST" : "PRE");
    }

    //点击inoutbtn时刷新界面
    public void reFresh(int pos) {
        // Steps run in this order: visibility, button backgrounds, gain text, voice bar and
        // selection highlight, tab highlight, then the selection highlight again through
        // freshCsClickBg. Unlike setClickBg, freshCsClickBg does not check isAdded.
        setVisual(pos);
        freshBtns(pos);
        freshAllTv(pos);
        freshClickStatus(pos, pos == 0 ? gb.digInClickPos : gb.digOutClickPos);
        setSelectBtnBotBg(pos);
        freshCsClickBg(pos);
    }

    //全局按钮更新某一路的增益和开关，RecAssignMainEvent调用此方法
    public void freshOneInput(int index) {
        // Only indices below 28 are drawn. The caller passes datas[9] - 1, so a raw value of 1
        // targets button 0.
        if (index < listAllBtns.size()) {
            listAllBtns.get(index).setTVTop(chs[index].digInGain == 0 ? "OFF" : StaticData.ChGain[chs[index].digInGain] + "dB");
            listAllBtns.get(index).setBtnBg(chs[index].digInOnOff == 1);
            // The bar shows this channel's gain but keeps gb.digInClickPos as its selection.
            voiceBar.reSet(StaticData.ChGain.length - 1, chs[index].digInGain, gb.digBtnPos, gb.digInClickPos);
        }
    }

    //digout命令接收后全局刷新
    public void freshDigOut() {
        // The input-gain branch runs whenever the input view is shown. Otherwise the output
        // gains are drawn for all 28 buttons.
        if (gb.digBtnPos == 0) {
            voiceBar.reSet(StaticData.ChGain.length - 1, chs[gb.digInClickPos].digInGain, gb.digBtnPos, gb.digInClickPos);
            for (int i = 0; i < listAllBtns.size(); i++) {
                if (i < 16 || i == 24 || i == 25) {
                    listAllBtns.get(i).setTVTop(chs[i].digInGain == 0 ? "OFF" : StaticData.ChGain[chs[i].digInGain] + "dB");
                    listAllBtns.get(i).setBtnBg(chs[i].digInOnOff == 1);
                }
            }
        } else {
            voiceBar.reSet(StaticData.ChGain.length - 1, gb.digOutGains[gb.digOutClickPos], gb.digBtnPos, gb.digOutClickPos);
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).setTVTop(gb.digOutGains[i] == 0 ? "OFF" : StaticData.ChGain[gb.digOutGains[i]] + "dB");
                listAllBtns.get(i).setBtnBg(gb.digOutClicks[i] == 1);
            }
            setBtnPostStatus(gb.digiPostFlag == 0);//完成刷新后再刷新post状态
        }
    }

    //切换inout时，刷新所有tv上层数据
    public void freshAllTv(int pos) {
        // Same split as freshBtns: the input view writes only buttons 0-15, 24 and 25.
        if (pos == 0) {
            for (int i = 0; i < listAllBtns.size(); i++) {
                if (i < 16 || i == 24 || i == 25) {
                    listAllBtns.get(i).setTVTop(chs[i].digInGain == 0 ? "OFF" : StaticData.ChGain[chs[i].digInGain] + "dB");
                }
            }
        } else {
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).setTVTop(gb.digOutGains[i] == 0 ? "OFF" : StaticData.ChGain[gb.digOutGains[i]] + "dB");
            }
        }
    }

    public void setSelectBtnBotBg(int pos) {
        // pos 0 highlights the input tab; any other value highlights the output tab, and the other
        // tab gets the off image.
        if (pos == 0) {
            listBotBtns.get(1).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
            listBotBtns.get(0).setBackground(getResources().getDrawable(R.mipmap.big_btn_ligth_blue));
        } else {
            listBotBtns.get(0).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
            listBotBtns.get(1).setBackground(getResources().getDrawable(R.mipmap.big_btn_ligth_blue));
        }
    }

    /**
     * 设置不同界面的按钮可见度
     *
     * @param pos 0为input界面，其他为output界面
     */
    public void setVisual(int pos) {
        // These two follow gb.digBtnPos rather than pos, so callers must set digBtnPos before
        // calling. The pre/post controls are hidden on the input view.
        listBotBtns.get(3).setVisibility(gb.digBtnPos == 0 ? View.INVISIBLE : View.VISIBLE);
        tvAllPrePost.setVisibility(gb.digBtnPos == 0 ? View.INVISIBLE : View.VISIBLE);
        if (pos == 0) {//input界面
            for (int i = 0; i < listAllBtns.size(); i++) {
                if (i < 16 || i == 24 || i == 25) {
                    listAllBtns.get(i).setVisibility(View.VISIBLE);
                } else {
                    listAllBtns.get(i).setVisibility(View.INVISIBLE);
                }
            }
        } else {//output界面
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDigiBtnEvent(DigiBtnEvent event) {
        // Connected mode chooses which command to send and leaves redrawing to received events.
        // Offline mode flips the state and redraws only the tapped button.
        if (StaticData.IS_CONNECT) {
            if (gb.digBtnPos == 0) {//当前处于input位置
                gb.digInClickPos = event.index;
                // In POST mode (flag 0), buttons 0-15 get a conflict check. Turning on an input
                // whose output is on, or an output whose input is on, posts OpenSelChEvent(6)
                // instead of sending. Example: on the input view, button 3 is off and
                // digOutClicks[3] == 1, so OpenSelChEvent(6) is posted and nothing is sent.
                if (gb.digiPostFlag == 0) {
                    if (gb.digInClickPos < 16) {//输入
                        if (chs[event.index].digInOnOff == 0) {//原有关
                            if (gb.digOutClicks[event.index] == 1) {
                                EventBus.getDefault().post(new OpenSelChEvent(6));
                            } else {
                                sendInGain(1);
                            }
                        } else {//原有开
                            sendInGain(0);
                        }
                    } else {
                        // Buttons 16 and up, and every button in PRE mode, simply toggle.
                        sendInGain(chs[event.index].digInOnOff == 0 ? 1 : 0);
                    }
                } else {
                    sendInGain(chs[event.index].digInOnOff == 0 ? 1 : 0);
                }
            } else {//下面按钮处于output位置
                // The output path writes digOutClicks before sendOutGain runs. The input path
                // instead passes the new state to sendInGain and leaves chs unchanged.
                gb.digOutClickPos = event.index;
                if (gb.digiPostFlag == 0) {
                    if (gb.digOutClickPos < 16) {//输出
                        if (gb.digOutClicks[event.index] == 0) {//原来被关闭的状态
                            if (chs[event.index].digInOnOff == 1) {//若对应输入已打开
                                EventBus.getDefault().post(new OpenSelChEvent(6));
                            } else {//若原来为关闭，则直接打开
                                gb.digOutClicks[event.index] = 1;
                                sendOutGain();
                            }
                        } else {//原有开，则发送关闭
                            gb.digOutClicks[event.index] = 0;
                            sendOutGain();
                        }
                    } else {
                        gb.digOutClicks[event.index] = gb.digOutClicks[event.index] == 0 ? 1 : 0;
                        sendOutGain();
                    }
                } else {
                    gb.digOutClicks[event.index] = gb.digOutClicks[event.index] == 0 ? 1 : 0;
                    sendOutGain();
                }
            }//处于output的end
        } else {//不连接
            if (gb.digBtnPos == 0) {//处于input位置
                gb.digInClickPos = event.index;
                chs[event.index].digInOnOff = chs[event.index].digInOnOff == 0 ? 1 : 0;
            } else {//处于output位置
                gb.digOutClickPos = event.index;
                gb.digOutClicks[event.index] = gb.digOutClicks[event.index] == 0 ? 1 : 0;
            }
            if (isAdded()) {
                // The tapped button's background follows the current tab's state, then the
                // selection highlight moves to that button.
                listAllBtns.get(event.index).setBtnBg(gb.digBtnPos == 0 ? (chs[event.index].digInOnOff == 1) : (gb.digOutClicks[event.index] == 1));
                setClickBg(event.index);
            }
        }
    }

    @OnClick({2131231149, 2131231159, 2131231160, 2131231161, 2131231162, 2131231163, 2131231164, 2131231165,
            2131231166, 2131231150, 2131231151, 2131231152, 2131231153, 2131231154, 2131231155, 2131231156, 2131231139,
            2131231140, 2131231141, 2131231142, 2131231143, 2131231144, 2131231145, 2131231146, 2131231157, 2131231158,
            2131231167, 2131231168})
    public void onClickBg(View view) {
        // The view's tag must be a decimal string giving the button position; a missing or
        // non-numeric tag makes parseInt throw.
        setClickPosStatus(Integer.parseInt((String) view.getTag()));
    }

    //设置当前点击位置，刷新voicebar
    public void setClickPosStatus(int index) {
        // Stores the selection for the current tab. Connected mode sends a page change with it;
        // offline mode resets the bar to that button's gain and moves the highlight.
        if (gb.digBtnPos == 0) {
            VDebug.println("-----------" + index);
            gb.digInClickPos = index;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeDigPage(0, gb.digInClickPos));
            } else {
                voiceBar.reSet(StaticData.ChGain.length - 1, chs[index].digInGain, gb.digBtnPos, index);
                setClickBg(index);
            }
        } else {//处于output位置
            gb.digOutClickPos = index;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeDigPage(1, gb.digOutClickPos));
            } else {
                voiceBar.reSet(StaticData.ChGain.length - 1, gb.digOutGains[index], gb.digBtnPos, index);
                setClickBg(index);
            }
        }
    }

    //设置单击时的背景
    public void setClickBg(int pos) {
        // Only the button at pos gets the selected background; a pos outside 0-27 clears the
        // highlight from every button.
        if (isAdded()) {
            for (int i = 0; i < listAllBtns.size(); i++) {
                listAllBtns.get(i).changeBg(i == pos);
            }
        }
    }

    //切换inOut界面时，刷新按钮的选中背景
    public void freshCsClickBg(int pos) {
        // Works like setClickBg but uses the stored selection of the given tab and does not check
        // isAdded.
        for (int i = 0; i < listAllBtns.size(); i++) {
            if (pos == 0) {
                listAllBtns.get(i).changeBg(i == gb.digInClickPos);
            } else {
                listAllBtns.get(i).changeBg(i == gb.digOutClickPos);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecTransPageEvent(RecTransPageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDigoutTypeEvent(DigitalTypeEvent event) {
        if (isAdded()) {
            // Reads gb.digType rather than the event, so digType must already be updated when the
            // event arrives.
            tvDigTitle.setText(StaticData.DIGITAL_NOTE[gb.digType]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event) {
        // datas[9] is a 1-based channel number.
        freshOneInput(event.datas[9] - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecPageChangeEvent(RecChangePageEvent event) {
        // Acts only when datas[10] is 10. datas[11] picks input (0) or output (1), and datas[12]
        // is the selected button; any other datas[11] value changes nothing.
        if (event.datas[10] == 10) {//Digi界面
            VDebug.println("进入digiPageChange");
            int position = event.datas[12];
            if (event.datas[11] == 0) {//处于input位置
                gb.digBtnPos = 0;
                // The click position is stored first because freshClickStatus highlights
                // gb.digInClickPos rather than its index argument.
                gb.digInClickPos = event.datas[12];
                setVisual(0);
                freshClickStatus(0, position);
                freshAllTv(0);
                freshBtns(0);
                setSelectBtnBotBg(0);
            } else if (event.datas[11] == 1) {//处于output位置
                gb.digBtnPos = 1;
                gb.digOutClickPos = event.datas[12];
                setVisual(1);
                freshClickStatus(1, position);
                freshAllTv(1);
                freshBtns(1);
                setSelectBtnBotBg(1);
                setBtnPostStatus(gb.digiPostFlag == 0);//完成刷新后再刷新post状态
            }
        }
    }

    //当接收到pagechange时刷新Voicebar
    public void freshClickStatus(int pos, int index) {
        if (pos == 0) {
            // The gain is read at index while the highlight uses the stored click position, so
            // callers keep the two equal.
            voiceBar.reSet(StaticData.ChGain.length - 1, chs[index].digInGain, gb.digBtnPos, gb.digInClickPos);
            setClickBg(gb.digInClickPos);
        } else {
            voiceBar.reSet(StaticData.ChGain.length - 1, gb.digOutGains[index], gb.digBtnPos, gb.digOutClickPos);
            setClickBg(gb.digOutClickPos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecDigOutEvent(RecDigOutEvent event) {
        // Redraws from stored state; the event's contents are not read.
        freshDigOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDigPrePostEvent(DigPrePostEvent event) {
        // Connected mode only. Turns on the selected input or output without the POST conflict
        // check in onDigiBtnEvent; offline mode does nothing.
        if (StaticData.IS_CONNECT) {
            if (gb.digBtnPos == 0) {//处于input位置
                sendInGain(1);
            } else {//处于output位置
                gb.digOutClicks[gb.digOutClickPos] = 1;
                sendOutGain();
            }
        }
    }

    public void sendInGain(int status) {
        final int pos = gb.digInClickPos;
        // Runs on BaseActivity.cachedThreadPool so the threadSleep pause between the two commands
        // does not block the main thread. The page change goes first, then sc.sendDigInAssign with
        // status 1 for on or 0 for off.
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position is taken when the task is queued, so a later tap cannot
                    // change the position that gets sent.
                    tcpConn.notifySendThread(sc.changeDigPage(0, pos));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendDigInAssign(pos, status));
                } catch (Exception e) {
                    VDebug.println("进入发送digin双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    public void sendOutGain() {
        BaseActivity.cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // gb.digOutClickPos is read when the task runs, not when it is queued, unlike
                    // the position captured in sendInGain.
                    tcpConn.notifySendThread(sc.changeDigPage(1, gb.digOutClickPos));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendDigOut());
                } catch (Exception e) {
                    VDebug.println("进入发送digout双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts a button position to the position used in commands: 16 becomes 24, 17 becomes 25,
     * and 0-15 and all other values are returned unchanged. Example: 17 returns 25.
     */
    public int getInvertInPos(int pos) {//将按钮position转化为发送position
        if (pos < 16) {
            return pos;
        } else if (pos == 16) {
            return 24;
        } else if (pos == 17) {
            return 25;
        }
        return pos;
    }

    /**
     * Reverses getInvertInPos: 24 returns 16, 25 returns 17, and every other value is returned
     * unchanged.
     */
    public int getRealInPos(int postion) { //将发送position转化为真实按钮position
        if (postion < 16) {
            return postion;
        } else if (postion == 24) {
            return 16;
        } else if (postion == 25) {
            return 17;
        }
        return postion;
    }
}
