/*
 * Asks for a new device name in a dialog and checks it on OK, in this order: empty, more than 16
 * characters, then any character outside printable ASCII. Each failure shows a toast and leaves
 * the dialog open. A valid name is posted on the EventBus in a ChangeDevNameEvent, both as one
 * byte per character and as the original string, and the dialog closes. onStart sizes the window,
 * then clears and focuses the field and schedules the keyboard on BaseActivity's shared executor.
 * Bus registration lasts from onCreateView to onDestroyView.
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
import com.obdemex.yingshenwen.t2208.event.ChangeDevNameEvent;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.view.ScaleEditTextView;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowDeviceNameFragment extends DialogFragment {
    private View rootView;
    @BindView(R.id.dev_btn_ok)
    Button btnOK;
    @BindView(R.id.dev_btn_cancel)
    Button btnCancel;
    @BindView(R.id.dev_et_name)
    ScaleEditTextView etChange;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title has to be removed before the dialog gets its content view, which is set after
        // this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.devname_alert, null);
        // This check avoids the exception EventBus throws on a second registration if the view is
        // recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard lets this run without an exception even if the fragment is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
        // Because this runs on every start, the field is emptied and refocused each time the
        // dialog comes back.
        showSoftInputFromWindow(etChange);
    }

    public void init() {
        initDisplay();
    }

    @OnClick({R.id.dev_btn_ok, R.id.dev_btn_cancel})
    public void clickView(View view) {
        if (view.getId() == R.id.dev_btn_ok) {
            // TextUtils.isEmpty treats both null and zero-length text as empty.
            if (TextUtils.isEmpty(etChange.getText())) {
                ToastUtil.showToast(getActivity(), "Save info can not be empty !");
            } else if (etChange.getText().toString().length() > 16) {
                ToastUtil.showToast(getActivity(), "Warning : Name length max 16");
            } else {
                // After this check every char lies between 0x20 and 0x7E, so the byte cast in
                // getAscIIBytes keeps each value, for example 'A' becomes 0x41.
                if (identyAscII(etChange.getText().toString())) {
                    byte[] nameBytes = getAscIIBytes(etChange.getText().toString());
                    // getAscIIBytes returns null only for an empty string.
                    if (nameBytes != null) {
                        EventBus.getDefault().post(new ChangeDevNameEvent(nameBytes, etChange.getText().toString()));
                        getDialog().dismiss();
                    } else {
                        getDialog().dismiss();
                        ToastUtil.showToast(getActivity(), "Find error , try again");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "Warning : Contains illegal character");
                }
            }
        } else {
            getDialog().dismiss();
        }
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
        // This dialog is 30% of the screen height instead of 22%. On a 1920x1080 display that is
        // 595 by 324 pixels.
        lp.height = (int) (dm.heightPixels * .3f);
        window.setAttributes(lp);
    }

    public void showSoftInputFromWindow(ScaleEditTextView editText) {
        // This tests the bound field, not the parameter, and does nothing until binding has set
        // etChange.
        if (etChange != null) {
            etChange.setText("");
            etChange.setFocusable(true);
            etChange.setFocusableInTouchMode(true);
            etChange.requestFocus();

            // A shut-down executor rejects new tasks, so the shared static field is replaced with
            // a fresh five-thread pool before scheduling.
            if (BaseActivity.scheduledExecutorService.isShutdown()) {
                BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
            }

            // Delay so the keyboard opens after the dialog window is shown
            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This runs on a pool thread 500 ms after scheduling, not on the main thread.
                    InputMethodManager imm = (InputMethodManager) etChange.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etChange, 0);
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Each char is cast to a byte, which keeps its low 8 bits: "AB" becomes {0x41, 0x42}, and an
     * empty string gives null instead of an empty array.
     */
    public byte[] getAscIIBytes(String info) {
        byte[] byteArray;
        if (info.length() > 0) {
            byteArray = new byte[info.length()];
            for (int i = 0; i < info.length(); i++) {
                byteArray[i] = (byte) info.charAt(i);
            }
        } else {
            byteArray = null;
        }
        return byteArray;
    }

    // True when every character is printable ASCII (space through '~')
    public boolean identyAscII(String info) {
        // An empty string skips the loop and counts as valid. "Cam 1" passes, and a tab (0x09) or
        // 'é' fails.
        if (info.length() > 0) {
            for (int i = 0; i < info.length(); i++) {
                if (info.charAt(i) < 0x20 || info.charAt(i) > 0x7e) {
                    return false;
                }
            }
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent) {

    }
}
