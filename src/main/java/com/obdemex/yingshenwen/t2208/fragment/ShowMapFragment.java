/*
 * Shows a centered dialog with no title, holding one image view and a button. Each time the dialog
 * starts, both the image and the window size are chosen from GlobalDatas.getInstance().digBtnPos.
 * The button posts a CloseDialogEvent on the default EventBus instead of calling dismiss. This
 * class's own handler for that event is empty, so nothing in this class closes the dialog. The bus
 * is registered in onCreateView and unregistered in onDestroyView.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowMapFragment extends DialogFragment {
    private View rootView;

    //-- butter knife
    @BindView(R.id.map_tv) TextView tvMap;
    @BindView(R.id.map_btn) Button btnClose;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);             //這行可以把Title移除掉
        // Inflated with a null parent, so the root's layout params are dropped and initDisplay
        // sizes the window.
        rootView = inflater.inflate(R.layout.digi_map, null);
        // Guarded because registering an existing subscriber again makes EventBus throw.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onCreateView, so the bus releases this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
        // digBtnPos 0 selects R.mipmap.inputchannel and any other value selects
        // R.mipmap.outputchannel. This must run after onCreateView has bound tvMap.
        tvMap.setBackground(getActivity().getResources().getDrawable(GlobalDatas.getInstance().digBtnPos == 0 ? R.mipmap.inputchannel : R.mipmap.outputchannel));
    }

    public void init(){
        initDisplay();
    }


    @OnClick( R.id.map_btn)
    public void clickView(View view){
        // Posts the event and calls nothing else; this class's own onCloseDialogEvent does
        // nothing.
        EventBus.getDefault().post(new CloseDialogEvent());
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
        // Only digBtnPos == 1 gives 70% of the screen; any other value, including 0, gives 60%.
        // Example on 1920x1200: with 1 the window is 1344x840, with 0 it is 1152x720.
        layoutParams.width = (int) (GlobalDatas.getInstance().digBtnPos == 1 ? dm.widthPixels * 0.7F : dm.widthPixels * 0.6F);/*按照螢幕尺寸設dialog尺寸*/
        layoutParams.height = (int) (GlobalDatas.getInstance().digBtnPos == 1 ? dm.heightPixels * 0.7F : dm.heightPixels * 0.6F);/*按照螢幕尺寸設dialog尺寸*/
        window.setAttributes(layoutParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDialogEvent(CloseDialogEvent closeDialogEvent){

    }
}
