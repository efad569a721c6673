/*
 * Shows a centred dialog with no title where the user types a preset name, checks it on OK and
 * passes it on through EventBus. onCreateView inflates the layout, registers the fragment with the
 * default EventBus and binds the views, and onDestroyView undoes the registration. onStart sizes
 * the window, then clears the field and schedules the keyboard to open. On OK the text must pass
 * three checks in order: not empty, at most 16 characters, printable ASCII only. Only then is a
 * SavePreNameEvent posted and the dialog dismissed; Cancel just dismisses.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.event.SavePreNameEvent;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.view.ScaleEditTextView;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog for naming a preset to save: accepts 1 to 16 printable ASCII characters and posts them as
 * bytes along with the text in a SavePreNameEvent.
 */
public class ShowSavePresetFragment extends DialogFragment {
    private View rootView;
    @BindView(R.id.save_pre_btn_ok)
    Button btnOK;
    @BindView(R.id.save_pre_btn_cancel)
    Button btnCancel;
    @BindView(R.id.save_pre_et_name)
    ScaleEditTextView etChange;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must come before the dialog gets its content view, which DialogFragment sets after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.save_preset_alert, null);
        // The guard avoids EventBus's exception on double registration if onCreateView runs again
        // for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView so the bus stops delivering to a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the size is reapplied and the field is cleared again each time
        // the dialog becomes visible.
        init();
        showSoftInputFromWindow(etChange);
    }

    public void init() {
        initDisplay();
    }

    @OnClick({R.id.save_pre_btn_ok, R.id.save_pre_btn_cancel})
    public void clickView(View view) {
        if (view.getId() == R.id.save_pre_btn_ok) {
            // Same checks and messages as the device name dialog; a failure keeps the dialog open.
            if (TextUtils.isEmpty(etChange.getText())) {
                ToastUtil.showToast(getActivity(), "Save info can not be empty !");
            } else if (etChange.getText().toString().length() > 16) {
                ToastUtil.showToast(getActivity(), "Warning : Name length max 16");
            } else if (!identyAscII(etChange.getText().toString())) {
                ToastUtil.showToast(getActivity(), "Warning : Contains illegal character");
            } else {
                // Example: "Live 1" passes all three checks and is posted as the bytes 0x4C 0x69
                // 0x76 0x65 0x20 0x31 together with the same text.
                EventBus.getDefault().post(new SavePreNameEvent(getAscIIBytes(etChange.getText().toString()), etChange.getText().toString()));
                getDialog().dismiss();
            }
        } else {
            getDialog().dismiss();
        }
    }

    public void initDisplay() {
        // Tapping outside does not close the dialog; OK, Cancel or Back still do.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is 31% of the screen width and 30% of its height; on a 1920x1200 display that
        // is 595x360 pixels.
        lp.width = (int) (dm.widthPixels * .31f);
        lp.height = (int) (dm.heightPixels * .3f);
        window.setAttributes(lp);
    }

    /**
     * Clears and focuses the field, then opens the keyboard after a delay.
     */
    public void showSoftInputFromWindow(ScaleEditTextView editText) {
        if (etChange != null) {
            etChange.setText("");
            etChange.setFocusable(true);
            etChange.setFocusableInTouchMode(true);
            etChange.requestFocus();

            // The executor shared through BaseActivity may already be shut down; a new pool of
            // five threads replaces it so the schedule call below does not throw
            // RejectedExecutionException.
            if (BaseActivity.scheduledExecutorService.isShutdown()) {
                BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
            }

            // The keyboard request runs 500 ms after focus is requested, on a pool thread; the
            // TimerTask is used only as a Runnable.
            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) etChange.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etChange, 0);
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * One byte per character; callers pass only ASCII-checked, non-empty text.
     */
    public byte[] getAscIIBytes(String info) {
        // The cast keeps the low 8 bits of each char, which is exact for the 0x20-0x7E range that
        // identyAscII allows.
        byte[] byteArray = new byte[info.length()];
        for (int i = 0; i < info.length(); i++) {
            byteArray[i] = (byte) info.charAt(i);
        }
        return byteArray;
    }

    // True when every character is printable ASCII (space through '~')
    public boolean identyAscII(String info) {
        for (int i = 0; i < info.length(); i++) {
            // Example: a tab (0x09) fails as below 0x20, and 'ü' (0xFC) fails as above 0x7E.
            if (info.charAt(i) < 0x20 || info.charAt(i) > 0x7e) {
                return false;
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent) {

    }
}
