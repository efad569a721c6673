/*
 * Shared base for the app's fragments. Each instance picks up the GlobalDatas, TcpConn and
 * SendCommand singletons and the channel array when created, and picks a thread sleep time by
 * platform level. The rest are small mappers from stored flag or index values to backgrounds,
 * text, colors and table entries, plus EventBus cleanup when the view ends.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BaseFragment extends Fragment {
    public static final int SLOW = 250;
    public static final int QUICK = 150;
    public int maxChLength = 30;
    //Channel通道数据
    GlobalDatas gb = GlobalDatas.getInstance();
    /**
     * Read once per fragment instance during field initialisation, before the constructor body
     * runs.
     */
    Channel[] chs = gb.getChs();
    TcpConn tcpConn = TcpConn.getInstance();
    SendCommand sc = SendCommand.getInstance();

    public int threadSleep;

    //初始化线程休眠时间
    public BaseFragment() {
        initSleep();
    }

    /**
     * Levels above 19 get QUICK (150); level 19 and below get SLOW (250).
     */
    public void initSleep(){
        if (Build.VERSION.SDK_INT > 19) {
            threadSleep = QUICK;
        } else {
            threadSleep = SLOW;
        }
    }

    /**
     * The screens register on the bus when their view is built; the view's end unregisters them.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Only the button at index selectFlag is lit, and all others get the off background. A
     * selectFlag outside 0..size-1, such as -1, turns every button off.
     */
    public void setSelectBg(List<Button> btn, int selectFlag, Context cx) {
        for (int i = 0; i < btn.size(); i++) {
            btn.get(i).setBackground(cx.getResources()
                    .getDrawable(i == selectFlag ? R.mipmap.big_btn_ligth_blue : R.mipmap.big_btn_off));
        }
    }

    /**
     * Zero returns OFF without reading ChGain. Any other value indexes ChGain directly, so it must
     * lie inside that array.
     */
    public String getGainText(int gainData) {
        if (gainData == 0) {
            return "OFF";
        }
        return StaticData.ChGain[gainData] + "dB";
    }

    /**
     * Returns the partner in an even/odd pair: 0 gives 1, 1 gives 0, 4 gives 5, 5 gives 4.
     */
    public int getLinkPos(int ch) {
        if ((ch + 1) % 2 != 1) {
            return ch - 1;
        } else {
            return ch + 1;
        }
    }

    public int getTransMeter(int meter) {
        return StaticData.GATE_COMP_METERS[meter];
    }

    /**
     * Only flag 1 counts as selected; every other value, 2 included, returns notSelect. The setBg
     * methods below follow the same rule.
     */
    public String changeText(int flag, String notSelect, String select) {
        return flag == 1 ? select : notSelect;
    }

    public int setBg(int flag) {
        return flag == 1 ? R.mipmap.big_btn_ligth_blue2 : R.mipmap.big_btn_off;
    }

    public int setBg2(int flag) {
        return flag == 1 ? R.mipmap.big_btn_green : R.mipmap.big_btn_off;
    }

    public int setBorderBg(int flag) {
        return flag == 1 ? R.drawable.textborder2 : R.drawable.textborder;
    }

    /**
     * stereo 0 gives green; any other value gives gray.
     */
    public int setLed(int stereo) {
        return stereo == 0 ? Color.GREEN : Color.GRAY;
    }
}
