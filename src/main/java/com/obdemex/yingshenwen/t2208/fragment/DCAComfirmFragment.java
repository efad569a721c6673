/*
 * Shows a centred, untitled confirmation dialog. Pressing OK posts DcaAlertEvent(1) and pressing
 * cancel posts DcaAlertEvent(0) on the default EventBus, and either press then dismisses the
 * dialog. The window is sized from the screen each time the dialog starts. EventBus registration
 * lasts from view creation to view destruction.
 */
package com.obdemex.yingshenwen.t2208.fragment;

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
import com.obdemex.yingshenwen.t2208.event.DcaAlertEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DCAComfirmFragment extends DialogFragment{
    private View rootView;

    @BindView(R.id.dca_alert_ok)
    Button btnOK;
    @BindView(R.id.dca_alert_cancel)
    Button btnCancel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, so this call
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dca_alert,null);
        // EventBus rejects a second register call with an exception, and this check avoids one if
        // the view is created again before onDestroyView unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    public void init(){
        initDisplay();
    }

    @OnClick({R.id.dca_alert_cancel, R.id.dca_alert_ok})
    public void clickView(View view){
        if(view.getId()==R.id.dca_alert_ok){
            EventBus.getDefault().post(new DcaAlertEvent(1));
        }else if(view.getId()==R.id.dca_alert_cancel){
            EventBus.getDefault().post(new DcaAlertEvent(0));
        }
        getDialog().dismiss();
    }


    public void initDisplay(){
        // Outside touches do not close the dialog. Width and height are fractions of the screen,
        // truncated by the int cast: on a 1920 by 1080 screen the dialog is 595 by 237 pixels.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = (int) (dm.widthPixels * 0.31f);
        params.height =(int)(dm.heightPixels*0.22f);
        window.setAttributes(params);
    }




    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent event){
    }
}
