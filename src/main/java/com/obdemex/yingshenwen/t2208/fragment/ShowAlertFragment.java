/*
 * Shows a small confirmation dialog with OK and Cancel buttons. Pressing OK posts a
 * DigiChangePostEvent carrying true on the default EventBus, and either button then dismisses the
 * dialog. onCreateView inflates the layout, registers with the bus and binds the buttons. onStart
 * then sets the window's size, position, animation and background. The fragment stays registered
 * on the bus from view creation until onDestroyView.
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
import com.obdemex.yingshenwen.t2208.event.DigiChangePostEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowAlertFragment extends DialogFragment {
    private View rootView;
    @BindView(R.id.digi_btn_ok)
    Button btnOK;
    @BindView(R.id.digi_btn_cancel)
    Button btnCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content view, and that
        // happens only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated with no parent, so the dialog's size comes from initDisplay
        // rather than from the layout root.
        rootView = inflater.inflate(R.layout.digi_alert, null);
        // EventBus throws if the same subscriber registers twice, and this check stops that when
        // the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration made in onCreateView, so the bus no longer holds the
        // fragment once its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the size and style are applied again each time the dialog
        // returns to the screen.
        init();
    }

    public void init() {
        initDisplay();
    }

    @OnClick({R.id.digi_btn_ok, R.id.digi_btn_cancel})
    public void clickView(View view) {
        // Only OK posts the change event; Cancel just closes the dialog.
        if (view.getId() == R.id.digi_btn_ok) {
            EventBus.getDefault().post(new DigiChangePostEvent(true));
        }
        getDialog().dismiss();
    }

    public void initDisplay() {
        getDialog().setCanceledOnTouchOutside(false);
        // This changes the live attributes object, and setAttributes below pushes it to the window
        // together with the size.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        // The transparent background lets the layout's own background show in place of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The cast truncates the result. On a 1920x1080 display the width is 595 (1920 × 0.31 =
        // 595.2) and the height is 237 (1080 × 0.22 = 237.6).
        lp.width = (int) (dm.widthPixels * .31f);
        lp.height = (int) (dm.heightPixels * .22f);
        window.setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent) {

    }
}
