/*
 * Dialog for picking which channel the GEQ page edits: eight aux buttons and a main button, then
 * Enter to apply. On each start it turns StaticData.CH_POS into a button index, selPos, and
 * highlights that button. Tapping a channel button only moves the highlight. Enter writes the
 * chosen channel back to StaticData.CH_POS, then either sends a page-change command when connected
 * or posts ChPosEvents offline, and closes the dialog. Button index i maps to CH_POS i + 16,
 * except index 8, which maps to 29.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChPosEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GEQSelChFragment extends DialogFragment{
    private View rootView;

    /**
     * List order defines the index used for selPos and for the SEL_PEQ_TX labels. Enter sits at
     * index 9 and is never a channel choice.
     */
    @BindViews({R.id.geq_sel_aux1, R.id.geq_sel_aux2, R.id.geq_sel_aux3, R.id.geq_sel_aux4,
            R.id.geq_sel_aux5, R.id.geq_sel_aux6, R.id.geq_sel_aux7, R.id.geq_sel_aux8, R.id.geq_sel_main, R.id.geq_sel_enter})
    List<Button> listBtns;
    int selPos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done at the start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The inflated root is not given its parent's layout params, so the dialog's size comes
        // from initDisplay instead.
        rootView = inflater.inflate(R.layout.geq_select_ch, null);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every start, so reopening the dialog re-reads CH_POS and redraws the
        // highlight.
        init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void init() {
        initDisplay();
        initData();
    }

    public void initDisplay() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;//设置窗口弹出动画
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;//中央显示
        // The window size is a fraction of the screen. For example, a 1920 x 1080 display gives a
        // 768 x 324 dialog.
        params.width = (int) (dm.widthPixels * 0.4f);
        params.height = (int) (dm.heightPixels * 0.3f);
        window.setAttributes(params);
    }

    public void initData() {
        // CH_POS 29 maps to 8, and CH_POS 16..23 maps to 0..7. For example, 18 gives 2. Other
        // values fall outside 0..8, so no channel button is highlighted.
        selPos = StaticData.CH_POS == 29 ? 8 : StaticData.CH_POS - 16;
        for (int i = 0; i < listBtns.size(); i++) {
            listBtns.get(i).setText(StaticData.SEL_PEQ_TX[i]);
            listBtns.get(i).setBackground(getResources().getDrawable(
                    selPos == i ? R.mipmap.big_btn_red : R.mipmap.big_btn_off));
        }
    }

    @OnClick({R.id.geq_sel_aux1, R.id.geq_sel_aux2, R.id.geq_sel_aux3, R.id.geq_sel_aux4,
            R.id.geq_sel_aux5, R.id.geq_sel_aux6, R.id.geq_sel_aux7, R.id.geq_sel_aux8,
            R.id.geq_sel_main, R.id.geq_sel_enter})
    public void onClickBtn(View view) {
        if (view.getId() == R.id.geq_sel_enter) {
            // CH_POS is updated before either branch, so listeners see the new channel. Offline,
            // two events are posted: one for the main screen (106, toMain true) and one for the
            // GEQ page (5, toMain false).
            StaticData.CH_POS = (byte) getRealChPos(selPos);
            if (StaticData.IS_CONNECT) {
                // The command carries the button index selPos (0..8), not the CH_POS value. No
                // event is posted in this case.
                TcpConn.getInstance().notifySendThread(SendCommand.getInstance().changePEQPage(selPos));
            } else {
                EventBus.getDefault().post(new ChPosEvent(106, getRealChPos((byte) selPos), true));
                EventBus.getDefault().post(new ChPosEvent(5, getRealChPos((byte) selPos), false));
            }
            getDialog().dismiss();
        } else {
            // Acts like a radio group: only the tapped button turns red, and every other button in
            // the list, including Enter, is reset.
            for (int i = 0; i < listBtns.size(); i++) {
                if (view.getId() == listBtns.get(i).getId()) {
                    selPos = i;
                    listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_red));
                } else {
                    listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
                }
            }
        }
    }

    /**
     * Inverse of the mapping in initData: 8 gives 29, and i gives i + 16. For example, 3 gives 19.
     */
    public int getRealChPos(int selectPos) {
        if (selectPos == 8) {
            return 29;
        }
        return selectPos+16;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenSelChEvent event) {

    }
}
