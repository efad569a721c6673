/*
 * Shows a centered confirmation dialog with no title, made of OK and cancel buttons. OK posts a
 * LoadNavConfirmEvent on the default EventBus, and either button then dismisses the dialog.
 * onCreateView inflates the layout, binds it and registers on the bus. Each onStart applies the
 * window style and sizes the window to 31% of the screen width by 22% of the height. onDestroyView
 * unregisters, but only if this fragment is still a subscriber.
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
import com.obdemex.yingshenwen.t2208.event.LoadNavConfirmEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowLoadNavAlertFragment extends DialogFragment {
    private View rootView;

    //-- butter knife
    @BindView(R.id.nav_load_btn_ok) Button btnOK;
    @BindView(R.id.nav_load_btn_cancel) Button btnCancel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);             //這行可以把Title移除掉
        // Inflated with a null parent, so the root's layout params are dropped and initDisplay
        // sets the size.
        rootView = inflater.inflate(R.layout.load_nav_alert, null);
        // Guarded because EventBus throws when an existing subscriber is registered again.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    @Override
    public void onDestroyView() {
        // Checked first, matching the guarded register in onCreateView.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void init(){
        initDisplay();
    }


    @OnClick({R.id.nav_load_btn_cancel, R.id.nav_load_btn_ok})
    public void clickView(View view){
        // Only OK posts the event; both buttons then fall through to the dismiss.
        if(view.getId() == R.id.nav_load_btn_ok){
            EventBus.getDefault().post(new LoadNavConfirmEvent());
        }
        getDialog().dismiss();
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
        layoutParams.width = (int) (dm.widthPixels * 0.31F);/*按照螢幕尺寸設dialog尺寸*/
        // Example on a 1280x800 screen: width (int)(1280*0.31)=396 and height (int)(800*0.22)=176
        // pixels.
        layoutParams.height = (int) (dm.heightPixels * 0.22F);/*按照螢幕尺寸設dialog尺寸*/
        window.setAttributes(layoutParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent){

    }
}
