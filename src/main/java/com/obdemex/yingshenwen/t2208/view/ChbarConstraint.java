/*
 * Inflates the strip layout into itself, binds its child views and turns user actions into bus
 * events tagged with the style and index set through setIndex. A single click on the bottom label
 * posts ChangeChBotEvent with chNum, and a quick second click posts whatever changeDialogEvent
 * returns. The strip also relays each ChGainEvent from the channel bars as a ChGainIDEvent, using
 * the static lastGainEvent shared by all strips so that only one repost happens per event. The
 * remaining setters push display state from the screens down to the child views.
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
import com.obdemex.yingshenwen.t2208.event.ChGainEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainIDEvent;
import com.obdemex.yingshenwen.t2208.event.ChangeChBotEvent;
import com.obdemex.yingshenwen.t2208.event.ChannelBarEvent;
import com.obdemex.yingshenwen.t2208.event.OpenShowChangeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Channel strip: gain text, pan view, channel bar, mute and solo buttons and a bottom label.
 * Mute and solo post ChannelBarEvent with the style and index given to setIndex.
 */
public class ChbarConstraint extends BusConstraintLayout {
    Context mCt;

    @BindView(R.id.fade_ch_bar)
    ChannelBar channelBar;

    @BindView(R.id.fade_tv_bottom)
    TextView tvCh;

    @BindView(R.id.fade_tv_top)
    TextView tvGain;

    @BindView(R.id.fade_btn_mute)
    Button btnMute;

    @BindView(R.id.fade_btn_solo)
    Button btnSolo;

    @BindView(R.id.fade_panview)
    Panview panview;

    int style;
    int index;

    /**
     * Sent with ChangeChBotEvent on a single label click; it stays 0 until setChNum is called.
     */
    int chNum;
    /**
     * Double-click window for the bottom label, in milliseconds.
     */
    private long DOUBLE_TIME = 500;
    private long lastClickTime = 0;

    /**
     * The last ChGainEvent turned into a ChGainIDEvent. Every registered strip (and
     * DcaChbarConstraint) receives the same event object, so only the first one reposts it.
     */
    static ChGainEvent lastGainEvent;

    public ChbarConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        LayoutInflater.from(context).inflate(R.layout.fadechbar, this, true);
        // The layout must be inflated first, because binding looks up the child views by ID inside
        // this view and fails on a missing one.
        ButterKnife.bind(this);
        // Needed for onChGainEvent.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.fade_btn_mute, R.id.fade_btn_solo, R.id.fade_tv_bottom})
    public void onClickView(View view) {
        if (view.getId() == R.id.fade_btn_mute) {
            // Mute is action 0 and solo is action 1, each tagged with the style and index from
            // setIndex, which are 0 until it runs.
            EventBus.getDefault().post(new ChannelBarEvent(0, style, index));
        } else if (view.getId() == R.id.fade_btn_solo) {
            EventBus.getDefault().post(new ChannelBarEvent(1, style, index));
        } else if (view.getId() == R.id.fade_tv_bottom) {
            long clickTime = System.currentTimeMillis();
            // a second click within DOUBLE_TIME opens the change dialog
            if (clickTime - lastClickTime < DOUBLE_TIME)
                EventBus.getDefault().post(changeDialogEvent());
            else
                EventBus.getDefault().post(new ChangeChBotEvent(chNum));
            // Updated on every label click, so clicks at 0, 300 and 600 ms give ChangeChBotEvent,
            // then the dialog, then the dialog again, because each gap is under 500 ms.
            lastClickTime = clickTime;
        }
    }

    /**
     * ChannelBar posts only ChGainEvent; the screens listen for ChGainIDEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChGainEvent(ChGainEvent event) {
        // Compared by reference, not with equals: two separate events with the same ID, style and
        // index are both relayed.
        if (event == lastGainEvent) {
            return;
        }
        lastGainEvent = event;
        EventBus.getDefault().post(new ChGainIDEvent(event.ID, event.style, event.index));
    }

    /**
     * What a double click on the label asks for: the change dialog for this strip's style.
     */
    protected Object changeDialogEvent() {
        // Subclasses may override this; whatever object it returns is posted as is.
        return new OpenShowChangeDialog(style);
    }

    public void setMuteBg(boolean mute) {
        btnMute.setBackground(mCt.getResources().getDrawable(mute ? R.mipmap.big_btn_red : R.mipmap.big_btn_off));
    }

    public void setSoloBg(boolean solo) {
        btnSolo.setBackground(mCt.getResources().getDrawable(solo ? R.mipmap.big_btn_coffe : R.mipmap.big_btn_off));
    }

    public void setEnableSolo(boolean enable) {
        btnSolo.setEnabled(enable);
    }

    public void setGainTv(String str) {
        tvGain.setText(str);
    }

    public void setDefTv(String str) {
        channelBar.setTitle(str);
    }

    public void setBotTv(String content) {
        tvCh.setText(content);
    }

    public void freshPanView(int index) {
        panview.setCurIndex(index);
    }

    public void freshChbar(int gain) {
        channelBar.reSet(gain);
    }

    public void freshInvalidate() {
        channelBar.invalidate();
    }

    public ChannelBar getBar() {
        return channelBar;
    }

    public void setClickBar(boolean can) {
        channelBar.setClick(can);
    }

    public void setIndex(int index, int style) {
        this.index = index;
        this.style = style;
        channelBar.setStyle(style, index);
    }

    public void setInVisualBlock(boolean hide, int block) {
        channelBar.setHide(hide, block);
    }

    public void setMeterCount(int count) {
        channelBar.setMeterCount(count);
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }
}
