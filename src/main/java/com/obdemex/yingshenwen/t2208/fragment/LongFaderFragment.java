/*
 * Shows a five-page ViewPager of fader strips. Pages 0–3 hold 29 channel bars that map to
 * chs[0..28], and page 4 holds six DCA group bars; a separate main bar outside the pager shows
 * chs[29]. User actions arrive as EventBus events, and each handler toggles or stores values in
 * chs or in the per-group fields. When StaticData.IS_CONNECT is set it then queues a command
 * through tcpConn; otherwise it redraws the affected bar itself. The Rec* handlers redraw bars
 * from the stored state, and StaticData.CH_POS holds the selected strip, which paging, dragging
 * and incoming page changes all read and write.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChDragChangeBgEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.ChannelBarEvent;
import com.obdemex.yingshenwen.t2208.event.FreshMainBarGainEvent;
import com.obdemex.yingshenwen.t2208.event.MeterEvent;
import com.obdemex.yingshenwen.t2208.event.RecActiveGroupEvent;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSetEvent;
import com.obdemex.yingshenwen.t2208.event.RecGroupSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecTransPageEvent;
import com.obdemex.yingshenwen.t2208.event.RecallEvent;
import com.obdemex.yingshenwen.t2208.event.SlideChangeEvent;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.util.VDebug;
import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;
import com.obdemex.yingshenwen.t2208.view.DCABarConstraint;
import com.obdemex.yingshenwen.t2208.view.MainBarConstraint;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * chs, gb, tcpConn and sc are not declared in this class, so they are inherited. getLinkPos
 * overrides a superclass method and supplies the channel pairing used by every link check below.
 */
public class LongFaderFragment extends BaseFragment {
    /**
     * Holds the five inflated page views in pager order. The adapter adds and removes these same
     * instances rather than creating new ones.
     */
    private ArrayList<View> pageList;

    /**
     * Pages 0–4 of the pager. view1 holds channel bars 0–7, view2 holds 8–15, view3 holds the aux
     * bars that become indices 16–23, view4 holds 24–28, and view5 holds the DCA bars.
     */
    public View view1,view2,view3,view4,view5;

    /**
     * Each list index equals a channel index into chs, so chs[i] drives chsList.get(i). initFindID
     * fills it with 29 bars (indices 0–28).
     */
    public ArrayList<ChbarConstraint> chsList;

    /**
     * Always shows channel 29, one past the last index of chsList. That is why several handlers
     * send index 29 here instead of into the list.
     */
    @BindView(R.id.main_long_chbar)
    public MainBarConstraint mainBar;


    /**
     * The six DCA bars, where list index 0–5 is the group number used by getDcaGain, getDcaMute
     * and the other group helpers.
     */
    public ArrayList<DCABarConstraint> groupList;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.longfader, container,false);
        // onDestroyView unregisters it again.
        EventBus.getDefault().register(this);
        // Binding must happen before init(), since initPager calls viewPager.setAdapter on the
        // bound field.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a fragment whose bars are gone must not toggle or send anything
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order matters. initPager creates the lists and page views, initFindID looks up bars
     * inside those views, and freshAllBars then reads every list entry.
     */
    public void init() {
        VDebug.println("init longfader");
        initPager();
        initFindID();
        freshAllBars();
    }

    /**
     * Configures the bars like freshAllBars but without reading channel gains. It needs chsList
     * and groupList already filled by initFindID, and chs[29] present for the main bar.
     */
    public void initData() {

        mainBar.setIndex(29,3);
        mainBar.setInVisualBlock(true, 0);
        mainBar.setInVisualBlock(true, 3);
        mainBar.setMeterType(1);

        VDebug.println("chs[29].compOnOff==="+chs[29].compOnOff);
        VDebug.println("chs[29].eqOnOff==="+chs[29].eqOnOff);
        // In chs, a value of 0 means the function is on, so compOnOff == 0 turns the indicator on.
        // The same inverted test is used for gate, comp and EQ everywhere below.
        mainBar.getBar().setCompOnOff(chs[29].compOnOff == 0);
        mainBar.getBar().setEQOnOff(chs[29].eqOnOff == 0);

        for(int i=0;i<chsList.size();i++){
            chsList.get(i).setBotTv(StaticData.SEL_BOT_TX[i]);
            chsList.get(i).setDefTv(StaticData.SEL_All_TX[i]);
            chsList.get(i).setIndex(i,1);
            setBarBlockVisual(i,chsList.get(i));
        }

        for(int i=0;i<groupList.size();i++){
            groupList.get(i).setDefTv(StaticData.DCA_GROUP[i]);
            groupList.get(i).setBotTv(StaticData.DCA_GROUP_CHANGE[i]);
            groupList.get(i).setIndex(i,7);
            groupList.get(i).setMuteBg(getDcaMute(i)==1);
            groupList.get(i).setDcaMove(!checkIsNullDca(i));
            groupList.get(i).freshChbar(getDcaGain(i));
            groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1);
            groupList.get(i).setGainTv(getGainText(getDcaGain(i)));
            // Passes true for blocks 0–4 of every DCA bar. This is five blocks, one more than the
            // four channel blocks handled in setBarBlockVisual.
            for(int j=0;j<5;j++){
                groupList.get(i).setInVisualBlock(true,j);
            }
        }
    }

    /**
     * The style value picks the strip kind: 1 for a channel bar, 3 for the main bar, 7 for a DCA
     * bar. These match the second argument given to setIndex for each kind, and event.ID is the
     * new gain value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChbarGainID(ChGainIDEvent event) {

        if(event.style==1){
              chs[event.index].gain = event.ID;
              // A channel counts as linked when it or its partner has link == 1, and the partner
              // then gets the same gain. For example, moving channel 4 also sets chs[5].gain.
              if(chs[event.index].link == 1 || chs[getLinkPos(event.index)].link ==1){
                    chs[getLinkPos(event.index)].gain = chs[event.index].gain;
                    chsList.get(event.index).freshChbar(chs[event.index].gain);
                    // When index 28 is moved, its partner is 29, the main bar. Index 29 has no
                    // entry in chsList, so the guard skips it.
                    if(getLinkPos(event.index) < chsList.size()) chsList.get(getLinkPos(event.index)).freshChbar(chs[event.index].gain);
                }
                // When connected, only the command built from the current state is queued and this
                // handler draws no gain text. Offline, the text is set here and
                // FreshMainBarGainEvent asks other subscribers to refresh.
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendGain());
                }else{
                    if(chs[event.index].link == 1 || chs[getLinkPos(event.index)].link ==1){
                        chsList.get(event.index).setGainTv(getGainText(event.ID));
                        if(getLinkPos(event.index) < chsList.size()) chsList.get(getLinkPos(event.index)).setGainTv(getGainText(event.ID));
                    }
                    EventBus.getDefault().post(new FreshMainBarGainEvent(event.index));
                }


        }else if(event.style == 3){
            chs[event.index].gain = event.ID;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendGain());
            }else{
                mainBar.setGainTv(getGainText(event.ID));
                EventBus.getDefault().post(new FreshMainBarGainEvent(event.index));
            }



        }else if(event.style == 7){
            // The group gain is stored before the connected branch builds its command, so the
            // stored value matches what is sent. getSendDCADatas supplies the 29 membership flags
            // for this group.
            setDcaGain(event.index,event.ID);
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendDca(0x2a, event.index, getSendDCADatas(event.index, false) , StaticData.DCA_GROUP_CHANGE[event.index]));
            }else{
                // Offline, the value is also copied into gb.dcaGroupGains, and the bar is redrawn
                // immediately from event.ID.
                gb.dcaGroupGains[event.index] = event.ID;
                groupList.get(event.index).setGainTv(getGainText(event.ID));
                groupList.get(event.index).freshChbar(event.ID);
            }


        }



    }
    /**
     * Handles a tap that selects a strip. Styles 1 and 3 make the dragged position the new CH_POS;
     * style 7 targets a DCA group instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChDragChangeBgEvent(ChDragChangeBgEvent event) {
        if(event.style == 1) {
            StaticData.CH_POS = (byte) event.dragPos;
            if(StaticData.IS_CONNECT){
                // When connected, the highlight is not changed here; the page-change command is
                // sent and the bar stays as it is until a later event redraws it. Offline, exactly
                // one channel bar is highlighted and the main bar is cleared.
                tcpConn.notifySendThread(sc.changePage(0,0));
            }else{
                for (int i = 0; i < chsList.size(); i++) {
                    chsList.get(i).setClickBar(i == event.dragPos);
                }
                mainBar.setClickBar(false);
            }
        }else if(event.style==3){
            // The main bar is selected, so every channel bar is cleared and only the main bar is
            // highlighted.
            StaticData.CH_POS = (byte) event.dragPos;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.changePage(0,0));
            }else{
                for (int i = 0; i < chsList.size(); i++) {
                    chsList.get(i).setClickBar(false);
                }
                mainBar.setClickBar(true);
            }
        }else if(event.style == 7){
            if(StaticData.IS_CONNECT){
                // getDcaMove is false for a group with no member channels, and such a group is
                // refused with a toast. The group number is sent 1-based, so DCA 0 goes out as 1.
                if(!groupList.get(event.dragPos).getDcaMove()){
                    ToastUtil.showToast(getActivity(),"This Dca group is not defined");
                }else{
                    tcpConn.notifySendThread(sc.changeShortCutPage(0x18,event.dragPos+1,0,0));
                }
            }

        }
    }

    /**
     * The type value picks the action: 0 toggles mute and any other value toggles solo. Style
     * again picks channel (1), main (3) or DCA (7).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChBarEvent(ChannelBarEvent event)  {
        if(event.style == 1){
            if(event.type == 0){
                // This toggle maps 0 to 1 and any other value to 0. A linked partner receives the
                // new value rather than being toggled itself, so the pair stays equal even if they
                // differed before.
                chs[event.index].mute = chs[event.index].mute==0?1:0;
                if(chs[event.index].link == 1 || chs[getLinkPos(event.index)].link ==1){
                    chs[getLinkPos(event.index)].mute = chs[event.index].mute;
                }
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendGain());
                }else{
                    chsList.get(event.index).setMuteBg(chs[event.index].mute==1?true:false);
                }

            }else{
                chs[event.index].solo = chs[event.index].solo==0?1:0;
                if(chs[event.index].link == 1 || chs[getLinkPos(event.index)].link ==1){
                    chs[getLinkPos(event.index)].solo = chs[event.index].solo;
                }
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendSolo());
                }else{
                    chsList.get(event.index).setSoloBg(chs[event.index].solo==1?true:false);
                }
            }
            // For channel bars, FreshMainBarGainEvent is posted whether or not the app is
            // connected. The main-bar branch below posts it only offline.
            EventBus.getDefault().post(new FreshMainBarGainEvent(event.index));

        }else if(event.style == 3){
            chs[event.index].mute = chs[event.index].mute==0?1:0;
            if(StaticData.IS_CONNECT){
                tcpConn.notifySendThread(sc.sendGain());
            }else{
                mainBar.setMuteBg(chs[event.index].mute==1?true:false);
                EventBus.getDefault().post(new FreshMainBarGainEvent(event.index));
            }

        }else if(event.style==7){
            int curDcaIndex = event.index;
            if(event.type==0){
                // Mute is toggled in the stored state first, so the connected command carries the
                // new mute value.
                setDcaMute(curDcaIndex);
                if(StaticData.IS_CONNECT){
                    tcpConn.notifySendThread(sc.sendDca(0x2a ,curDcaIndex, getSendDCADatas(curDcaIndex,false),StaticData.DCA_GROUP_CHANGE[curDcaIndex]));

                }else{
                    groupList.get(event.index).setMuteBg(getDcaMute(event.index)==1?true:false);
                }

            }else{
                // When connected, solo is toggled and sent only for a group that has members.
                // Offline, the toggle happens without that check.
                if(StaticData.IS_CONNECT){
                    if(groupList.get(curDcaIndex).getDcaMove()){
                        setDcaSolo(curDcaIndex);
                        tcpConn.notifySendThread(sc.sendActiveGroupGain(2,curDcaIndex));
                    }else{
                        ToastUtil.showToast(getActivity(),"This DCA group is not defined");
                    }
                }else{
                    setDcaSolo(curDcaIndex);
                    groupList.get(event.index).setSoloBg(gb.dcaSoloStatus[event.index]==1?true:false);
                }
            }
        }
    }

    /**
     * Adds bars in channel order, so list position equals channel number: 0–7 from page 1, 8–15
     * from page 2, 16–23 from the aux page, and 24–28 from page 4. It must run after initPager,
     * which creates view1–view5 and fresh empty lists. A second call without initPager would
     * append duplicates.
     */
    public void initFindID() {
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar1));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar2));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar3));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar4));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar5));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar6));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar7));
        chsList.add((ChbarConstraint)view1.findViewById(R.id.chbar8));

        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar9));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar10));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar11));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar12));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar13));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar14));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar15));
        chsList.add((ChbarConstraint)view2.findViewById(R.id.chbar16));

        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar1));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar2));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar3));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar4));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar5));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar6));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar7));
        chsList.add((ChbarConstraint)view3.findViewById(R.id.auxbar8));

        chsList.add((ChbarConstraint)view4.findViewById(R.id.chbar1718));
        chsList.add((ChbarConstraint)view4.findViewById(R.id.chbar1920));
        chsList.add((ChbarConstraint)view4.findViewById(R.id.fx1bar));
        chsList.add((ChbarConstraint)view4.findViewById(R.id.fx2bar));
        chsList.add((ChbarConstraint)view4.findViewById(R.id.usbbar));

        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca1bar));
        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca2bar));
        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca3bar));
        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca4bar));
        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca5bar));
        groupList.add((DCABarConstraint)view5.findViewById(R.id.dca6bar));
    }

    /**
     * Creates new empty chsList and groupList, which initFindID then fills. It also inflates the
     * five pages and wires the pager to them.
     */
    public void initPager() {
        chsList = new ArrayList<>();
        groupList = new ArrayList<>();

        pageList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // The pages are inflated with no parent. The adapter attaches them to the ViewPager in
        // instantiateItem and detaches them in destroyItem.
        view1 = inflater.inflate(R.layout.fader1, null);
        view2 = inflater.inflate(R.layout.fader2, null);
        view3 = inflater.inflate(R.layout.fader3, null);
        view4 = inflater.inflate(R.layout.fader4, null);
        view5 = inflater.inflate(R.layout.fader5, null);
        pageList.add(view1);
        pageList.add(view2);
        pageList.add(view3);
        pageList.add(view4);
        pageList.add(view5);
        // instantiateItem returns the page view itself as the key object, which is why
        // isViewFromObject can simply compare the two for identity.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
                ((ViewPager)container).removeView(pageList.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull View container, int position) {
                ((ViewPager)container).addView(pageList.get(position));
                return pageList.get(position);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view==object;
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // The limit of 6 is at least the four non-visible pages, so every page stays attached. The
        // bar objects found once in initFindID therefore remain the ones on screen.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int state;
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a channel page moves CH_POS to that page's first channel, so page 2
                // sets it to 16. Page 4, the DCA page, leaves CH_POS unchanged.
                if(position == 0){
                    StaticData.CH_POS = 0 ;
                }else if(position == 1){
                    StaticData.CH_POS = 8 ;
                }else if(position == 2){
                    StaticData.CH_POS = 16 ;
                }else if(position == 3){
                    StaticData.CH_POS = 24 ;
                }
                if(position == 0 || position ==1 || position==2|| position==3 ){
                    if(StaticData.IS_CONNECT){
                        // Channel numbers go out 1-based, so CH_POS 8 is sent as 9. Incoming
                        // events subtract 1 to undo this.
                        tcpConn.notifySendThread(sc.changeShortCutPage(SendCommand.LONG_FADER_PAGE,StaticData.CH_POS+1,0,0));
                    }else{

                        changeBarStatus(24);
                    }
                }else{
                    // Offline, selecting the DCA page changes nothing. When connected, it sends
                    // the fixed arguments 24 and 30.
                    if(StaticData.IS_CONNECT){
                        tcpConn.notifySendThread(sc.changeShortCutPage(24,30,0,0));
                    }
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {
                this.state = state;
            }
        });
    }


    /**
     * Bars are redrawn from the stored state each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            freshAllBars();
        }


    }


    /**
     * Rebuilds every bar from chs and the group state: labels, block visibility, gain, mute, solo,
     * pan and function indicators, then the selection highlight. The null checks make it skip
     * lists or the main bar that have not been created.
     */
    public void freshAllBars() {
        if (chsList != null) {
            for (int i = 0; i < chsList.size(); i++) {
                chsList.get(i).setChNum(i);
                chsList.get(i).setDefTv(StaticData.SEL_All_TX[i]);
                setBarBlockVisual(i, chsList.get(i));
                chsList.get(i).setIndex(i, 1);
                chsList.get(i).freshChbar(chs[i].gain);
                chsList.get(i).setGainTv(getGainText(chs[i].gain));
                chsList.get(i).setBotTv(StaticData.SEL_BOT_TX[i]);
                chsList.get(i).setMuteBg(chs[i].mute == 1);
                chsList.get(i).setSoloBg(chs[i].solo == 1);
                chsList.get(i).freshPanView(chs[i].panID);

                chsList.get(i).getBar().setV48OnOff(chs[i].v48 == 1);
                chsList.get(i).getBar().setGateOnOff(chs[i].gateOnOff == 0);
                chsList.get(i).getBar().setCompOnOff(chs[i].compOnOff == 0);
                chsList.get(i).getBar().setEQOnOff(chs[i].eqOnOff == 0);

                // The six DCA bars are refreshed inside the channel loop, once for each i below
                // groupList.size().
                if (groupList != null && i < groupList.size()) {

                    groupList.get(i).setDefTv(StaticData.DCA_GROUP[i]);
                    groupList.get(i).setBotTv(StaticData.DCA_GROUP_CHANGE[i]);
                    groupList.get(i).setIndex(i, 7);
                    groupList.get(i).setMuteBg(getDcaMute(i)==1);
                    groupList.get(i).setDcaMove(!checkIsNullDca(i));
                    groupList.get(i).freshChbar(getDcaGain(i));
                    groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1);
                    groupList.get(i).setGainTv(getGainText(getDcaGain(i)));

                    groupList.get(i).setInVisualBlock(true,i);
                }

            }
        }
        if(mainBar!=null){
            mainBar.setIndex(29,3);
            mainBar.setInVisualBlock(true, 0);
            mainBar.setInVisualBlock(true ,3);
            mainBar.setMeterType(1);
            mainBar.setChNum(29);
            mainBar.setBotTv(StaticData.SEL_BOT_TX[29]);
            mainBar.freshChbar(chs[29].gain);
            mainBar.setGainTv(getGainText(chs[29].gain));
            mainBar.setMuteBg(chs[29].mute == 1);
            mainBar.freshPanView(chs[29].panID);
            mainBar.getBar().setCompOnOff(chs[29].compOnOff ==0);
            mainBar.getBar().setEQOnOff(chs[29].eqOnOff ==0);

            // The main bar is highlighted only when CH_POS is 29.
            mainBar.setClickBar(StaticData.CH_POS == 29);
        }

        // For CH_POS below 29, the selected channel bar is highlighted, and when it is linked the
        // partner is highlighted too. For example, CH_POS 6 linked gives LINK_POS 7. A partner of
        // 29 is the main bar and is skipped by the size guard.
        if(StaticData.CH_POS < 29 && chsList != null ) {
            chsList.get(StaticData.CH_POS).setClickBar(true);
            if(chs[StaticData.CH_POS].link == 1){
                StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
                if(StaticData.LINK_POS < chsList.size()) chsList.get(StaticData.LINK_POS).setClickBar(true);
            }
        }
    }


    /**
     * changeGainStatus[i] == 1 marks channel i for redraw, so the array needs at least
     * chsList.size() entries. The main bar is redrawn on every call, regardless of the flags.
     */
    public void freshChangeGainBars(int[] changeGainStatus) {
        if (chsList != null) {
            for (int i = 0; i < chsList.size(); i++) {
                if (changeGainStatus[i] == 1) {
                    chsList.get(i).setGainTv(getGainText(chs[i].gain));
                    chsList.get(i).setMuteBg(chs[i].mute == 1);
                    chsList.get(i).setSoloBg(chs[i].solo == 1);
                    chsList.get(i).freshChbar(chs[i].gain);
                }
            }
        }
        if (mainBar != null) mainBar.freshChbar(chs[29].gain);
        if(mainBar!=null){
            mainBar.setGainTv(getGainText(chs[29].gain));
            mainBar.setMuteBg(chs[29].mute == 1);
            mainBar.freshPanView(chs[29].panID);
            mainBar.getBar().setCompOnOff(chs[29].compOnOff ==0);
            mainBar.getBar().setEQOnOff(chs[29].eqOnOff ==0);

            mainBar.setClickBar(StaticData.CH_POS == 29);
        }
    }


    /**
     * Block settings depend on channel range. Channels 0–15 pass false for blocks 0–3. Channels
     * 16–23 pass true for blocks 0 and 3. Channels 24–28 pass true only for block 0, and 29 passes
     * true for blocks 0 and 3, as the main bar does. Numbers above 29 leave the bar unchanged.
     */
    public void setBarBlockVisual(int chnum, ChbarConstraint chbar) {
        if(chnum < 16){
            for(int i=0;i<4;i++){
                chbar.setInVisualBlock(false ,i);
            }
        }else if (chnum >= 16 && chnum <= 23) {
            chbar.setInVisualBlock(true, 0);
            chbar.setInVisualBlock(true, 3);
            chbar.setInVisualBlock(false, 1);
            chbar.setInVisualBlock(false, 2);
        }else if(chnum >= 24 && chnum <= 28){
            chbar.setInVisualBlock(true, 0);
            chbar.setInVisualBlock(false, 1);
            chbar.setInVisualBlock(false, 2);
            chbar.setInVisualBlock(false, 3);
        }else if(chnum == 29){
            chbar.setInVisualBlock(true, 0);
            chbar.setInVisualBlock(false, 1);
            chbar.setInVisualBlock(false, 2);
            chbar.setInVisualBlock(true, 3);
        }

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGainEvent(RecGainEvent event) {

        freshChangeGainBars(event.changeGainStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChangePageEvent(RecChangePageEvent event) {
        // Byte 10 picks the branch. With 0x01, channel selection follows CH_POS; with 0x18, the
        // pager jumps to the DCA page. Any other value does nothing.
        if (event.datas[10] == 0x01) {
            changeBarStatus(StaticData.CH_POS);
            if(chs[StaticData.CH_POS].link == 1){
                StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
                if(StaticData.LINK_POS < chsList.size()) chsList.get(StaticData.LINK_POS).setClickBar(true);
            }

            if(StaticData.CH_POS < 29){
                // getViewPagerIndex maps the channel to its page, for example 20 to page 2. The
                // main bar is cleared because a channel is now selected.
                viewPager.setCurrentItem(getViewPagerIndex(StaticData.CH_POS));
                mainBar.setClickBar(false);
            }else{
                // For CH_POS 29 the pager stays on the current channel page. From the DCA page it
                // moves to page 3, next to the main bar.
                viewPager.setCurrentItem(viewPager.getCurrentItem() == 4?3:viewPager.getCurrentItem());
                mainBar.setClickBar(true);
            }
        }else if(event.datas[10] == 0x18){
            viewPager.setCurrentItem(4);
            // Byte 11 is a 1-based group number, so 1 highlights groupList index 0.
            int curDcaIndex = event.datas[11]-1;
            for(int i=0;i<groupList.size();i++){
                groupList.get(i).setClickBar(i==curDcaIndex);
            }

        }

    }


    /**
     * Channel solo bars are redrawn first, and then each DCA bar's solo state is recomputed from
     * the new channel solo flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecSoloEvent(RecSoloEvent event) {
        changeSolo();

        freshDcaSoloFromChSolo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecTransPageEvent(RecTransPageEvent event) {
        // Only events with index 15 are handled. Byte 11 minus 1 is the strip index: 29 highlights
        // the main bar and clears every group bar, and any other value highlights the group bar
        // with that index.
        if(event.index == 15){
            int curIndex = event.datas[11] - 1;
            if(curIndex == 29){
                mainBar.setClickBar(true);
                for(int i=0;i<groupList.size();i++) {
                    groupList.get(i).setClickBar(false);
                }
            }else{
                mainBar.setClickBar(false);
                for(int i=0;i<groupList.size();i++) {
                    groupList.get(i).setClickBar(i==curIndex);
                }
            }

        }
    }

    /**
     * For each group that has members, channels 0–27 are compared in order: the first whose
     * membership flag differs from its solo flag sets the group's status to 0 and stops the scan.
     * If the scan reaches channel 28 and its flag matches its solo flag, the status becomes 1; if
     * it does not match, the status keeps its earlier value.
     */
    public void freshDcaSoloFromChSolo() {
        int[][] tmpData = getTempGroupDcaSolo();
        for(int i=0;i<6;i++) {
            if(groupList.get(i).getDcaMove()){
                for(int j=0;j<29;j++) {
                    if(j == 28) {
                        if(tmpData[i][j] == chs[j].solo){
                            gb.dcaSoloStatus[i] = 1;
                        }
                    }else{
                        if(tmpData[i][j] != chs[j].solo){
                            gb.dcaSoloStatus[i] = 0;
                            break;
                        }
                    }

                }
                groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1?true:false);
            }

        }
    }

    /**
     * Highlights only the channel bar at pos. A pos of 29 or more clears every channel bar.
     */
    public void changeBarStatus(int pos) {
        for (int i = 0; i < chsList.size(); i++) {
            chsList.get(i).setClickBar(pos == i);
        }
    }

    public void changeSolo() {
        for (int i = 0; i < chsList.size(); i++) {
            chsList.get(i).setSoloBg(chs[i].solo == 1);
        }

    }

    /**
     * Byte 9 is a 1-based group number, and only type 1 events redraw. Gain and mute come from
     * getGroupDatas, type 0 and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSetEvent(RecGroupSetEvent event) {
        int curGroup = event.datas[9] - 1;
        if(event.type == 1) {
            groupList.get(curGroup).freshChbar(getGroupDatas(curGroup,0));
            groupList.get(curGroup).setGainTv(getGainText(getGroupDatas(curGroup,0)));
            groupList.get(curGroup).setMuteBg(getGroupDatas(curGroup,1)==1?true:false);
            groupList.get(curGroup).setBotTv(StaticData.DCA_GROUP_CHANGE[curGroup]);

        }
    }
    /**
     * Byte 10 is a 1-based DCA number, and byte 13 equal to 1 means solo on. In that case each
     * other group's membership row is compared with the soloed group's row using the same rule as
     * freshDcaSoloFromChSolo. The soloed group keeps its stored status, and any other byte-13
     * value clears every group's solo highlight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecGroupSoloEvent(RecGroupSoloEvent event) {
        int curDca = event.datas[10] - 1;
        int[][] tmpData = getTempGroupDcaSolo();
        if(event.datas[13] ==1) {
            for(int i=0;i<6;i++) {
                if( i != curDca) {
                    for(int j=0;j<29;j++) {
                        if(j == 28) {
                            if(tmpData[curDca][j] == tmpData[i][j]){
                                gb.dcaSoloStatus[i] = 1;
                            }
                        }else{
                            if(tmpData[curDca][j] != tmpData[i][j]){
                                gb.dcaSoloStatus[i] = 0;
                                break;
                            }
                        }

                    }
                    groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1?true:false);
                }else{
                    groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1?true:false);
                }





            }
        }else{
            for(int i=0;i<6;i++) {
                groupList.get(i).setSoloBg(false);
            }
        }

    }

    /**
     * Builds a 6×29 matrix where row i holds the dca(i+1) flag of channels 0–28. For example,
     * tmpData[2][5] is chs[5].dca3.
     */
    public int[][] getTempGroupDcaSolo() {
        int[][] tmpData = new int[6][29];
        for(int i=0;i<6;i++) {
            for(int j=0;j<29;j++){
                if(i == 0) {
                    tmpData[i][j] = chs[j].dca1;
                }else if(i ==1) {
                    tmpData[i][j] = chs[j].dca2;
                }else if(i == 2) {
                    tmpData[i][j] = chs[j].dca3;
                }else if(i==3) {
                    tmpData[i][j] = chs[j].dca4;
                }else if(i==4) {
                    tmpData[i][j] = chs[j].dca5;
                }else if(i ==5) {
                    tmpData[i][j] = chs[j].dca6;
                }
            }

        }
        return tmpData;
    }

    /**
     * Highlights only group bar pos; a pos outside 0–5 clears all of them.
     */
    public void setClickGroupBar(int pos) {
        if (groupList != null && groupList.size() > 0) {
            for (int i = 0; i < groupList.size(); i++) {
                groupList.get(i).setClickBar(pos == i);
            }
        }
    }

    /**
     * type 0 returns the group gain, type 1 the mute flag, and any other type the solo status. An
     * index outside 0–5 returns 0.
     */
    public int getGroupDatas(int index, int type) {
        if (index == 0) {
            if (type == 0) {
                return gb.dca1Gain;
            } else if (type == 1) {
                return gb.dca1Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        if (index == 1) {
            if (type == 0) {
                return gb.dca2Gain;
            } else if (type == 1) {
                return gb.dca2Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        if (index == 2) {
            if (type == 0) {
                return gb.dca3Gain;
            } else if (type == 1) {
                return gb.dca3Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        if (index == 3) {
            if (type == 0) {
                return gb.dca4Gain;
            } else if (type == 1) {
                return gb.dca4Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        if (index == 4) {
            if (type == 0) {
                return gb.dca5Gain;
            } else if (type == 1) {
                return gb.dca5Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        if (index == 5) {
            if (type == 0) {
                return gb.dca6Gain;
            } else if (type == 1) {
                return gb.dca6Mute;
            } else {
                return gb.dcaSoloStatus[index];
            }
        }
        return 0;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecActiveGroupEvent(RecActiveGroupEvent event) {
        // Only the group at gb.groupBtnPos is refreshed, and it is movable exactly when
        // checkIsNullDca reports members.
        groupList.get(gb.groupBtnPos).setDcaMove(!checkIsNullDca(gb.groupBtnPos));
    }
    /**
     * Returns false as soon as any channel 0–28 has the group's flag set to 1. An index outside
     * 0–5 checks nothing and returns true, the same as an empty group.
     */
    public boolean checkIsNullDca(int index) {
        for(int i=0;i<29;i++){
            if(index == 0){
                if(chs[i].dca1 == 1){
                    return false;
                }
            }else if(index ==1){
                if(chs[i].dca2 == 1){
                    return false;
                }
            }else if(index == 2){
                if(chs[i].dca3 == 1){
                    return false;
                }
            }else if(index == 3){
                if(chs[i].dca4 == 1){
                    return false;
                }
            }else if(index==4){
                if(chs[i].dca5 == 1){
                    return false;
                }
            }else if(index ==5){
                if(chs[i].dca6 == 1){
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * Returns the group's 29 membership flags, taken from the dcaNTemp fields when temp is true.
     * An index outside 0–5 yields all zeros.
     */
    public int[] getSendDCADatas(int index,boolean temp){
        int[] rets = new int[29];
        for(int i=0;i<rets.length;i++){
            if(index == 0){
                rets[i] = temp?chs[i].dca1Temp:chs[i].dca1;
            }else if(index ==1){
                rets[i] = temp?chs[i].dca2Temp:chs[i].dca2;
            }else if(index == 2){
                rets[i] = temp?chs[i].dca3Temp:chs[i].dca3;
            }else if(index == 3){
                rets[i] = temp?chs[i].dca4Temp:chs[i].dca4;
            }else if(index==4){
                rets[i] = temp?chs[i].dca5Temp:chs[i].dca5;
            }else if(index ==5){
                rets[i] = temp?chs[i].dca6Temp:chs[i].dca6;
            }
        }
        return rets;
    }
    /**
     * Toggles the group's mute between 0 and 1, with any non-zero value becoming 0. An index
     * outside 0–5 changes nothing.
     */
    public void setDcaMute(int index) {
        if(index ==0) gb.dca1Mute = gb.dca1Mute==0?1:0;
        else if(index ==1) gb.dca2Mute = gb.dca2Mute==0?1:0;
        else if(index ==2) gb.dca3Mute = gb.dca3Mute==0?1:0;
        else if(index ==3) gb.dca4Mute = gb.dca4Mute==0?1:0;
        else if(index ==4) gb.dca5Mute = gb.dca5Mute==0?1:0;
        else if(index ==5) gb.dca6Mute = gb.dca6Mute==0?1:0;
    }

    /**
     * Unlike the other group helpers, this indexes gb.dcaSoloStatus directly, so index must be
     * within that array.
     */
    public void setDcaSolo(int index) {
        gb.dcaSoloStatus[index] = gb.dcaSoloStatus[index]==0?1:0;
    }


    /**
     * An index outside 0–5 reads as unmuted (0).
     */
    public int getDcaMute(int index) {
        if(index ==0) return gb.dca1Mute;
        else if(index ==1) return gb.dca2Mute;
        else if(index ==2) return gb.dca3Mute;
        else if(index ==3) return gb.dca4Mute;
        else if(index ==4) return gb.dca5Mute;
        else if(index ==5) return gb.dca6Mute;
        else return 0;
    }
    /**
     * A recall replaces the stored state, so every bar is rebuilt and the DCA solo highlights are
     * reapplied from dcaSoloStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecRecallEvent(RecallEvent event) {
        freshAllBars();
        freshDcaBarSolo();
    }

    public void freshDcaBarSolo() {
        for(int i=0;i<groupList.size();i++) {
            groupList.get(i).setSoloBg(gb.dcaSoloStatus[i]==1);
        }
    }


    /**
     * Pairs channels as (0,1), (2,3) and so on. An even chNum returns chNum+1 and an odd one
     * returns chNum−1, so 4 gives 5, 5 gives 4, and 28 gives 29, the main bar.
     */
    @Override
    public int getLinkPos(int chNum) {
        if ((chNum + 1) % 2 == 1) {
            return chNum + 1;
        }
        return chNum - 1;
    }
    /**
     * StaticData.METERS must not be longer than chsList (29 entries). Main left and right levels
     * go to the main bar separately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecMeterEvent(MeterEvent event) {
        for(int i=0;i<StaticData.METERS.length;i++){
            chsList.get(i).setMeterCount(StaticData.METERS[i]);
        }
        mainBar.setLeftRightMeter(StaticData.LEFT_MAIN_METERS,StaticData.RIGHT_MAIN_METERS);
    }

    public int getDcaGain(int group) {
        if(group ==0) return gb.dca1Gain;
        if(group ==1) return gb.dca2Gain;
        if(group ==2) return gb.dca3Gain;
        if(group ==3) return gb.dca4Gain;
        if(group ==4) return gb.dca5Gain;
        if(group ==5) return gb.dca6Gain;
        return gb.dca1Gain;
    }

    /**
     * Any group value outside 0–5 is ignored.
     */
    public void setDcaGain(int group, int gain){
        if(group ==0) gb.dca1Gain = gain;
        if(group ==1) gb.dca2Gain  = gain;
        if(group ==2) gb.dca3Gain  = gain;
        if(group ==3) gb.dca4Gain  = gain;
        if(group ==4) gb.dca5Gain  = gain;
        if(group ==5) gb.dca6Gain  = gain;
    }



    /**
     * Queues the command from a new thread, and any exception is only logged.
     */
    public void sendDcaSolo(final int pos, final int DCANum){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    tcpConn.notifySendThread(sc.sendActiveGroupGain(2,pos));
                }catch (Exception e){
                    VDebug.println("进入发送sendDcaSolo双命令异常");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * An orient of 1 moves one page back and any other value moves one page forward, clamped to
     * 0–4. For example, from page 4 moving forward stays on 4, so CH_POS becomes 29. The pager
     * itself is not moved here, and offline only CH_POS changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlideChangeEvent(SlideChangeEvent event) {
        int curPage = viewPager.getCurrentItem();
        int tmpPage = 0;
        if(event.orient == 1) {
            tmpPage = curPage - 1;
            if(tmpPage <0 ) tmpPage = 0;
        }else{
            tmpPage = curPage + 1;
            if(tmpPage >4) tmpPage = 4;
        }
        StaticData.CH_POS = getChNumFromPage(tmpPage);

        if(StaticData.IS_CONNECT){
            if(tmpPage < 4){
                // gb.pageIndex is set before changePage is queued: 0x01 for a channel page and
                // 0x18 for the DCA page.
                gb.pageIndex = 0x01;
                tcpConn.notifySendThread(sc.changePage(0,0));

            }else{
                gb.pageIndex = 0x18;
                tcpConn.notifySendThread(sc.changePage(0,0));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecAssignMainEvent(RecAssignMainEvent event) {
        // Byte 9 is a 1-based channel number, so values up to 29 index chsList and 30 gives the
        // main bar.
        int chNum = event.datas[9] - 1;
        if(chNum <29){
            chsList.get(chNum).freshPanView(chs[chNum].panID);
        }else{
            mainBar.freshPanView(chs[chNum].panID);
        }
        // Re-evaluates the partner of the selected channel, highlighting it only when that channel
        // is linked. A partner of 29 is skipped by the guard.
        StaticData.LINK_POS = getLinkPos(StaticData.CH_POS);
        if(StaticData.LINK_POS < chsList.size()){
            chsList.get(StaticData.LINK_POS).setClickBar(chs[StaticData.CH_POS].link ==1?true:false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecChNameEvent(RecChNameEvent event) {
        // Byte 9 is a 1-based channel number, and the new name is read from StaticData.SEL_BOT_TX.
        int chNum = event.datas[9] - 1;
        if(chNum < 29){
            chsList.get(chNum).setBotTv(StaticData.SEL_BOT_TX[chNum]);
        }else{
            mainBar.setBotTv(StaticData.SEL_BOT_TX[chNum]);
        }
    }

    /**
     * Sends two commands 80 ms apart on a new thread, so the sleep never blocks the main thread.
     * An interruption or any other exception is only logged.
     */
    public void sendChangeGain(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    tcpConn.notifySendThread(sc.changePage(0,0));
                    Thread.sleep(80);
                    tcpConn.notifySendThread(sc.sendGain());
                }catch (Exception e){
                    VDebug.println("进入发送sendchangegain双命令异常");
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns the first channel of a page: 0, 8, 16 or 24. Page 4, or any other number, gives 29.
     */
    public byte getChNumFromPage(int page) {
        if(page==0) return 0;
        if(page==1) return 8;
        if(page==2) return 16;
        if(page==3) return 24;
        return 29;
    }

    /**
     * Returns the inverse of getChNumFromPage for channels 0–28. Any other number, including 29,
     * gives page 0.
     */
    public int getViewPagerIndex(int chNum) {
        if(chNum >=0 && chNum <=7) return 0;
        else if(chNum >=8 && chNum <=15) return 1;
        else if(chNum >=16 && chNum <=23) return 2;
        else if(chNum >=24 && chNum <=28) return 3;
        else return 0;
    }
}
