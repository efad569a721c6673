/*
 * A composite panel that inflates the roundbar layout into itself and binds an ArcView2 gauge, two
 * labels and a button. Its setters change those views directly. A button press posts a
 * RoutClickPrePostEvent carrying the index and page last given to setIndex; both are 0 until
 * setIndex is called. setBg and changeType each switch the views between two looks, chosen by a
 * boolean.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.EQClickBtnBgEvent;
import com.obdemex.yingshenwen.t2208.event.RoutClickPrePostEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArcConstraint extends BusConstraintLayout {
  @BindView(R.id.rout_arcview) ArcView2 arcView;
  @BindView(R.id.arc_tv_top) TextView tvTop;
  @BindView(R.id.arc_tv_value) TextView tvBot;
  @BindView(R.id.arc_btn_prepost) Button btnOnOff;
  Context mCt;
  private int page, index;
  public ArcConstraint(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    mCt = context;
    // Inflating with attachToRoot true makes the layout's views children of this panel, so the
    // bind call that follows can find them by id; binding first would fail on the missing ids.
    LayoutInflater.from(context).inflate(R.layout.roundbar, this, true);
    ButterKnife.bind(this);
  }
  public void setBg(boolean yes){
    // True picks the highlighted set (clickgradient, clicktextborder, red text), and false picks
    // the plain set.
    setBackground(mCt.getResources().getDrawable(yes? R.drawable.clickgradient: R.drawable.linegradientbg));
    tvBot.setBackground(mCt.getResources().getDrawable(yes? R.drawable.clicktextborder: R.drawable.textborder));
    tvBot.setTextColor(mCt.getResources().getColor(yes? R.color.red: R.color.lime));
  }
  public void setIndex(int index, int page) {
    this.index = index;
    this.page = page;
  }
  public void setTvTop(String text){
    tvTop.setText(text);
  }

  public void setAngle(int i ){
    // The value is passed to ArcView2.fresh as the sweep in degrees from 120°; the full track
    // sweeps 300°.
    arcView.fresh(i);
  }
  public void freshDatas(int angle, String h){
    arcView.fresh(angle);
    tvBot.setText(h);
  }

  @OnClick(R.id.arc_btn_prepost) public void onClickView(View v){
      EventBus.getDefault().post(new RoutClickPrePostEvent(index, page));
  }

  public void changeType(boolean prepostOff) {
    // True shows the geqbtn image with "POST", and false shows big_btn_off with "PRE".
    btnOnOff.setBackground(mCt.getResources().getDrawable(prepostOff?R.mipmap.geqbtn: R.mipmap.big_btn_off));
    btnOnOff.setText(prepostOff? "POST": "PRE");
  }
  public int getIndex() {
    return index;
  }

  /**
   * Takes EQClickBtnBgEvent on the main thread, but the body is empty, so the event changes
   * nothing here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EQClickBtnBgEvent e) {
  }
}
