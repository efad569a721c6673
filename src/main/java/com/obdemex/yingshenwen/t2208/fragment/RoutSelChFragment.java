/*
 * Shows a centered dialog of twelve buttons for choosing a routing channel. On each start it
 * highlights the position read from GlobalDatas. A tap on a choice button moves the red highlight,
 * and the enter button closes the dialog and posts a ChangeRoutChSelEvent with the chosen 0-based
 * index. The fragment registers with EventBus while its view is created and unregisters in
 * onDestroy.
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
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.ChangeRoutChSelEvent;
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutSelChFragment extends DialogFragment {

    private View rootView;

    /**
     * The list order defines every index used below: 0 is main, 1 to 4 are aux5 to aux8, 5 to 8
     * are aux1 to aux4, 9 and 10 are fx1 and fx2, and 11 is enter.
     */
    @BindViews({R.id.rout_sel_main, R.id.rout_sel_aux5, R.id.rout_sel_aux6, R.id.rout_sel_aux7, R.id.rout_sel_aux8,
                            R.id.rout_sel_aux1, R.id.rout_sel_aux2, R.id.rout_sel_aux3, R.id.rout_sel_aux4,
                            R.id.rout_sel_fx1, R.id.rout_sel_fx2, R.id.rout_sel_enter})
    List<Button> listBtns;

    /**
     * Index into listBtns of the highlighted choice; this is the value enter sends.
     */
    int selPos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.rout_select_ch, null);
        // The check stops EventBus from rejecting a second registration if the view is created
        // again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Running init on every start resets selPos and the highlight from GlobalDatas, discarding
        // a choice made without pressing enter.
        init();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void init() {
        initDisplay();
        initData();
    }

    public void initDisplay() {
        // Touching outside the dialog does not close it.
        getDialog().setCanceledOnTouchOutside(false);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // For example, a 1920 by 1080 display gives a dialog of 768 by 324 pixels.
        lp.width = (int) (d.widthPixels * 0.4f);
        lp.height = (int) (d.heightPixels * 0.3f);
        window.setAttributes(lp);
    }

    public void initData() {
        // The stored value is read as one-based: routChPosSel 3 gives selPos 2, the aux6 button,
        // while 0 or a negative value falls back to main at index 0.
        selPos = (GlobalDatas.getInstance().routChPosSel > 0 ) ? GlobalDatas.getInstance().routChPosSel -1 : 0;
        for (int i = 0; i < listBtns.size(); i++) {
            // StaticData.SEL_ROUT_TX must have at least twelve entries, one label per button
            // including enter.
            listBtns.get(i).setText(StaticData.SEL_ROUT_TX[i]);
            listBtns.get(i).setBackground(getResources().getDrawable(selPos == i ? R.mipmap.big_btn_red : R.mipmap.big_btn_off));
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenSelChEvent event) {

    }

    @OnClick({R.id.rout_sel_main, R.id.rout_sel_aux5, R.id.rout_sel_aux6, R.id.rout_sel_aux7, R.id.rout_sel_aux8,
                R.id.rout_sel_aux1, R.id.rout_sel_aux2, R.id.rout_sel_aux3, R.id.rout_sel_aux4,
                R.id.rout_sel_fx1, R.id.rout_sel_fx2, R.id.rout_sel_enter})
    public void onClickBtn(View v) {
        // Enter does not change selPos, so the posted index is the last highlighted choice.
        if (v.getId() == R.id.rout_sel_enter) {
            getDialog().dismiss();
            EventBus.getDefault().post(new ChangeRoutChSelEvent(selPos));
        } else {
            // The loop never matches enter, since its id is handled above, so enter is always
            // reset to the off image here.
            for (int i = 0; i < listBtns.size(); i++) {
                if (v.getId() == listBtns.get(i).getId()) {
                    selPos = i;
                    listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_red));
                } else {
                    listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
                }
            }
        }
    }

}
