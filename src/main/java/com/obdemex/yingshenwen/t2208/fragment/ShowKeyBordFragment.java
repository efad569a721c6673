/*
 * Shows a centered dialog with no title, in which the user types a name. On OK the text must be
 * non-empty, at most 8 characters long and made only of printable ASCII (32 to 126). It is then
 * turned into one byte per character and posted on the default EventBus as a ChangeChNameEvent,
 * together with sendType and dcaNum. onCreateView inflates and binds the layout and registers on
 * the bus. Each onStart sizes the window, empties the field and schedules the soft keyboard, and
 * onDestroyView unregisters from the bus.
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
import com.obdemex.yingshenwen.t2208.event.ChangeChNameEvent;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.view.ScaleEditTextView;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowKeyBordFragment extends DialogFragment {
    private View rootView;

    //-- butter knife
    @BindView(R.id.keybord_btn_ok) Button btnOK;
    @BindView(R.id.keybord_btn_cancel) Button btnCancel;
    @BindView(R.id.et_change_name) ScaleEditTextView etChange;

    /**
     * Copied unchanged into the posted ChangeChNameEvent; set through setSendType before OK is
     * pressed.
     */
    public int sendType;
    /**
     * Copied unchanged into the posted ChangeChNameEvent; set through setDcaNum.
     */
    public int dcaNum;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);             //這行可以把Title移除掉
        // Inflated with a null parent, so the layout params of the root element are not applied;
        // the window size is set in initDisplay instead.
        rootView = inflater.inflate(R.layout.keybord_alert, null);
        // Guarded because EventBus throws when an object that is already a subscriber is
        // registered again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
        // Runs on every onStart, so each time the dialog becomes visible the field is emptied and
        // the keyboard is requested again.
        showSoftInputFromWindow(etChange);
    }

    public void init(){
        initDisplay();
    }


    @OnClick({R.id.keybord_btn_cancel, R.id.keybord_btn_ok})
    public void clickView(View view){
        if(view.getId() == R.id.keybord_btn_ok){
            // Checks run in this order: empty, longer than 8, then any character outside 32..126.
            // The first check that fails shows a toast and leaves the dialog open. For example,
            // "ABCDEFGHI" (9 characters) stops at the length check, while "AB CD" passes all
            // three.
            if(TextUtils.isEmpty(etChange.getText())){
                ToastUtil.showToast(getActivity(), "Save info can not be empty !");
            }else if(etChange.getText().toString().length() > 8){
                ToastUtil.showToast(getActivity(), "Warning : Name length max 8");
            }else if(!identyAscII(etChange.getText().toString())){
                ToastUtil.showToast(getActivity(), "Warning : Contains illegal character");
            }else{
                // Each character becomes one byte holding its code, so "AB" gives {65, 66}.
                byte[] bytes = getAscIIBytes(etChange.getText().toString());
                if(bytes != null){
                    if(sendType == 0){
                        EventBus.getDefault().post(new ChangeChNameEvent(bytes, etChange.getText().toString(), sendType, dcaNum));
                    }else{
                        EventBus.getDefault().post(new ChangeChNameEvent(bytes, etChange.getText().toString(), sendType, dcaNum));
                    }
                    getDialog().dismiss();
                }else{
                    getDialog().dismiss();
                    ToastUtil.showToast(getActivity(), "Find error , try again");
                }
            }
        }else{
            getDialog().dismiss();
        }
    }

    public void initDisplay(){
        getDialog().setCanceledOnTouchOutside(false);//點擊dialog外不要關閉dialog
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;/*dialog動畫*/
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));/*dialog背景改成透明*/
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;/*layout相對window為置中*/
        // Sizes are a share of the screen, cut down to whole pixels. For example, on a 1920x1200
        // screen the dialog is (int)(1920*0.31)=595 wide and (int)(1200*0.3)=360 high.
        layoutParams.width = (int) (dm.widthPixels * 0.31F);/*按照螢幕尺寸設dialog尺寸*/
        layoutParams.height = (int) (dm.heightPixels * 0.3F);/*按照螢幕尺寸設dialog尺寸*/
        window.setAttributes(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent){

    }


    /**
     *显示键盘
     */
    public void showSoftInputFromWindow(ScaleEditTextView editText) {
        // Does nothing until ButterKnife has filled etChange in onCreateView.
        if(etChange != null){
            etChange.setText("");
            etChange.setFocusable(true);
            etChange.setFocusableInTouchMode(true);
            etChange.requestFocus();
            // Scheduling on a shut-down executor throws RejectedExecutionException, so the shared
            // BaseActivity executor is first replaced with a new pool of 5 threads.
            if(BaseActivity.scheduledExecutorService.isShutdown()){
                BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
            }
            // Runs once, 500 ms after requestFocus above, on a pool thread. TimerTask is used here
            // only as a Runnable.
            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) etChange.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etChange, 0);
                }
            }, 500, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * 获取ASCII码
     */
    public byte[] getAscIIBytes(String name){
        // Returns null for an empty string. Otherwise it returns an array of the same length,
        // where each char is cast to byte, keeping its low 8 bits.
        if(name.length() > 0){
            byte[] bytes = new byte[name.length()];
            for (int i=0; i<name.length(); i++){
                String strVal=name.substring(i, i+1);
                char c=strVal.charAt(0);
                bytes[i] = (byte) c;
            }
            return bytes;
        }else{
            return null;
        }
    }

    /**
     * 判断是否为可显示的ASCII
     */
    public boolean identyAscII(String str){
        // Returns false at the first character below 32 (space) or above 126 (tilde). An empty
        // string gives true, so emptiness has to be checked separately, as clickView does.
        if(str.length() > 0){
            boolean flag = true;
            for (int i=0; i<str.length(); i++){
                char c = str.charAt(i);
                if(c >= 32 && c <= 126){

                }else{
                    flag = false;
                    break;
                }
            }
            return flag;
        }else{
            return true;
        }
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }


    public void setDcaNum(int dcaNum) {
        this.dcaNum = dcaNum;
    }
}
