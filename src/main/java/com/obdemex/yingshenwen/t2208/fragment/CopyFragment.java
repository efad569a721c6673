/*
 * Drives a copy screen: a list picks one source position, thirty target buttons mark where to
 * copy, eight bottom buttons toggle flags, and a copy button sends the request. Target flags live
 * in gb.copyChClicks and bottom flags in gb.copySelDatas, both indexed in the same order as the
 * bound button lists. Every change writes the array first and then redraws the matching button
 * from it. Target toggles arrive as CopyBtnEvent posts rather than direct clicks. Both the toggle
 * path and the select-all path skip sourcePos.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.ListCopyAdapter;
import com.obdemex.yingshenwen.t2208.event.CopyBtnEvent;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChBtnConstraint;
import com.obdemex.yingshenwen.t2208.view.CopyBtnConstraint;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CopyFragment extends BaseFragment {

    /**
     * Eight bottom buttons; list index i is the pos passed to changeBotStatus and the index into
     * gb.copySelDatas and StaticData.CP_BOT_NAMES.
     */
    @BindViews({R.id.cp_bot_cs1, R.id.cp_bot_cs2, R.id.cp_bot_cs3, R.id.cp_bot_cs4,R.id.cp_bot_cs5, R.id.cp_bot_cs6, R.id
            .cp_bot_cs7, R.id.cp_bot_cs8})
    List<CopyBtnConstraint> cpBotLists;

    /**
     * Thirty target buttons in this fixed order. Index i is shared by gb.copyChClicks,
     * StaticData.SEL_All_TX, the list rows and CopyBtnEvent.index, so reordering these ids shifts
     * all of them.
     */
    @BindViews({R.id.copy_ch1, R.id.copy_ch2, R.id.copy_ch3, R.id.copy_ch4,
            R.id.copy_ch5, R.id.copy_ch6, R.id.copy_ch7, R.id.copy_ch8,
            R.id.copy_ch9, R.id.copy_ch10, R.id.copy_ch11, R.id.copy_ch12,
            R.id.copy_ch13, R.id.copy_ch14, R.id.copy_ch15, R.id.copy_ch16,
            R.id.copy_aux1, R.id.copy_aux2, R.id.copy_aux3, R.id.copy_aux4,
            R.id.copy_aux5, R.id.copy_aux6, R.id.copy_aux7, R.id.copy_aux8,
            R.id.copy_ch17_18, R.id.copy_ch19_20,
            R.id.copy_fx1, R.id.copy_fx2, R.id.copy_usb, R.id.copy_main})
    List<ChBtnConstraint> cpTopLists;

    @BindView(R.id.copy_list_btn)
    Button btnList;
    @BindView(R.id.copy_btn_selall)
    Button btnSelAll;
    @BindView(R.id.copy_list_tv)
    TextView tvImg;
    @BindView(R.id.copy_cs_list_chs)
    ConstraintLayout csList;
    @BindView(R.id.copy_listview)
    ListView listView;
    @BindView(R.id.copy_btn_copy)
    Button btnCopy;

    public ListCopyAdapter adapter;
    /**
     * Select-all state; it starts off, so the first press of btnSelAll turns it on.
     */
    public boolean selFlag = false;
    /**
     * Index of the copy source; it stays 0 until a list row is clicked, so a copy before any pick
     * sends position 0 and select-all skips entry 0.
     */
    public int sourcePos;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.copy_main, container, false);
        EventBus.getDefault().register(this);
        // Views must be bound before init, which reads cpBotLists, cpTopLists and listView.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // StaticData.CP_BOT_NAMES needs at least 8 entries and SEL_All_TX at least 30, or these
        // loops throw.
        for (int i = 0; i < cpBotLists.size(); i++) {
            cpBotLists.get(i).setText(StaticData.CP_BOT_NAMES[i]);
        }

        for (int i = 0; i < cpTopLists.size(); i++) {
            cpTopLists.get(i).setIndex(i, 2);
            cpTopLists.get(i).setText(StaticData.SEL_All_TX[i]);
        }

        adapter = new ListCopyAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used directly as a target index, so list rows must follow
                // the cpTopLists order. Picking a source clears that entry's own target flag, puts
                // its label on btnList and closes the list; other targets keep their flags.
                sourcePos = position;
                gb.copyChClicks[sourcePos]=0;
                cpTopLists.get(sourcePos).changeCpStatus(false);
                btnList.setText(StaticData.SEL_All_TX[sourcePos]);
                freshListStatus(false);
            }
        });

    }

    public void freshListStatus(boolean flag) {
        // INVISIBLE keeps the list's layout space. The arrow icon points down while the list is
        // open and up while it is closed.
        csList.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        tvImg.setBackground(getActivity().getResources().getDrawable(
                flag ? R.mipmap.navigate_down : R.mipmap.navigate_up));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceBarIDEvent(VoiceBarID event){
        // Only events for page 1 are handled, and they are only logged.
        if(event.page==1){
            VDebug.println("eventbus===="+event.ID);
        }
    }


    @OnClick({R.id.cp_bot_cs1, R.id.cp_bot_cs2, R.id.cp_bot_cs3, R.id.cp_bot_cs4,R.id.cp_bot_cs5, R.id.cp_bot_cs6, R.id
            .cp_bot_cs7, R.id.cp_bot_cs8, R.id.copy_list_btn, R.id.copy_btn_selall, R.id.copy_btn_copy})
    public void onClickBotView(View view) {
        if (view.getId() == R.id.cp_bot_cs1) {
            changeBotStatus(0);
        } else if (view.getId() == R.id.cp_bot_cs2) {
            changeBotStatus(1);
        } else if (view.getId() == R.id.cp_bot_cs3) {
            changeBotStatus(2);
        } else if (view.getId() == R.id.cp_bot_cs4) {
            changeBotStatus(3);
        } else if (view.getId() == R.id.cp_bot_cs5) {
            changeBotStatus(4);
        } else if (view.getId() == R.id.cp_bot_cs6) {
            changeBotStatus(5);
        } else if (view.getId() == R.id.cp_bot_cs7) {
            changeBotStatus(6);
        } else if (view.getId() == R.id.cp_bot_cs8) {
            changeBotStatus(7);
        }else if(view.getId()==R.id.copy_list_btn){
            // Flips between INVISIBLE and VISIBLE, and any other state such as GONE becomes
            // INVISIBLE. freshListStatus then sets the same visibility again and swaps the arrow
            // icon.
            int visible = csList.getVisibility()==View.INVISIBLE?View.VISIBLE:View.INVISIBLE;
            csList.setVisibility(visible);
            freshListStatus(csList.getVisibility()==View.VISIBLE);
        }else if(view.getId()==R.id.copy_btn_selall){
            selFlag = !selFlag;
            btnSelAll.setBackground(getActivity().getResources().getDrawable(
                    selFlag?R.mipmap.big_btn_red:R.mipmap.big_btn_off));
            changeSelAllStatus(selFlag);
        }else if(view.getId()==R.id.copy_btn_copy){
            // The request is built from the current sourcePos and handed to tcpConn only while
            // StaticData.IS_CONNECT is true; otherwise the press does nothing.
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendCopy(sourcePos));
            }
        }
    }


    /**
     * Writes the flag array before redrawing each button from it. With sourcePos 2, turning on
     * sets entries 0, 1 and 3 through 29 to 1 and leaves entry 2 as it was. Turning off sets all
     * 30 entries to 0, the source included.
     */
    public void changeSelAllStatus(boolean flag){
        if(flag){
            // Selecting all targets skips the current copy source.
            for (int i = 0; i < cpTopLists.size(); i++) {
                if(i!=sourcePos){
                    gb.copyChClicks[i]=1;
                    cpTopLists.get(i).changeCpStatus(gb.copyChClicks[i]==1);
                }
            }
        }else{
            for (int i = 0; i < cpTopLists.size(); i++) {
                // Both branches of this conditional yield 0, so every entry is cleared.
                gb.copyChClicks[i] = gb.copyChClicks[i]==1?0:0;
                cpTopLists.get(i).changeCpStatus(gb.copyChClicks[i]==1);
            }
        }
    }



    /**
     * Flips gb.copySelDatas[pos] between 0 and 1, and any value other than 0 becomes 0.
     * setBgStatus gets the new value, so a press on cp_bot_cs3 turns entry 2 from 0 to 1, or from
     * 1 back to 0.
     */
    public void changeBotStatus(int pos) {
        gb.copySelDatas[pos] = gb.copySelDatas[pos]==0?1:0;
        cpBotLists.get(pos).setBgStatus(gb.copySelDatas[pos]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCopyBtnEvent(CopyBtnEvent event) {
        // A toggle for the current source is ignored. With sourcePos 4, an event with index 6
        // whose entry is 0 sets entry 6 to 1 and marks button 6; a second identical event sets it
        // back to 0.
        if(sourcePos!=event.index){
            gb.copyChClicks[event.index] = gb.copyChClicks[event.index]==0?1:0;
            cpTopLists.get(event.index).changeCpStatus(gb.copyChClicks[event.index]==1);
        }
    }


    /**
     * Only defers to the base class; nothing is refreshed when the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
