/*
 * Drives the effects editing screen for one channel, picked by StaticData.CH_POS. That channel's
 * state lives in chs[StaticData.CH_POS]: the current effect position curFXPos, the selected dial
 * per effect in fxClickPosList, and each dial's value and angle in fxUiItemDatas and fxAngelDatas.
 * Twelve effect buttons each map to one of six dial groups of 3, 5, 6, 7, 10 or 12 arc views, and
 * changeStatus redraws the whole screen from the stored state. When StaticData.IS_CONNECT is true,
 * clicks and voice-bar edits are only sent through tcpConn, and the views change when the EventBus
 * handlers below receive page or parameter byte frames; when it is false, the same clicks update
 * the views at once. The position-to-group mappings in getVisualList, getVisualID,
 * setFXTitleNames, onVoiceBarIDEvent and onBtnClick must stay in step with each other.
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
import com.obdemex.yingshenwen.t2208.event.LoadOneFxDataEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecFXEvent;
import com.obdemex.yingshenwen.t2208.event.ShortCutEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarIDWithAngle;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.FXArcConstraint;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * chs, tcpConn, sc and gb are not declared in this class and are reached through BaseFragment.
 */
public class FXFragment extends BaseFragment {


    /**
     * Dial-group containers in the order 3, 5, 6, 7, 10, 12 dials; the index passed to setFxVisual
     * counts in this order, so 0 is the three-dial group and 5 the twelve-dial group.
     */
    @BindViews({R.id.cs_fx_mid3, R.id.cs_fx_mid5, R.id.cs_fx_mid6, R.id.cs_fx_mid7, R.id.cs_fx_mid10, R.id.cs_fx_mid12})
    List<ConstraintLayout> csFXes;

    /**
     * Effect buttons in effect-position order: setBtnsBg highlights the button whose list index
     * equals the position, and onBtnClick picks a dial group by the clicked button's list index,
     * so reordering this list changes both.
     */
    @BindViews({R.id.btn_hall, R.id.btn_room, R.id.btn_plate, R.id.btn_delay,
            R.id.btn_stdelay, R.id.btn_tremolo, R.id.btn_flanger, R.id.btn_chorus,
            R.id.btn_delayrev, R.id.btn_stdelayrev, R.id.btn_flangerrev, R.id.btn_chorusrev})
    List<Button> listBtns;

    /**
     * Dial i of each group shows item i of fxUiItemDatas[position]; this group serves position 5
     * and is also the fallback of getVisualID for positions outside 0 to 11.
     */
    @BindViews({R.id.fx3_1, R.id.fx3_2, R.id.fx3_3})
    List<FXArcConstraint> listFxCs3;

    /**
     * Five dials, shared by positions 3, 6 and 7.
     */
    @BindViews({R.id.fx5_1, R.id.fx5_2, R.id.fx5_3, R.id.fx5_4, R.id.fx5_5})
    List<FXArcConstraint> listFxCs5;

    /**
     * Six dials, shared by positions 0, 1 and 2.
     */
    @BindViews({R.id.fx6_1, R.id.fx6_2, R.id.fx6_3, R.id.fx6_4, R.id.fx6_5, R.id.fx6_6})
    List<FXArcConstraint> listFxCs6;

    /**
     * Seven dials, used only by position 4.
     */
    @BindViews({R.id.fx7_1, R.id.fx7_2, R.id.fx7_3, R.id.fx7_4, R.id.fx7_5, R.id.fx7_6, R.id.fx7_7})
    List<FXArcConstraint> listFxCs7;

    /**
     * Ten dials, shared by positions 8, 10 and 11.
     */
    @BindViews({R.id.fx10_1, R.id.fx10_2, R.id.fx10_3, R.id.fx10_4, R.id.fx10_5, R.id.fx10_6, R.id.fx10_7, R.id.fx10_8, R.id.fx10_9, R.id.fx10_10})
    List<FXArcConstraint> listFxCs10;

    /**
     * Twelve dials, used only by position 9.
     */
    @BindViews({R.id.fx12_1, R.id.fx12_2, R.id.fx12_3, R.id.fx12_4, R.id.fx12_5, R.id.fx12_6, R.id.fx12_7, R.id.fx12_8, R.id.fx12_9, R.id.fx12_10, R.id.fx12_11, R.id.fx12_12})
    List<FXArcConstraint> listFxCs12;

    /**
     * Shows the selected preset name written by freshFxPre.
     */
    @BindView(R.id.tvFxPre)
    TextView tvFxPre;

    /**
     * Shows the FXMAIN_NAMES entry of the current effect position.
     */
    @BindView(R.id.tv_param)
    TextView tvParam;

    /**
     * One voice bar edits whichever dial is selected; setFxItemClickStatus resets it to that
     * dial's range and value.
     */
    @BindView(R.id.voicebar)
    VoiceBar voiceBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fx_main, container, false);
        EventBus.getDefault().register(this);
        // Binding has to come before init(), which reads voiceBar, tvParam and the dial lists of
        // this inflated layout.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarIDWithAngle idWithAngle) {
        // Only events tagged with page 5, the page init gives this screen's voice bar, are
        // handled; index is treated as the effect position and btnIndex as the dial within its
        // group.
        if (idWithAngle.page == 5) {
            // The value and angle are stored in both modes, so the frame sent below and the local
            // redraw both see the new numbers.
            chs[StaticData.CH_POS].fxUiItemDatas[idWithAngle.index][idWithAngle.btnIndex] = idWithAngle.ID;
            chs[StaticData.CH_POS].fxAngelDatas[idWithAngle.index][idWithAngle.btnIndex] = idWithAngle.angleID;

            if (StaticData.IS_CONNECT) {
                // The frame is built for curFXPos, not for idWithAngle.index, and no dial is
                // redrawn in this branch.
                tcpConn.notifySendThread(sc.sendFX(StaticData.CH_POS, chs[StaticData.CH_POS].curFXPos));
            } else {
                // Offline, the group is chosen with the same grouping as getVisualID, then the
                // moved dial gets its angle and setFxBotTv refreshes its label and send value.
                if (idWithAngle.index == 0 || idWithAngle.index == 1 || idWithAngle.index == 2) {
                    //the first three effects use the six arc views
                    listFxCs6.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs6, idWithAngle.index, idWithAngle.btnIndex);
                } else if (idWithAngle.index == 3 || idWithAngle.index == 6 || idWithAngle.index == 7) {
                    listFxCs5.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs5, idWithAngle.index, idWithAngle.btnIndex);
                } else if (idWithAngle.index == 4) {
                    listFxCs7.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs7, idWithAngle.index, idWithAngle.btnIndex);
                } else if (idWithAngle.index == 5) {
                    listFxCs3.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs3, idWithAngle.index, idWithAngle.btnIndex);
                } else if (idWithAngle.index == 8 || idWithAngle.index == 10 || idWithAngle.index == 11) {
                    listFxCs10.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs10, idWithAngle.index, idWithAngle.btnIndex);
                } else if (idWithAngle.index == 9) {
                    listFxCs12.get(idWithAngle.btnIndex).setAngle(idWithAngle.angleID);
                    setFxBotTv(listFxCs12, idWithAngle.index, idWithAngle.btnIndex);
                }
            }
        }
    }


    /**
     * Rewrites the bottom label and fxSendItemDatas of each dial of effect currentPos, by that
     * item's FXTVTYPE code: 1 is raw plus "ms", 2 is raw+1 plus "%", 3 is raw+1, 4 is raw plus
     * "%", 5 is raw×10 plus "ms", 6 is raw. Codes 2 and 3 also store raw+1 as the send value; the
     * others store raw. Example: raw 49 under code 2 shows "50%" and stores 50; raw 12 under code
     * 5 shows "120ms" but stores 12. Items with any other code keep their old label and send
     * value.
     */
    public void setAllFxBotTv(List<FXArcConstraint> list, int currentPos, int clickPos) {
        for (int j = 0; j < list.size(); j++) {
            if (StaticData.FXTVTYPE[currentPos][j] == 1) {
                list.get(j).setBotText(chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + "ms");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j];
            } else if (StaticData.FXTVTYPE[currentPos][j] == 2) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1) + "%");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1;
            } else if (StaticData.FXTVTYPE[currentPos][j] == 3) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1) + "");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1;
            } else if (StaticData.FXTVTYPE[currentPos][j] == 4) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j]) + "%");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j];
            } else if (StaticData.FXTVTYPE[currentPos][j] == 5) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j]*10) + "ms");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j];
            } else if (StaticData.FXTVTYPE[currentPos][j] == 6) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] ) + "");
                chs[StaticData.CH_POS].fxSendItemDatas[currentPos][j] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j];
            }
        }
    }
    /**
     * Same formatting and send-value rule as setAllFxBotTv, applied only to dial clickPos, so one
     * voice-bar edit leaves the other dials alone.
     */
    public void setFxBotTv(List<FXArcConstraint> list, int currentPos, int clickPos) {
        if (StaticData.FXTVTYPE[currentPos][clickPos] == 1) {
            list.get(clickPos).setBotText(chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos] + "ms");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos];
        } else if (StaticData.FXTVTYPE[currentPos][clickPos] == 2) {
            list.get(clickPos).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos] + 1) + "%");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos] + 1;
        } else if (StaticData.FXTVTYPE[currentPos][clickPos] == 3) {
            list.get(clickPos).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos] + 1) + "");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos] + 1;
        } else if (StaticData.FXTVTYPE[currentPos][clickPos] == 4) {
            list.get(clickPos).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos]) + "%");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos];
        } else if (StaticData.FXTVTYPE[currentPos][clickPos] == 5) {
            list.get(clickPos).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos]*10) + "ms");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos];
        } else if (StaticData.FXTVTYPE[currentPos][clickPos] == 6) {
            list.get(clickPos).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos]) + "");
            chs[StaticData.CH_POS].fxSendItemDatas[currentPos][clickPos] = chs[StaticData.CH_POS].fxUiItemDatas[currentPos][clickPos];
        }
    }

    /**
     * Same label rules as setAllFxBotTv but fxSendItemDatas is not written, so a redraw through
     * changeStatus leaves stored send values as they were.
     */
    public void freshSendFx2UIShow(List<FXArcConstraint> list, int currentPos) {
        for (int j = 0; j < list.size(); j++) {
            if (StaticData.FXTVTYPE[currentPos][j] == 1) {
                list.get(j).setBotText(chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + "ms");
            } else if (StaticData.FXTVTYPE[currentPos][j] == 2) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1) + "%");
            } else if (StaticData.FXTVTYPE[currentPos][j] == 3) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j] + 1) + "");
            } else if (StaticData.FXTVTYPE[currentPos][j] == 4) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j]) + "%");
            } else if (StaticData.FXTVTYPE[currentPos][j] == 5) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j]*10) + "ms");
            } else if (StaticData.FXTVTYPE[currentPos][j] == 6) {
                list.get(j).setBotText((chs[StaticData.CH_POS].fxUiItemDatas[currentPos][j]) + "");
            }
        }
    }


    public void init() {
        // Page 5 is the tag onVoiceBarIDEvent filters on, so it must match there.
        voiceBar.setPageIndex(5);
        // Redraws from stored state: container from getVisualList, dials from getVisualID, and the
        // effect's remembered dial selected.
        changeStatus(getVisualList(chs[StaticData.CH_POS].curFXPos), chs[StaticData.CH_POS].curFXPos,
                getVisualID(chs[StaticData.CH_POS].curFXPos), chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        setFXTitleNames(chs[StaticData.CH_POS].curFXPos);
        // Fills the preset label for the current channel.
        freshFxPre(StaticData.CH_POS);
    }


    /**
     * Handles the twelve effect buttons. Each button's tag string is parsed as the new effect
     * position, so a tag that is not an integer string throws NumberFormatException. The branches
     * map the button's place in listBtns to a dial group and container index.
     */
    @OnClick({R.id.btn_hall, R.id.btn_room, R.id.btn_plate, R.id.btn_delay, R.id.btn_stdelay, R.id.btn_tremolo,
            R.id.btn_flanger, R.id.btn_chorus, R.id.btn_delayrev, R.id.btn_stdelayrev, R.id.btn_flangerrev,
            R.id.btn_chorusrev})
    public void onBtnClick(View v) {
        List<FXArcConstraint> targetList = null;
        int index = 0;
        // curFXPos changes before the connection check, so in connected mode the stored position
        // moves right away while the views stay as they were.
        chs[StaticData.CH_POS].curFXPos = Integer.parseInt((String) v.getTag());

        if (v.getId() == listBtns.get(0).getId()) {
            targetList = listFxCs6;
            index = 2;
        } else if (v.getId() == listBtns.get(1).getId()) {
            targetList = listFxCs6;
            index = 2;
        } else if (v.getId() == listBtns.get(2).getId()) {
            targetList = listFxCs6;
            index = 2;
        } else if (v.getId() == listBtns.get(3).getId()) {
            targetList = listFxCs5;
            index = 1;
        } else if (v.getId() == listBtns.get(4).getId()) {
            targetList = listFxCs7;
            index = 3;
        } else if (v.getId() == listBtns.get(5).getId()) {
            targetList = listFxCs3;
            index = 0;
        } else if (v.getId() == listBtns.get(6).getId()) {
            targetList = listFxCs5;
            index = 1;
        } else if (v.getId() == listBtns.get(7).getId()) {
            targetList = listFxCs5;
            index = 1;
        } else if (v.getId() == listBtns.get(8).getId()) {
            targetList = listFxCs10;
            index = 4;
        } else if (v.getId() == listBtns.get(9).getId()) {
            targetList = listFxCs12;
            index = 5;
        } else if (v.getId() == listBtns.get(10).getId()) {
            targetList = listFxCs10;
            index = 4;
        } else if (v.getId() == listBtns.get(11).getId()) {
            targetList = listFxCs10;
            index = 4;
        }

        if (StaticData.IS_CONNECT) {

            // Sends the new effect's remembered dial with the effect number made 1-based; for
            // position 5 the dial index is sent 2 higher. Example: position 5 with dial 1 selected
            // sends effect 6, item 3. onRecChangePageEvent undoes both offsets.
            int pos = chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos];
            if (chs[StaticData.CH_POS].curFXPos == 5) {
                pos += 2;
            }
            tcpConn.notifySendThread(sc.changeShortCutPage(gb.pageIndex,
                    gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos + 1, pos));

        } else {
            // Offline, the chosen group is redrawn at once with the remembered dial selected.
            changeStatus(index, chs[StaticData.CH_POS].curFXPos, targetList, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }

    }


    /**
     * Maps an effect position to its dial list: 0 to 2 six dials, 3, 6, 7 five, 4 seven, 5 three,
     * 8, 10, 11 ten, 9 twelve, and any other value three. It must agree with getVisualList so the
     * dials being updated are in the visible container.
     */
    public List<FXArcConstraint> getVisualID(int currentFxPos) {
        List<FXArcConstraint> visualID;
        if (currentFxPos == 0 || currentFxPos == 1 || currentFxPos == 2) {
            visualID = listFxCs6;
        } else if (currentFxPos == 3 || currentFxPos == 6 || currentFxPos == 7) {
            visualID = listFxCs5;
        } else if (currentFxPos == 4) {
            visualID = listFxCs7;
        } else if (currentFxPos == 5) {
            visualID = listFxCs3;
        } else if (currentFxPos == 8 || currentFxPos == 10 || currentFxPos == 11) {
            visualID = listFxCs10;
        } else if (currentFxPos == 9) {
            visualID = listFxCs12;
        } else {
            visualID = listFxCs3;
        }
        return visualID;
    }


    /**
     * INVISIBLE keeps the hidden containers' layout space; an index outside 0 to 5 hides every
     * container.
     */
    public void setFxVisual(int index) {
        for (int i = 0; i < csFXes.size(); i++) {
            csFXes.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }


    /**
     * Positions sharing a group can use different titles: 3 uses FX5_1_NAMES while 6 and 7 use
     * FX5_2_NAMES, and 8 uses FX10_1_NAMES while 10 and 11 use FX10_2_NAMES. Positions outside 0
     * to 11 leave the titles unchanged.
     */
    public void setFXTitleNames(int pos) {
        if (pos == 0 || pos == 1 || pos == 2) {//六个功效。
            setListEachFXItemName(listFxCs6, StaticData.FX6_NAMES);
        } else if (pos == 3) {
            setListEachFXItemName(listFxCs5, StaticData.FX5_1_NAMES);
        } else if (pos == 4) {
            setListEachFXItemName(listFxCs7, StaticData.FX7_NAMES);
        } else if (pos == 5) {
            setListEachFXItemName(listFxCs3, StaticData.FX3_NAMES);
        } else if (pos == 6 || pos == 7) {
            setListEachFXItemName(listFxCs5, StaticData.FX5_2_NAMES);
        } else if (pos == 8) {
            setListEachFXItemName(listFxCs10, StaticData.FX10_1_NAMES);
        } else if (pos == 9) {
            setListEachFXItemName(listFxCs12, StaticData.FX12_NAMES);
        } else if (pos == 10 || pos == 11) {
            setListEachFXItemName(listFxCs10, StaticData.FX10_2_NAMES);
        }
    }

    /**
     * values needs at least as many entries as views, otherwise setTopText's lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setListEachFXItemName(List<FXArcConstraint> views, String[] values) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setTopText(values[i]);
        }
    }


    /**
     * The button at list index pos gets the eqoff drawable and every other button big_btn_off, so
     * pos must be an effect position in listBtns order.
     */
    public void setBtnsBg(int pos) {
        for (int i = 0; i < listBtns.size(); i++) {
            listBtns.get(i).setBackground(getResources().getDrawable(i == pos ? R.mipmap.eqoff : R.mipmap.big_btn_off));
        }
    }

    /**
     * Redraws the whole screen in order: container, button highlight, dial titles, right-side
     * name, selected dial and voice bar, dial angles, then labels. setFxItemClickStatus reads
     * curFXPos from chs rather than fxPos, so each caller sets curFXPos first. The last step uses
     * freshSendFx2UIShow, so fxSendItemDatas is not changed.
     */
    public void changeStatus(int visualList, int fxPos, List<FXArcConstraint> views, int btnPos) {
        setFxVisual(visualList);
        setBtnsBg(fxPos);
        setFXTitleNames(fxPos);
        setRightParamTv(fxPos);
        setFxItemClickStatus(views, btnPos);
        setArcViewsStatus(views, fxPos);
        freshSendFx2UIShow(views, fxPos);
    }

    public void setRightParamTv(int pos) {
        // FXMAIN_NAMES is indexed directly, so pos must lie within that array.
        tvParam.setText(StaticData.FXMAIN_NAMES[pos]);
    }

    /**
     * Angles come from fxAngelDatas[pos], so a list longer than that row throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setArcViewsStatus(List<FXArcConstraint> list, int pos) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setAngle(chs[StaticData.CH_POS].fxAngelDatas[pos][i]);
        }
    }

    /**
     * Each dial click handler stores the clicked dial's index in fxClickPosList for the current
     * effect. Connected, it sends changeFXPage with gb.fxPageSelPos, curFXPos and that index as
     * they are, with neither the +1 nor the +2 of onBtnClick. Offline, it selects the dial
     * locally.
     */
    @OnClick({R.id.fx3_1, R.id.fx3_2, R.id.fx3_3})
    public void onFx3Click(View v) {
        List<FXArcConstraint> target = listFxCs3;
        if (v.getId() == R.id.fx3_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx3_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx3_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        }

        // Connected, the selection is stored but the highlight and voice bar are left unchanged.
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }

    /**
     * Same pattern for the five-dial group; the dial index runs 0 to 4.
     */
    @OnClick({R.id.fx5_1, R.id.fx5_2, R.id.fx5_3, R.id.fx5_4, R.id.fx5_5})
    public void onFx5Click(View v) {
        List<FXArcConstraint> target = listFxCs5;
        if (v.getId() == R.id.fx5_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx5_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx5_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        } else if (v.getId() == R.id.fx5_4) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 3;
        } else if (v.getId() == R.id.fx5_5) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 4;
        }
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }

    /**
     * Same pattern for the six-dial group; the dial index runs 0 to 5.
     */
    @OnClick({R.id.fx6_1, R.id.fx6_2, R.id.fx6_3, R.id.fx6_4, R.id.fx6_5, R.id.fx6_6})
    public void onFx6Click(View v) {
        List<FXArcConstraint> target = listFxCs6;
        if (v.getId() == R.id.fx6_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx6_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx6_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        } else if (v.getId() == R.id.fx6_4) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 3;
        } else if (v.getId() == R.id.fx6_5) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 4;
        } else if (v.getId() == R.id.fx6_6) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 5;
        }
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }


    /**
     * Resets the voice bar to the dial's maximum from FxMaxArray and its current value, with the
     * effect position and dial index. The voice bar is reset even when the fragment is detached;
     * only the highlight waits for isAdded(), because getResources() on a detached fragment throws
     * IllegalStateException.
     */
    public void setFxItemClickStatus(List<FXArcConstraint> list, int pos) {
        voiceBar.reSet(StaticData.FxMaxArray[chs[StaticData.CH_POS].curFXPos][pos],
                chs[StaticData.CH_POS].fxUiItemDatas[chs[StaticData.CH_POS].curFXPos][pos], chs[StaticData.CH_POS].curFXPos, pos);

        if (isAdded())
            for (int i = 0; i < list.size(); i++)
                list.get(i).setBackground(getResources().getDrawable(i == pos ? R.drawable.fxroundclickbg : R.drawable.fxrounddefbg));
    }

    /**
     * Same pattern for the seven-dial group; the dial index runs 0 to 6.
     */
    @OnClick({R.id.fx7_1, R.id.fx7_2, R.id.fx7_3, R.id.fx7_4, R.id.fx7_5, R.id.fx7_6, R.id.fx7_7})
    public void onFx7Click(View v) {
        List<FXArcConstraint> target = listFxCs7;
        if (v.getId() == R.id.fx7_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx7_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx7_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        } else if (v.getId() == R.id.fx7_4) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 3;
        } else if (v.getId() == R.id.fx7_5) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 4;
        } else if (v.getId() == R.id.fx7_6) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 5;
        } else if (v.getId() == R.id.fx7_7) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 6;
        }
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }

    /**
     * Same pattern for the ten-dial group; the dial index runs 0 to 9.
     */
    @OnClick({R.id.fx10_1, R.id.fx10_2, R.id.fx10_3, R.id.fx10_4, R.id.fx10_5, R.id.fx10_6, R.id.fx10_7, R.id.fx10_8, R.id.fx10_9, R.id.fx10_10})
    public void onFx10Click(View v) {
        List<FXArcConstraint> target = listFxCs10;
        if (v.getId() == R.id.fx10_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx10_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx10_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        } else if (v.getId() == R.id.fx10_4) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 3;
        } else if (v.getId() == R.id.fx10_5) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 4;
        } else if (v.getId() == R.id.fx10_6) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 5;
        } else if (v.getId() == R.id.fx10_7) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 6;
        } else if (v.getId() == R.id.fx10_8) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 7;
        } else if (v.getId() == R.id.fx10_9) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 8;
        } else if (v.getId() == R.id.fx10_10) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 9;
        }
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }

    /**
     * Same pattern for the twelve-dial group; the dial index runs 0 to 11.
     */
    @OnClick({R.id.fx12_1, R.id.fx12_2, R.id.fx12_3, R.id.fx12_4, R.id.fx12_5, R.id.fx12_6, R.id.fx12_7,
            R.id.fx12_8, R.id.fx12_9, R.id.fx12_10, R.id.fx12_11, R.id.fx12_12})
    public void onFx12Click(View v) {
        List<FXArcConstraint> target = listFxCs12;
        if (v.getId() == R.id.fx12_1) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 0;
        } else if (v.getId() == R.id.fx12_2) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 1;
        } else if (v.getId() == R.id.fx12_3) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 2;
        } else if (v.getId() == R.id.fx12_4) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 3;
        } else if (v.getId() == R.id.fx12_5) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 4;
        } else if (v.getId() == R.id.fx12_6) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 5;
        } else if (v.getId() == R.id.fx12_7) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 6;
        } else if (v.getId() == R.id.fx12_8) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 7;
        } else if (v.getId() == R.id.fx12_9) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 8;
        } else if (v.getId() == R.id.fx12_10) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 9;
        } else if (v.getId() == R.id.fx12_11) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 10;
        } else if (v.getId() == R.id.fx12_12) {
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = 11;
        }
        if (StaticData.IS_CONNECT) {
            tcpConn.notifySendThread(sc.changeFXPage(gb.fxPageSelPos, chs[StaticData.CH_POS].curFXPos,
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]));
        } else {
            setFxItemClickStatus(target, chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
        }
    }

    /**
     * Load and save post the same ShortCutEvent code 9, and copy posts code 12; the subscribers of
     * these codes decide what follows.
     */
    @OnClick({R.id.fx_btn_load, R.id.fx_btn_save, R.id.fx_btn_copy})
    public void onOtherClick(View v) {
        if (v.getId() == R.id.fx_btn_load || v.getId() == R.id.fx_btn_save) {
            EventBus.getDefault().post(new ShortCutEvent(9));
        } else if (v.getId() == R.id.fx_btn_copy) {
            EventBus.getDefault().post(new ShortCutEvent(12));
        }
    }


    /**
     * Applies a page-change frame with byte 10 equal to 0x08 and at least 14 bytes, so byte 13
     * exists. Byte 12 is the 1-based effect number and byte 13 the dial index, offset by 2 for
     * position 5, mirroring onBtnClick's encoding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event) {
        byte[] data = event.datas;

        if (data.length > 13 && data[10] == (byte) 0x08) {
            // Java bytes are signed, so a byte of 0 or one from 0x80 upward gives a negative
            // result and is clamped to position 0. Example: 6 gives 5, 0 gives 0.
            int fxPos = data[12] - 1 < 0 ? 0 : data[12] - 1;
            // Positions past the FxMaxArray rows or the stored selections are dropped without any
            // change.
            if (fxPos >= StaticData.FxMaxArray.length || fxPos >= chs[StaticData.CH_POS].fxClickPosList.length) {
                return;
            }
            // Example: position 5 with byte 4 gives dial 2; for other positions the byte is the
            // dial. A result below 0 or past that position's FxMaxArray row drops the frame.
            int fxClickPos = fxPos == 5 ? data[13] - 2 : data[13] - 0;
            if (fxClickPos < 0 || fxClickPos >= StaticData.FxMaxArray[fxPos].length) {
                return;
            }
            // State is written before changeStatus, which reads curFXPos through
            // setFxItemClickStatus.
            chs[StaticData.CH_POS].curFXPos = fxPos;
            chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos] = fxClickPos;

            changeStatus(getVisualList(chs[StaticData.CH_POS].curFXPos),
                    chs[StaticData.CH_POS].curFXPos, getVisualID(chs[StaticData.CH_POS].curFXPos),
                    chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
            // The preset label is refreshed here but not in onRecFXEvent.
            freshFxPre(StaticData.CH_POS);
        }
    }


    /**
     * Applies a parameter frame for one effect and makes it current, but it calls neither
     * setFxVisual nor setBtnsBg, so the visible container and button highlight stay as they were.
     * Byte 10 is the 1-based effect number. Position 5 reads three values from bytes 13 to 15, and
     * the others read twelve from bytes 11 to 22, so frames shorter than 16 or 23 bytes are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecFXEvent(RecFXEvent event) {
        byte[] data = event.datas;
        if (data.length <= 10) {
            return;
        }
        // A byte of 0, or one from 0x80 upward (negative as a Java byte), gives a negative
        // position and is rejected below.
        int fxPos = data[10] - 1;
        if (fxPos < 0 || fxPos >= StaticData.FxMaxArray.length || fxPos >= chs[StaticData.CH_POS].fxClickPosList.length
                || data.length < (fxPos == 5 ? 16 : 23)) {
            return;
        }
        chs[StaticData.CH_POS].curFXPos = fxPos;
        VDebug.println("selpos===" + chs[StaticData.CH_POS].curFXPos + "----curfxpos----" + chs[StaticData.CH_POS].curFXPos);
        int currentFxPos = chs[StaticData.CH_POS].curFXPos;
        // The dial kept for the voice bar is the effect's stored selection; the frame does not
        // change it.
        int clickPos = chs[StaticData.CH_POS].fxClickPosList[currentFxPos];

        //position 5 carries only three values, starting at byte 13
        if (currentFxPos != 5) {
            // Twelve slots are read as unsigned 0 to 255 through & 0xff, so the FxMaxArray,
            // fxUiItemDatas and fxAngelDatas rows for this position need twelve entries.
            for (int i = 11, j = 0; i < 23; i++, j++) {
                // Positions 6 and 10 also store a value one lower when the item's maximum is 47,
                // and every position does so when the maximum is 98. Example: maximum 98 and byte
                // 50 store 49, and getAngleID(98, 49) gives 150.
                if (currentFxPos == 6 || currentFxPos == 10) {
                    if (StaticData.FxMaxArray[currentFxPos][j] == 47) {
                        chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j] = (data[i] & 0xff) - 1;
                    } else if (StaticData.FxMaxArray[currentFxPos][j] == 98) {
                        chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j] = (data[i] & 0xff) - 1;
                    } else {
                        chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j] = data[i] & 0xff;
                    }
                } else {
                    chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j] = StaticData.FxMaxArray[currentFxPos][j]
                            == 98 ? (data[i] & 0xff) - 1 : data[i] & 0xff;
                }
                // Items whose maximum is 0 keep their old angle, which also keeps getAngleID from
                // dividing by zero.
                if (StaticData.FxMaxArray[currentFxPos][j] != 0)
                    chs[StaticData.CH_POS].fxAngelDatas[currentFxPos][j] = getAngleID(StaticData.FxMaxArray[currentFxPos][j],
                            chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j]);
            }
        } else {//parse datas
            // Position 5 computes the angle from the raw byte, not the shifted value. Example:
            // maximum 98 and byte 50 store 49, but the angle is 300×50/98 = 153.
            for (int i = 13, j = 0; i < 16; i++, j++) {
                chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][j] = StaticData.FxMaxArray[currentFxPos][j]
                        == 98 ? (data[i] & 0xff) - 1 : data[i] & 0xff;
                if (StaticData.FxMaxArray[currentFxPos][j] != 0) {
                    chs[StaticData.CH_POS].fxAngelDatas[currentFxPos][j] = getAngleID(StaticData.FxMaxArray[currentFxPos][j], data[i] & 0xff);
                }
            }
        }

        // Every dial of the group is turned to its new angle, not only the selected one.
        List<FXArcConstraint> targetList = getVisualID(currentFxPos);
        for (int i = 0; i < targetList.size(); i++) {
            targetList.get(i).setAngle(chs[StaticData.CH_POS].fxAngelDatas[currentFxPos][i]);
        }

        // The voice bar is reset to the selected dial's range and new value.
        voiceBar.reSet(StaticData.FxMaxArray[currentFxPos][clickPos], chs[StaticData.CH_POS].fxUiItemDatas[currentFxPos][clickPos],
                chs[StaticData.CH_POS].curFXPos, clickPos);

        // Labels and fxSendItemDatas are rebuilt from the new values.
        setAllFxBotTv(targetList, currentFxPos, clickPos);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecLoadOneFxItem(LoadOneFxDataEvent event) {
        changeStatus(getVisualList(chs[StaticData.CH_POS].curFXPos), chs[StaticData.CH_POS].curFXPos,
                getVisualID(chs[StaticData.CH_POS].curFXPos), chs[StaticData.CH_POS].fxClickPosList[chs[StaticData.CH_POS].curFXPos]);
    }

    /**
     * Maps a value onto a 0 to 300 dial angle as 300×value/maxValue with integer division. For
     * maximum 98, value 1 gives 0, values above 98 give 300, and 49 gives 150. For other maximums,
     * 0 gives 0, maximum 47 with 20 gives 127, and values above the maximum are not capped, so 60
     * gives 382. A maximum of 0 with a nonzero value throws ArithmeticException.
     */
    public int getAngleID(int maxValue, int value) {
        if (maxValue == 98) {
            if (value == 1)
                return 0;
            if (value > maxValue)
                return 300;
        } else if (value == 0)
            return 0;

        return (300 * value) / maxValue;
    }


    /**
     * Reads slot 1 of gb.fxSelPreDatas except for channel 26, which reads slot 0. A negative
     * selection, or a name equal to "---Empty---", shows " Default" with its leading space;
     * otherwise the name at that index of gb.dfxPreNames is shown.
     */
    public void freshFxPre(int channelPos) {
        int otherPos = 1;
        if (channelPos == 26)
            otherPos = 0;
        if (gb.fxSelPreDatas[otherPos] < 0)
            tvFxPre.setText(" Default");
        else
            tvFxPre.setText(gb.dfxPreNames[gb.fxSelPreDatas[otherPos]].equals("---Empty---") ? " Default" : gb.dfxPreNames[gb.fxSelPreDatas[otherPos]]);
    }

    /**
     * Gives the csFXes index for an effect position: 0 to 2 give 2 (six dials), 3, 6, 7 give 1, 4
     * gives 3, 5 gives 0, 8, 10, 11 give 4, and 9 gives 5. Any other position gives 0, the
     * three-dial container, which matches getVisualID's fallback.
     */
    public int getVisualList(int pos) {
        int target = 0;
        if (pos == 0 || pos == 1 || pos == 2) {//六个功效。
            target = 2;
        } else if (pos == 3 || pos == 6 || pos == 7) {
            target = 1;
        } else if (pos == 4) {
            target = 3;
        } else if (pos == 5) {
            target = 0;
        } else if (pos == 8 || pos == 10 || pos == 11) {
            target = 4;
        } else if (pos == 9) {
            target = 5;
        }
        return target;
    }
}
