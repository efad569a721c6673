/*
 * Shows a centred, untitled confirmation dialog built from the v48_alert layout, with OK and
 * cancel buttons. Either button dismisses the dialog, and OK first posts a V48BtnEnterEvent on the
 * default EventBus. The fragment is registered with EventBus from onCreateView to onDestroyView,
 * and it sizes its window in onStart, once the dialog exists.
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
import com.obdemex.yingshenwen.t2208.event.V48BtnEnterEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Show48AlertFragment extends DialogFragment {

    @BindView(R.id.v48_btn_ok)
    Button btnOK;
    @BindView(R.id.v48_btn_cancel)
    Button btnCancel;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must be requested before the dialog's content is shown, so it is done here rather
        // than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.v48_alert, null);

        // EventBus throws if the same object is registered twice, so registration is skipped when
        // it is already in place.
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
        init();
    }

    public void init(){
        initDisplay();
    }

    @OnClick({R.id.v48_btn_ok,R.id.v48_btn_cancel})
    public void clickView(View view){
        // Cancel only closes the dialog. OK also posts V48BtnEnterEvent, and does so before
        // dismiss() is called.
        if(view.getId() == R.id.v48_btn_ok){
            EventBus.getDefault().post(new V48BtnEnterEvent());
        }

        getDialog().dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent){
    }

    public void initDisplay(){
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // The window takes 30% of the screen in each direction, truncated to whole pixels; a 1920
        // by 1080 display gives a 576 by 324 dialog.
        wl.width = (int) (dm.widthPixels * 0.3f);
        wl.height = (int) (dm.heightPixels * 0.3f);
        window.setAttributes(wl);
    }
}
