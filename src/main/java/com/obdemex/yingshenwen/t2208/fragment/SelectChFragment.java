/*
 * Shows a dialog for picking one channel from 31 buttons, then reports the choice over EventBus.
 * Each onStart sizes the window and labels the buttons from StaticData.SEL_All_TX. It highlights
 * StaticData.CH_POS and disables the aux and main buttons on pages 3 and 4. Tapping a button moves
 * the highlight and stores its index in selPos. Enter posts a PopSelChEvent and closes the dialog.
 * The fragment registers with EventBus in onCreateView and unregisters in onDestroyView.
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
import com.obdemex.yingshenwen.t2208.event.OpenSelChEvent;
import com.obdemex.yingshenwen.t2208.event.PopSelChEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectChFragment extends DialogFragment {
    private View rootView;
    /**
     * This is an index into listBtns, from 0 to 29 for selectable buttons, and it is the value
     * that gets posted on enter.
     */
    int selPos;
    int selPage;

    /**
     * The list follows this id order: 0 to 15 are channels, 16 to 23 are aux, 24 to 28 are ch17_18
     * to usb, 29 is main and 30 is enter.
     */
    @BindViews({R.id.sel_ch1, R.id.sel_ch2, R.id.sel_ch3, R.id.sel_ch4,R.id.sel_ch5, R.id.sel_ch6, R.id.sel_ch7, R.id.sel_ch8,
            R.id.sel_ch9, R.id.sel_ch10, R.id.sel_ch11, R.id.sel_ch12,R.id.sel_ch13, R.id.sel_ch14, R.id.sel_ch15, R.id.sel_ch16,
    R.id.sel_aux1, R.id.sel_aux2, R.id.sel_aux3, R.id.sel_aux4,R.id.sel_aux5, R.id.sel_aux6, R.id.sel_aux7, R.id.sel_aux8,
    R.id.sel_ch17_18, R.id.sel_ch19_20, R.id.sel_fx1, R.id.sel_fx2,R.id.sel_usb, R.id.sel_main, R.id.sel_enter})List<Button> listBtns;
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The view is inflated with no parent, so the root layout's size attributes are not applied.
    // The window size is set in initDisplay instead.
    rootView = inflater.inflate(R.layout.select_ch, null);
    // EventBus throws if the same object is registered twice, so this check keeps a recreated view
    // from failing here.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
      // This fills listBtns before onStart runs initData, which depends on it.
      ButterKnife.bind(this, rootView);
    return rootView;
  }
  @Override
  public void onStart() {
    super.onStart();
    init();
  }
  public void init(){
    initDisplay();
    initData();
  }
  public void initDisplay(){
    getDialog().setCanceledOnTouchOutside(false);
    // This edits the attributes object directly, and setAttributes below applies it together with
    // the size.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
    Window window = getDialog().getWindow();
        /*设置透明背景*/
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /*Dialog的Size按屏幕宽高的比例设置*/
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        /*获取Dialog对应的窗体的参数，用来修改宽高*/
    WindowManager.LayoutParams params = window.getAttributes();
    params.gravity = Gravity.CENTER;
    // On a 1920×1080 screen this gives a width of 1344 and a height of 540 pixels.
    params.width = (int) (0.7f * dm.widthPixels);
    params.height = (int) (0.5f * dm.heightPixels);
    window.setAttributes(params);
  }
  public void initData(){
       // Both values are read again on every onStart, so an unconfirmed pick is lost if the dialog
       // is restarted.
       selPos = StaticData.CH_POS ;
       selPage = GlobalDatas.getInstance().pageIndex ;
    for(int i=0;i<listBtns.size();i++){
      // SEL_All_TX must have at least 31 entries, one for each button including enter, or this
      // throws.
      listBtns.get(i).setText(StaticData.SEL_All_TX[i]);
      listBtns.get(i).setBackground(getResources().getDrawable(StaticData.CH_POS == i ?R.mipmap.big_btn_red :R.mipmap.big_btn_off));
      boolean b = (selPage==3) | (selPage==4);
      if(b){
        // Indexes 16 to 23 are the aux buttons and 29 is main, so only those are dimmed on page 3
        // or 4.
        if((i>=16&& i<=23)|(i==29)){
            setEnableStatus(listBtns.get(i),false);
        }else{
            setEnableStatus(listBtns.get(i),true);
        }
      }else{
        setEnableStatus(listBtns.get(i),true);
      }

    }
  }

  @OnClick({R.id.sel_ch1, R.id.sel_ch2, R.id.sel_ch3, R.id.sel_ch4,R.id.sel_ch5, R.id.sel_ch6, R.id.sel_ch7, R.id.sel_ch8,
          R.id.sel_ch9, R.id.sel_ch10, R.id.sel_ch11, R.id.sel_ch12,R.id.sel_ch13, R.id.sel_ch14, R.id.sel_ch15, R.id.sel_ch16,
          R.id.sel_aux1, R.id.sel_aux2, R.id.sel_aux3, R.id.sel_aux4,R.id.sel_aux5, R.id.sel_aux6, R.id.sel_aux7, R.id.sel_aux8,
          R.id.sel_ch17_18, R.id.sel_ch19_20, R.id.sel_fx1, R.id.sel_fx2,R.id.sel_usb,R.id.sel_main, R.id.sel_enter})
  public void onClickBtn(View view) {
           if(view.getId() == R.id.sel_enter){
              // This posts the current global pageIndex, not selPage. If no button was tapped,
              // selPos is still StaticData.CH_POS.
              EventBus.getDefault().post(new PopSelChEvent(GlobalDatas.getInstance().pageIndex,selPos));
             getDialog().dismiss();
           }else{
             // Exactly one button ends up red, the tapped one, and all the others, including
             // enter, are reset to the off image.
             for(int i=0;i<listBtns.size();i++){
               if(view.getId() == listBtns.get(i).getId()){
                 selPos=i;
                 listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_red));
               }else{
                 listBtns.get(i).setBackground(getResources().getDrawable(R.mipmap.big_btn_off));
               }
             }
        }
  }
  public void setEnableStatus(Button btn,boolean enable){
    btn.setEnabled(enable);
    // A disabled button is dimmed to 30% opacity as well as ignoring clicks.
    btn.setAlpha(enable?1f:0.3f);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(OpenSelChEvent event) {
  }
  @Override
  public void onDestroyView() {
    // This matches the register in onCreateView, so each newly created view can register again.
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }
}
