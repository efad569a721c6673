/*
 * Shows the 29 small faders and six DCA group buttons, and lets the user tap faders in or out of
 * the selected group, rename groups, and save or clear them. Group membership lives in two places.
 * When connected, it is held in the per-channel dcaNTemp/dcaN fields of the shared Channel array.
 * Offline, it is held in the shared gb.dcaDatas table, with a local savedDcaDatas snapshot of what
 * was last saved. When connected, taps and saves become commands 43 and 42 handed to TcpConn, and
 * the screen is redrawn from EventBus replies (RecGroupSetEvent, RecTransPageEvent); offline, the
 * same actions edit the tables directly and redraw at once. Switching groups offline compares the
 * table row with its snapshot and asks through DCAComfirmFragment before dropping unsaved taps,
 * with DcaAlertEvent carrying the answer back.
 */
package com.obdemex.yingshenwen.t2208;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.DCAClearEvent;
import com.obdemex.yingshenwen.t2208.event.DCASetEvent;
import com.obdemex.yingshenwen.t2208.event.DcaAlertEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.OpenActEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.fragment.DCAComfirmFragment;
import com.obdemex.yingshenwen.t2208.fragment.ShowDcaAlertFragment;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.SmallFaderConstraint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DCASmallFaderActivity extends BaseActivity {

    @BindView(R.id.dca_cs_main)
    ConstraintLayout csMain;

    /**
     * Background is lime while connected and gray otherwise, set through setConnLed.
     */
    @BindView(R.id.small_fade_btnConn)
    Button btnConn;//led

    /**
     * initDatas fills this in the fixed order ch1–ch16, aux1–aux8, ch1718, ch1920, fx1, fx2, usb.
     * So list index i is the same channel index i used in chs, gb.dcaDatas and every 29-entry
     * array here.
     */
    ArrayList<SmallFaderConstraint> dcaFadersList = new ArrayList();

    /**
     * Group buttons in group order; freshBtnClick paints the one at the given position green and
     * the rest off.
     */
    @BindViews({R.id.group_btnDca1, R.id.group_btnDca2, R.id.group_btnDca3, R.id.group_btnDca4, R.id.group_btnDca5, R.id.group_btnDca6})
    List<Button> btnsList;

    /**
     * Name editors for groups 1 to 6; getPosFromEditText maps each editor's id back to its 0-based
     * group.
     */
    @BindViews({R.id.et_dca1_name, R.id.et_dca2_name, R.id.et_dca3_name, R.id.et_dca4_name, R.id.et_dca5_name, R.id.et_dca6_name})
    List<EditText> etDcaLists;

    //6个分组，每组29个通道的分组状态
    int[][] savedDcaDatas = new int[6][29];

    /**
     * Both dialogs are created once in init and shown only when not already added, so repeated
     * requests never stack a second copy.
     */
    private ShowDcaAlertFragment dcaClearF;
    DCAComfirmFragment dcaComfirmF;
    /**
     * Shared Channel array from GlobalDatas; indexes 0–28 are read throughout, so it has to hold
     * at least 29 channels.
     */
    Channel[] chs;
    SendCommand sc;
    GlobalDatas gb;
    TcpConn tcpConn;
    /**
     * Order code for hideKeyBoard: only SER just hides the keyboard; any other value, including
     * NAV and HIDE (both 0), also resets the editor at dcaPos to its stored name.
     */
    public static final int SER = 1;

    /**
     * Connected-mode copy of one group's temporary membership, refilled from chs on each TEMPGROUP
     * reply and drawn by freshAllBarStatus(true).
     */
    public int[] tempDatas = new int[29];

    /**
     * Drawn by freshAllBarStatus(false), one 0/1 flag per fader.
     */
    public int[] conFirmDatas = new int[29];

    public static final int NAV = 0;

    /**
     * Values of RecGroupSetEvent.type: TEMPGROUP is handled as a reply to a tap, COMFIRM_GROUP as
     * a reply to a saved group or name.
     */
    public static final int COMFIRM_GROUP = 1;

    public static final int TEMPGROUP = 0;

    public static final int HIDE = 0;

    public static final int SHOW = 1;

    /**
     * Group whose name editor last lost focus; used to put that group's stored name back.
     */
    public int lostFocusPos;

    int sreenWidth;

    /**
     * Offline only: the group shown before the latest switch, starting at 0. Its row is the one
     * checked for unsaved taps.
     */
    int lastClickPos;

    /**
     * Group whose name editor has focus or last sent an editor action; hideKeyBoard resets this
     * editor's text.
     */
    public int dcaPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dca_small_fader);
        VDebug.println("oncreate DCASmallFaderActivity");

        // Has to run after setContentView so the bound views exist, and before init, which reads
        // btnsList and etDcaLists.
        ButterKnife.bind(this);

        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes 0 (same as NAV), so the focused group's editor is reset to its stored name before
        // the keyboard is hidden.
        hideKeyBoard(HIDE);
        VDebug.println("DCASmallFaderActivity destroy");
    }

    public void init() {
        // Has to come first: it fills dcaFadersList, which the label loop below and freshGainBar
        // depend on.
        initDatas();

        tcpConn = TcpConn.getInstance();

        gb = GlobalDatas.getInstance();

        sc = SendCommand.getInstance();

        chs = gb.getChs();
        // the groups kept from before count as saved, so switching groups asks only about new taps
        for (int i = 0; i < savedDcaDatas.length; i++) copyData(i, savedDcaDatas, gb.dcaDatas);

        dcaComfirmF = new DCAComfirmFragment();

        dcaClearF = new ShowDcaAlertFragment();



        // Labels, indexes and gains each fader; chs[i] belongs to fader i because of the order
        // initDatas adds them.
        if (dcaFadersList != null && dcaFadersList.size() > 0) {
            for (int i = 0; i < dcaFadersList.size(); i++) {
                dcaFadersList.get(i).setMove(false);
                dcaFadersList.get(i).setBotTv(StaticData.SEL_All_TX[i]);
                dcaFadersList.get(i).setIndex(i);
                dcaFadersList.get(i).freshChbar(chs[i].gain);
                dcaFadersList.get(i).setGainTv(transGain(chs[i].gain));
            }
        }

        //设置edittext默认内容
        if (etDcaLists != null) {
            for (int i = 0; i < etDcaLists.size(); i++) {
                etDcaLists.get(i).setText(StaticData.DCA_GROUP_CHANGE[i]);
                // Gaining focus empties the box for typing, and losing it puts the stored name
                // back, so text that was typed but never accepted is dropped.
                etDcaLists.get(i).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        EditText editText = (EditText) v;
                        if (hasFocus) {
                            dcaPos = getPosFromEditText(v.getId());
                            editText.setText("");
                            VDebug.println("focus===" + dcaPos);
                        } else {
                            lostFocusPos = getPosFromEditText(v.getId());
                            editText.setText(StaticData.DCA_GROUP_CHANGE[lostFocusPos]);
                            VDebug.println("lostfocus===" + lostFocusPos);
                        }
                    }
                });

                etDcaLists.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Accepts the Send or Done IME action or an Enter key-down; returning true
                        // consumes the event so no default editor action follows.
                        if (actionId == EditorInfo.IME_ACTION_SEND ||
                                actionId == EditorInfo.IME_ACTION_DONE ||
                                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.ACTION_DOWN == event.getAction())) {
                            dcaPos = getPosFromEditText(v.getId());
                            if (TextUtils.isEmpty(v.getText())) {
                                ToastUtil.showToast(DCASmallFaderActivity.this, "Save info can not be empty !");
                            } else if (v.getText().toString().trim().length() > 8) {
                                ToastUtil.showToast(DCASmallFaderActivity.this, "Warning : Name length max 8");
                            }else if(!identyAscII(v.getText().toString())) {
                                ToastUtil.showToast(DCASmallFaderActivity.this, "Warning : Contains illegal character");
                            } else {
                                // Connected: the name goes out with command 42 together with the
                                // group's confirmed membership. The editor is refreshed when the
                                // COMFIRM_GROUP reply reaches onRecGroupSetEvent.
                                if(StaticData.IS_CONNECT){
                                    tcpConn.notifySendThread(sc.sendDca(42,dcaPos,getSendDCADatas(dcaPos,false),v.getText().toString()));
                                } else {
                                    // Offline: store the name locally; hideKeyBoard(NAV) then
                                    // writes it back into the editor at dcaPos and hides the
                                    // keyboard.
                                    StaticData.DCA_GROUP_CHANGE[dcaPos] = v.getText().toString();
                                    hideKeyBoard(NAV);
                                }

                            }
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Each clearFocus fires the focus listener, so every editor that held focus falls back to its
     * stored name.
     */
    public void clearAllFocus() {
        if (etDcaLists != null) {
            for (int i = 0; i < etDcaLists.size(); i++) {
                etDcaLists.get(i).clearFocus();
            }
        }
    }

    /**
     * Hides through the decor view's window token, so it works whichever view holds focus.
     */
    public void hideKeyBoard(int order) {
        if (order == SER) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        } else {
            // Resets the editor at dcaPos, the most recently focused or submitted one, not one
            // chosen by the caller.
            etDcaLists.get(dcaPos).setText(StaticData.DCA_GROUP_CHANGE[dcaPos]);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StaticData.ACT_NUM = 2;
        setConnLed(StaticData.IS_CONNECT);
        // Redraws from the shared gains, the current row of gb.dcaDatas and the stored names, so
        // the screen matches whatever they hold on return.
        freshGainBar();
        freshOneBarStatus(gb.groupBtnPos);
        freshAllDcaNames();
    }

    public void  freshAllDcaNames(){
        if (etDcaLists != null) {
            for (int i = 0; i < etDcaLists.size(); i++) {
                etDcaLists.get(i).setText(StaticData.DCA_GROUP_CHANGE[i]);
            }
        }
    }

    /**
     * Moves each fader bar to its channel gain and shows the gain text from transGain.
     */
    public void freshGainBar() {
        for (int i = 0; i < dcaFadersList.size(); i++) {
            dcaFadersList.get(i).freshChbar(chs[i].gain);
            dcaFadersList.get(i).setGainTv(transGain(chs[i].gain));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VDebug.println("DCASmallFaderActivity onPause");
        clearAllFocus();
        // Same reset-and-hide path as onDestroy, after clearAllFocus has already restored the
        // names.
        hideKeyBoard(0);
    }

    /**
     * Connected, navigation is requested through changeShortCutPage and the page switch waits for
     * the reply. Offline, the target activity is started directly.
     */
    @OnClick({R.id.btnBackPre, R.id.dca_btnLFader, R.id.dca_btnSys, R.id.btnDcaSet, R.id.btnDcaClear})
    public void onClickView(View view) {
        if (view.getId() == R.id.btnBackPre) {
            if (StaticData.IS_CONNECT) {
                // Sends the 1-based form of StaticData.CH_POS.
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.ALL_FADER_PAGE, StaticData.CH_POS + 1, 0, 0));
            } else {
                startActivity(new Intent(this, AllFadesActivity.class));
            }
        } else if (view.getId() == R.id.dca_btnSys) {
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.SYS_PAGE, StaticData.CH_POS + 1, 0, 0));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else if (view.getId() == R.id.dca_btnLFader) {
            // ActFlag is set before either path, so it holds even when the page change is only
            // requested from the device.
            StaticData.ActFlag = 1;
            if (StaticData.IS_CONNECT) {
                tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.LONG_FADER_PAGE, StaticData.CH_POS + 1, 0, 0));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        } else if (view.getId() == R.id.dca_btnSys) {
            StaticData.ActFlag = 2;
            //当前小页面时连接状态还是未连接，都是直接跳转到MainPage
            startActivity(new Intent(this, MainActivity.class));
        } else if (view.getId() == R.id.btnDcaSet) {
            // Promotes the current group's temp flags to confirmed flags first, so the 42 command
            // built in sendDcaConfirm carries them.
            copyTemp2Confirm(gb.groupBtnPos);
            if (StaticData.IS_CONNECT) {
                //先发送42，再发送激活分组命令
                sendDcaConfirm();
            } else {
                // Marks the group as saved, so a later offline switch away from it asks no
                // question.
                copyData(gb.groupBtnPos, savedDcaDatas, gb.dcaDatas);
                startActivity(new Intent(this, AllFadesActivity.class));
                EventBus.getDefault().post(new DCASetEvent(gb.groupBtnPos));
            }
        } else if (view.getId() == R.id.btnDcaClear) {
            // Opens the clear dialog indirectly: onOpenSelChEvent in this class reacts to type 14.
            EventBus.getDefault().post(new OpenSelChEvent(14));
        }
    }

    /**
     * 0 means off; any other value is an index into StaticData.ChGain, so for gain 5 the text is
     * ChGain[5] followed by "dB".
     */
    public String transGain(int num) {
        if (num == 0) {
            return "OFF";
        } else {
            return StaticData.ChGain[num] + "dB";
        }
    }

    public void initDatas() {

        dcaFadersList.add(findViewById(R.id.dca_group_ch1));
        dcaFadersList.add(findViewById(R.id.dca_group_ch2));
        dcaFadersList.add(findViewById(R.id.dca_group_ch3));
        dcaFadersList.add(findViewById(R.id.dca_group_ch4));
        dcaFadersList.add(findViewById(R.id.dca_group_ch5));
        dcaFadersList.add(findViewById(R.id.dca_group_ch6));
        dcaFadersList.add(findViewById(R.id.dca_group_ch7));
        dcaFadersList.add(findViewById(R.id.dca_group_ch8));
        dcaFadersList.add(findViewById(R.id.dca_group_ch9));
        dcaFadersList.add(findViewById(R.id.dca_group_ch10));
        dcaFadersList.add(findViewById(R.id.dca_group_ch11));
        dcaFadersList.add(findViewById(R.id.dca_group_ch12));
        dcaFadersList.add(findViewById(R.id.dca_group_ch13));
        dcaFadersList.add(findViewById(R.id.dca_group_ch14));
        dcaFadersList.add(findViewById(R.id.dca_group_ch15));
        dcaFadersList.add(findViewById(R.id.dca_group_ch16));
        dcaFadersList.add(findViewById(R.id.dca_group_aux1));
        dcaFadersList.add(findViewById(R.id.dca_group_aux2));
        dcaFadersList.add(findViewById(R.id.dca_group_aux3));
        dcaFadersList.add(findViewById(R.id.dca_group_aux4));
        dcaFadersList.add(findViewById(R.id.dca_group_aux5));
        dcaFadersList.add(findViewById(R.id.dca_group_aux6));
        dcaFadersList.add(findViewById(R.id.dca_group_aux7));
        dcaFadersList.add(findViewById(R.id.dca_group_aux8));
        dcaFadersList.add(findViewById(R.id.dca_group_ch1718));
        dcaFadersList.add(findViewById(R.id.dca_group_ch1920));
        dcaFadersList.add(findViewById(R.id.dca_group_fx1));
        dcaFadersList.add(findViewById(R.id.dca_group_fx2));
        dcaFadersList.add(findViewById(R.id.dca_group_usb));

        // One listener serves every fader; it reads the channel index from each view's tag, which
        // has to parse as an int.
        BtnClickListener bL = new BtnClickListener();
        for (int i = 0; i < dcaFadersList.size(); i++) {
            dcaFadersList.get(i).setOnClickListener(bL);

            dcaFadersList.get(i).setShowTag(false);
        }

        for (int i = 0; i < btnsList.size(); i++) {
        }
    }


    /**
     * Handles a tap on a fader by toggling that channel's membership in the group at
     * gb.groupBtnPos.
     */
    public class BtnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //首先获取选中的通道index
            int chIndex = Integer.parseInt((String) v.getTag());
            // Flips the temp flag of the tapped channel in the current group on every tap,
            // connected or not.
            changeDcaStatus(gb.groupBtnPos, chIndex, true);

            // When either channel of a pair is linked, the partner is flipped too; tapping index 2
            // also flips index 3 (see getLinkPos).
            if (chs[chIndex].link == 1 || chs[getLinkPos(chIndex)].link == 1) {
                changeDcaStatus(gb.groupBtnPos, getLinkPos(chIndex), true);
            }

            // Connected: command 43 sends the whole group's temp flags; faders are redrawn later
            // from the TEMPGROUP reply, not here.
            if (StaticData.IS_CONNECT) {
                //发送43命令，修改临时缓存分组
                tcpConn.notifySendThread(sc.sendDca(43, gb.groupBtnPos, getSendDCADatas(gb.groupBtnPos,true), StaticData.DCA_GROUP_CHANGE[gb.groupBtnPos]));
            } else {
                // Offline, only the tapped index of gb.dcaDatas is flipped and redrawn, shown as
                // selected when the new value is 1.
                gb.dcaDatas[gb.groupBtnPos][chIndex] = gb.dcaDatas[gb.groupBtnPos][chIndex] == 0 ? 1 : 0;
                dcaFadersList.get(chIndex).setClick(gb.dcaDatas[gb.groupBtnPos][chIndex] == 1 ? true : false);
            }
        }

    }

    /**
     * Compares only row pos, over src's row length; true when every flag matches, which the caller
     * reads as "no unsaved taps".
     */
    public boolean isEqual(int[][] src, int[][] des, int pos) {
        for (int i = 0; i < src[pos].length; i++) {
            if (src[pos][i] != des[pos][i]) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.group_btnDca1, R.id.group_btnDca2, R.id.group_btnDca3, R.id.group_btnDca4, R.id.group_btnDca5, R.id.group_btnDca6})
    public void clickBtns(View v) {
        // The new group is stored first. On the offline path that asks first, gb.groupBtnPos
        // already holds the target while the dialog is open, and onDcaAlertEvent depends on that.
        gb.groupBtnPos = Integer.parseInt((String) v.getTag());
        if (StaticData.IS_CONNECT) {
            // Asks the device to switch; the green button is updated from the RecTransPageEvent
            // reply.
            tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.DCA_GROUP_PAGE, gb.groupBtnPos, 0, 0));
        } else {

            // Clicking the group already shown does nothing offline.
            if (lastClickPos != Integer.parseInt((String) v.getTag())) {
                gb.groupBtnPos = Integer.parseInt((String) v.getTag());
                // No unsaved taps in the group being left, so the switch happens at once.
                if (isEqual(savedDcaDatas, gb.dcaDatas, lastClickPos)) {
                    lastClickPos = gb.groupBtnPos;
                    freshBtnClick(gb.groupBtnPos);
                    freshOneBarStatus(gb.groupBtnPos);
                } else {
                    // Unsaved taps: the switch stays pending until DcaAlertEvent reports the
                    // answer.
                    showOrHideDcaComfirmF();
                }
            }
        }

    }

    public void freshBtnClick(int pos) {
        for (int i = 0; i < btnsList.size(); i++) {
            btnsList.get(i).setBackground(i == pos ? getResources().getDrawable(R.mipmap.big_btn_green) : getResources().getDrawable(R.mipmap.big_btn_off));
        }
    }

    /**
     * Draws row groupBtnPos of gb.dcaDatas, where 1 marks a member; the row needs an entry for
     * each of the 29 faders.
     */
    public void freshOneBarStatus(int groupBtnPos) {
        for (int i = 0; i < dcaFadersList.size(); i++) {
            dcaFadersList.get(i).setClick(gb.dcaDatas[groupBtnPos][i] == 1 ? true : false);
        }
    }

    public void freshAllBarStatus(boolean isTempData) {
        if (isTempData) {
            for (int i = 0; i < dcaFadersList.size(); i++) {
                dcaFadersList.get(i).setClick(tempDatas[i] == 1 ? true : false);
            }
        } else {
            for (int i = 0; i < dcaFadersList.size(); i++) {
                dcaFadersList.get(i).setClick(conFirmDatas[i] == 1 ? true : false);
            }
        }
    }

    public void showOrHideDcaComfirmF() {
        if (!dcaComfirmF.isAdded()) {
            dcaComfirmF.show(getSupportFragmentManager(), "dcaComfirmF");
        }
    }

    /**
     * Type 1 keeps the taps: the left group's row becomes its saved snapshot and the pending
     * switch is accepted. Any other type drops them: the row is restored from the snapshot and the
     * selection returns. For example, with taps on group 0, group 3 clicked and answer 2,
     * gb.dcaDatas[0] is restored and groupBtnPos goes back to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDcaAlertEvent(DcaAlertEvent event) {
        if (event.type == 1) {
            copyData(lastClickPos, savedDcaDatas, gb.dcaDatas);
            lastClickPos = gb.groupBtnPos;
        } else {
            copyData(lastClickPos, gb.dcaDatas, savedDcaDatas);
            gb.groupBtnPos = lastClickPos;
        }
        freshOneBarStatus(gb.groupBtnPos);
        freshBtnClick(gb.groupBtnPos);
    }

    /**
     * Copies only row groupIndex from src into dst, using src's row length; note the destination
     * is the second argument.
     */
    public void copyData(int groupIndex, int[][] dst, int[][] src) {
        for (int i = 0; i < src[groupIndex].length; i++) {
            dst[groupIndex][i] = src[groupIndex][i];
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecOpenActEvent(OpenActEvent event) {
        // Acts only on switches requested from this page; other sources and other targets are
        // ignored.
        if (event.srcNum == StaticData.DCASMALL_PAGE) {
            if (event.tagNum == StaticData.MAIN_PAGE) {
                startActivity(new Intent(this, MainActivity.class));
            } else if (event.tagNum == StaticData.ALLFADER_PAGE) {
                startActivity(new Intent(this, AllFadesActivity.class));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecTransPageEvent(RecTransPageEvent event) {
        // Index 12 carries the device's current DCA group in datas[11], used directly as the
        // 0-based group position.
        if (event.index == 12) {
            gb.groupBtnPos = event.datas[11];
            freshBtnClick(event.datas[11]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSetEvent(RecGroupSetEvent event) {
        // datas[9] is the 1-based group number; 3 becomes index 2, which selects the dca3 fields
        // in setDatas.
        int zeroPos = event.datas[9] - 1;
        if (event.type == TEMPGROUP) {
            // Reads that group's temp fields from chs into tempDatas, then draws them on the
            // faders.
            setDatas(zeroPos, tempDatas, true);
            freshAllBarStatus(true);
        } else if (event.type == COMFIRM_GROUP) {
            // Shows the confirmed group's stored name and hides the keyboard through SER, which
            // skips the dcaPos reset.
            etDcaLists.get(zeroPos).setText(StaticData.DCA_GROUP_CHANGE[zeroPos]);
            hideKeyBoard(SER);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecDcaClearEvent(DCAClearEvent event) {
        // Zeroes both the temp and the confirmed flags of the current group, so both commands sent
        // below carry an empty group.
        clearDcaData(gb.groupBtnPos);
        if (StaticData.IS_CONNECT) {
            sendDcaClear();
        } else {
            // Offline, the table row is emptied and recorded as saved, so clearing never triggers
            // the unsaved-taps question.
            Arrays.fill(gb.dcaDatas[gb.groupBtnPos], 0);
            copyData(gb.groupBtnPos, savedDcaDatas, gb.dcaDatas);
            freshOneBarStatus(gb.groupBtnPos);
        }
    }

    /**
     * tag 0–5 picks the dcaN or dcaNTemp field, and any other tag leaves des unchanged. chs[i] is
     * read for every index of des, so des must not be longer than chs.
     */
    public void setDatas(int tag, int[] des, boolean isTemp) {
        for (int i = 0; i < des.length; i++) {
            if (tag == 0) {
                des[i] = isTemp ? chs[i].dca1Temp : chs[i].dca1;
            } else if (tag == 1) {
                des[i] = isTemp ? chs[i].dca2Temp : chs[i].dca2;
            } else if (tag == 2) {
                des[i] = isTemp ? chs[i].dca3Temp : chs[i].dca3;
            } else if (tag == 3) {
                des[i] = isTemp ? chs[i].dca4Temp : chs[i].dca4;
            } else if (tag == 4) {
                des[i] = isTemp ? chs[i].dca5Temp : chs[i].dca5;
            } else if (tag == 5) {
                des[i] = isTemp ? chs[i].dca6Temp : chs[i].dca6;
            }
        }
    }


    /**
     * 切换指定分组中指定通道的状态，isTemp 为 true 时修改temp缓存

     * @param groupIndex    哪个分组
     * @param OneIndex      哪个通道 index
     */
    public void changeDcaStatus(int groupIndex, int OneIndex, boolean isTemp) {
        // Flips 0 to 1 and any other value to 0; a groupIndex outside 0–5 changes nothing.
        if (isTemp) {
            if (groupIndex == 0) {
                chs[OneIndex].dca1Temp = chs[OneIndex].dca1Temp == 0 ? 1 : 0;
            } else if (groupIndex == 1) {
                chs[OneIndex].dca2Temp = chs[OneIndex].dca2Temp == 0 ? 1 : 0;
            } else if (groupIndex == 2) {
                chs[OneIndex].dca3Temp = chs[OneIndex].dca3Temp == 0 ? 1 : 0;
            } else if (groupIndex == 3) {
                chs[OneIndex].dca4Temp = chs[OneIndex].dca4Temp == 0 ? 1 : 0;
            } else if (groupIndex == 4) {
                chs[OneIndex].dca5Temp = chs[OneIndex].dca5Temp == 0 ? 1 : 0;
            } else if (groupIndex == 5) {
                chs[OneIndex].dca6Temp = chs[OneIndex].dca6Temp == 0 ? 1 : 0;
            }
        } else {
            if (groupIndex == 0) {
                chs[OneIndex].dca1 = chs[OneIndex].dca1 == 0 ? 1 : 0;
            } else if (groupIndex == 1) {
                chs[OneIndex].dca2 = chs[OneIndex].dca2 == 0 ? 1 : 0;
            } else if (groupIndex == 2) {
                chs[OneIndex].dca3 = chs[OneIndex].dca3 == 0 ? 1 : 0;
            } else if (groupIndex == 3) {
                chs[OneIndex].dca4 = chs[OneIndex].dca4 == 0 ? 1 : 0;
            } else if (groupIndex == 4) {
                chs[OneIndex].dca5 = chs[OneIndex].dca5 == 0 ? 1 : 0;
            } else if (groupIndex == 5) {
                chs[OneIndex].dca6 = chs[OneIndex].dca6 == 0 ? 1 : 0;
            }
        }
    }


    /**
     * return 各个通道在该分组的分组情况
     */
    public int[] getSendDCADatas(int groupIndex, boolean isTemo) {
        // Always 29 entries; for a groupIndex outside 0–5 they stay 0. isTemo chooses between the
        // temp and the confirmed fields.
        int t[] = new int[29];
        for (int i = 0; i < t.length; i++) {
            if (groupIndex == 0) {
                t[i] = isTemo ? chs[i].dca1Temp : chs[i].dca1;
            } else if (groupIndex == 1) {
                t[i] = isTemo ? chs[i].dca2Temp : chs[i].dca2;
            } else if (groupIndex == 2) {
                t[i] = isTemo ? chs[i].dca3Temp : chs[i].dca3;
            } else if (groupIndex == 3) {
                t[i] = isTemo ? chs[i].dca4Temp : chs[i].dca4;
            } else if (groupIndex == 4) {
                t[i] = isTemo ? chs[i].dca5Temp : chs[i].dca5;
            } else if (groupIndex == 5) {
                t[i] = isTemo ? chs[i].dca6Temp : chs[i].dca6;
            }
        }
        return t;
    }


    /**
     * Overwrites the confirmed flags of all 29 channels with their temp flags for the given group
     * only.
     */
    public void copyTemp2Confirm(int groupIndex) {
        for (int i = 0; i < 29; i++) {
            if (groupIndex == 0) {
                chs[i].dca1 = chs[i].dca1Temp;
            } else if (groupIndex == 1) {
                chs[i].dca2 = chs[i].dca2Temp;
            } else if (groupIndex == 2) {
                chs[i].dca3 = chs[i].dca3Temp;
            } else if (groupIndex == 3) {
                chs[i].dca4 = chs[i].dca4Temp;
            } else if (groupIndex == 4) {
                chs[i].dca5 = chs[i].dca5Temp;
            } else if (groupIndex == 5) {
                chs[i].dca6 = chs[i].dca6Temp;
            }
        }
    }

    /**
     * Runs on cachedThreadPool so the sleep between commands does not block the UI. The
     * active-group command gets 0 when checkIsNullDca finds the group empty and 1 otherwise.
     */
    public void sendDcaConfirm() {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendDca(42, gb.groupBtnPos, getSendDCADatas(gb.groupBtnPos,false), StaticData.DCA_GROUP_CHANGE[gb.groupBtnPos]));
                    // gb.groupBtnPos is read again after the sleep, on the pool thread, for the
                    // second command.
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendActiveGroup(gb.groupBtnPos,checkIsNullDca(gb.groupBtnPos)?0:1));
                } catch (Exception e) {
                    VDebug.println("进入发送DcaConfirm双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends 43 with the temp flags, then 42 with the confirmed ones, spaced by threadSleep; after
     * clearDcaData both describe an empty group.
     */
    public void sendDcaClear() {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    tcpConn.notifySendThread(sc.sendDca(43, gb.groupBtnPos, getSendDCADatas(gb.groupBtnPos,true), StaticData.DCA_GROUP_CHANGE[gb.groupBtnPos]));
                    Thread.sleep(threadSleep);
                    tcpConn.notifySendThread(sc.sendDca(42, gb.groupBtnPos, getSendDCADatas(gb.groupBtnPos,false), StaticData.DCA_GROUP_CHANGE[gb.groupBtnPos]));
                } catch (Exception e) {
                    VDebug.println("进入发送DcaConfirm双命令异常");
                    e.printStackTrace();
                }
            }
        });
    }

    public void showOrHideDcaClearF() {
        if (!dcaClearF.isAdded()) {
            dcaClearF.show(getSupportFragmentManager(), "dcaClearF");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSelChEvent(OpenSelChEvent event) {
        // Type 14 is the value posted by the Clear button.
        if (event.type == 14) {
            showOrHideDcaClearF();
        }
    }

    /**
     * Zeroes both the temp and the confirmed fields of one group across all 29 channels; other
     * groups are untouched.
     */
    public void clearDcaData(int groupPos) {
        for (int i = 0; i < 29; i++) {
            if (groupPos == 0) {
                chs[i].dca1Temp = 0;
                chs[i].dca1 = 0;
            } else if (groupPos == 1) {
                chs[i].dca2Temp = 0;
                chs[i].dca2 = 0;
            } else if (groupPos == 2) {
                chs[i].dca3Temp = 0;
                chs[i].dca3 = 0;
            } else if (groupPos == 3) {
                chs[i].dca4Temp = 0;
                chs[i].dca4 = 0;
            } else if (groupPos == 4) {
                chs[i].dca5Temp = 0;
                chs[i].dca5 = 0;
            } else if (groupPos == 5) {
                chs[i].dca6Temp = 0;
                chs[i].dca6 = 0;
            }
        }
    }

    /**
     * True only when no channel has the group's confirmed flag equal to exactly 1; a groupPos
     * outside 0–5 also gives true.
     */
    public boolean checkIsNullDca(int groupPos){
        for (int i = 0; i < 29; i++) {
            if (groupPos == 0) {
                if(chs[i].dca1 == 1){
                    return false;
                }
            } else if (groupPos == 1) {
                if(chs[i].dca2 == 1){
                    return false;
                }
            } else if (groupPos == 2) {
                if(chs[i].dca3 == 1){
                    return false;
                }
            } else if (groupPos == 3) {
                if(chs[i].dca4 == 1){
                    return false;
                }
            } else if (groupPos == 4) {
                if(chs[i].dca5 == 1){
                    return false;
                }
            } else if (groupPos == 5) {
                if(chs[i].dca6 == 1){
                    return false;
                }
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        // Ignores the event's fields and reads StaticData.METERS[i] for fader i, mapped through
        // GATE_COMP_METERS before display.
        for (int i = 0; i < dcaFadersList.size(); i++) {
            dcaFadersList.get(i).setMeterCount(getTransMeter(StaticData.METERS[i]));
        }
    }

    public int getTransMeter(int num) {
        return StaticData.GATE_COMP_METERS[num];
    }

    /**
     * Partner within the pairs (0,1), (2,3) and so on. For 6, next is 7, which is odd, so the
     * result is 7. For 7, next is 8, which is even, so the result is 6.
     */
    public int getLinkPos(int pos) {
        int next = pos + 1;
        return ((next % 2) == 1) ? (next) : (pos - 1);
    }

    //检查 etdcanames 的字符是否在 0x20 <-> 0x7e 之间
    public boolean identyAscII(String t) {
        // An empty string passes. Each Java char is compared, so a character such as 'é' (0xE9)
        // fails.
        boolean isOK = true;
        if (t.length() > 0) {
            for (int i = 0; i < t.length(); i++) {
                if (t.charAt(i) < 0x20 || t.charAt(i) > 0x7e) {
                    isOK = false;
                    break;
                }
            }
        }
        return isOK;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText, hides the keyboard and clears focus, which lets
        // the focus listener restore the stored name. The touch is still dispatched in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (!isClickTextView(v, ev)) {
                    hideKeyBoard(SER);
                    v.clearFocus();
                }
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    // 判断点击位置是否落在当前焦点EditText内，是则不隐藏键盘
    public boolean isClickTextView(View view, MotionEvent ev) {
        // Bounds are exclusive, so a press exactly on the edge counts as outside; a focused view
        // that is not an EditText always gives false.
        if (view != null) {
            if (view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0], top = location[1], right = left
                        + view.getWidth(), bootom = top + view.getHeight();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bootom) {
                    // 表示不隐藏键盘
                    return true;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    public void setConnLed(boolean isCon) {
        if (btnConn != null) {
            btnConn.setBackground(isCon ? getResources().getDrawable(R.color.lime) : getResources().getDrawable(R.color.gray));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // Only a lost connection is handled here; the LED turns lime again only through
        // setConnLed, as in onResume.
        if (!event.connect) {
            setConnLed(false);
            ToastUtil.showToast(DCASmallFaderActivity.this, "Connect break , please check");
        }
    }

    /**
     * Any id not among the first five editors maps to 5, the sixth group.
     */
    public int getPosFromEditText(int viewId) {
        if (viewId == R.id.et_dca1_name) {
            return 0;
        } else if (viewId == R.id.et_dca2_name) {
            return 1;
        } else if (viewId == R.id.et_dca3_name) {
            return 2;
        } else if (viewId == R.id.et_dca4_name) {
            return 3;
        } else if (viewId == R.id.et_dca5_name) {
            return 4;
        } else {
            return 5;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenSelEvent(OpenSelChEvent event){
    }
}
