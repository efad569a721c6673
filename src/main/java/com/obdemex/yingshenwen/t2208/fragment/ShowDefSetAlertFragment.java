/*
 * Yes/no dialog for the factory default reset. Building the view registers it with EventBus, which
 * relies on the empty CloseDialogEvent handler below, and destroying the view unregisters it.
 * onStart sets the window's size and position. Either button dismisses the dialog; OK first posts
 * a DefOkEvent for whoever performs the reset.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.event.DefOkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirms the factory default reset: OK posts a DefOkEvent; Cancel only dismisses.
 */
public class ShowDefSetAlertFragment extends DialogFragment {
    private View rootView;
    @BindView(R.id.def_btn_ok)
    Button btnOK;
    @BindView(R.id.def_btn_cancel)
    Button btnCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.def_set_alert, null);
        // Checked first because EventBus throws if the same object registers twice, which could
        // happen when the view is rebuilt.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists by the time onStart runs, so its settings are applied here, and again
        // on every show.
        init();
    }

    public void init() {
        initDisplay();
    }

    @OnClick({R.id.def_btn_ok, R.id.def_btn_cancel})
    public void clickView(View view) {
        if (view.getId() == R.id.def_btn_ok) {
            // Posted before the dismiss below; Cancel skips this step, so only OK triggers the
            // reset.
            EventBus.getDefault().post(new DefOkEvent());
        }
        getDialog().dismiss();
    }

    public void initDisplay() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * .31f);
        // Sets the window to 31% of the screen width and 22% of its height, so a 1920 by 1200
        // screen gives 595 by 264 pixels.
        lp.height = (int) (dm.heightPixels * .22f);
        window.setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent) {

    }
}
