package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DigitalFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();
    private MainActivity act;

    @Before
    public void setUp() throws Exception {
        // the screens of earlier tests stay registered: a new bus keeps them out of this one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // TcpConn's pool has three threads: the last link's heartbeat ends only at its next beat
        Field pool = TcpConn.class.getDeclaredField("cachedThreadPool");
        pool.setAccessible(true);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) pool.get(TcpConn.getInstance());
        waitFor("the last link's workers to end", () -> workers.getActiveCount() == 0);
        StaticData.CH_POS = 0;
        Arrays.fill(StaticData.VERSIONS, "");
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(gb.defEQNum);
        }
        // the stand-in's factory state: PRE, every output off
        gb.digiPostFlag = 1;
        gb.digBtnPos = 0;
        gb.digInClickPos = 0;
        gb.digOutClickPos = 0;
        Arrays.fill(gb.digOutClicks, 0);
        Arrays.fill(gb.digOutGains, 0);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the digital page, reached through the system page's shortcut. */
    private DigitalFragment openDigital(boolean connected) throws Exception {
        if (connected) {
            MixerTestSupport.connect();
            // the version request comes 1 s after the link starts, and TcpConn sends one frame at a time
            waitFor("the version reply", () -> "1.0".equals(StaticData.VERSIONS[3]));
        }
        act = MixerTestSupport.open(MainActivity.class);
        click(act.findViewById(R.id.btnSys));
        waitFor("the system page", () -> shown(SystemFragment.class) != null);
        click(act.findViewById(R.id.btn_digi));
        waitFor("the digital page", () -> shown(DigitalFragment.class) != null);
        DigitalFragment dig = shown(DigitalFragment.class);
        // connected, the page draws its input view when the device answers its page request
        waitFor("the input view", () -> bg(dig.listAllBtns.get(0)) == R.drawable.clickgradient);
        return dig;
    }

    private <T extends Fragment> T shown(Class<T> type) {
        Fragment f = act.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() ? type.cast(f) : null;
    }

    private DialogFragment dialog(String tag) {
        DialogFragment d = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    /** A click, then the looper: ButterKnife takes the next click only after that. */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static int bg(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    /**
     * Draws the bar as the screen would (that puts the thumb where its value is), holds the thumb
     * at rest, then moves it up until the bar takes the move (it waits 300 ms first).
     */
    private static void drag(VoiceBar bar, BooleanSupplier taken) {
        float x = bar.getWidth() / 2f;
        float h = bar.getHeight();
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.94f, 0));
        waitFor("the drag", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, h * 0.5f, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, h * 0.5f, 0));
    }

    private static TextView onOff(DigitalFragment dig, int i) {
        return dig.listAllBtns.get(i).findViewById(R.id.btn_digi_on_off);
    }

    private static String top(DigitalFragment dig, int i) {
        return ((TextView) dig.listAllBtns.get(i).findViewById(R.id.tv_top)).getText().toString();
    }

    @Test
    public void inputOnOffAndGainGoOutAs01AndTheButtonFollowsTheReply() throws Exception {
        DigitalFragment dig = openDigital(true);
        assertEquals(View.INVISIBLE, dig.listAllBtns.get(16).getVisibility());

        click(onOff(dig, 3));
        waitFor("the input reply", () -> onOff(dig, 3).getText().toString().equals("ON"));
        byte[] f = sent(0x01);
        assertEquals(4, f[9]);
        assertEquals((byte) 0x80, f[16]);
        assertEquals(3, mixer.lastFrame(0x21)[12]);

        // the bar sets the gain of the channel chosen last
        waitFor("channel 4 chosen", () -> bg(dig.listAllBtns.get(3)) == R.drawable.clickgradient);
        drag(dig.voiceBar, () -> chs[3].digInGain != 0);
        waitFor("the gain reply", () -> top(dig, 3).equals("-30.5dB"));
        assertEquals((byte) (0x80 | 41), sent(0x01)[16]);

        click(onOff(dig, 3));
        waitFor("the second reply", () -> onOff(dig, 3).getText().toString().equals("OFF"));
        assertEquals(41, sent(0x01)[16]);
    }

    @Test
    public void outputsAndAllPrePostGoOutAs1A() throws Exception {
        DigitalFragment dig = openDigital(true);
        click(dig.listBotBtns.get(1));
        waitFor("the output view", () -> dig.listAllBtns.get(16).getVisibility() == View.VISIBLE);
        assertEquals(1, mixer.lastFrame(0x21)[11]);
        assertEquals("PRE", dig.listBotBtns.get(3).getText().toString());

        click(onOff(dig, 20));
        waitFor("the output reply", () -> onOff(dig, 20).getText().toString().equals("ON"));
        assertEquals((byte) 0x80, sent(0x1A)[30]);

        drag(dig.voiceBar, () -> gb.digOutGains[20] != 0);
        waitFor("the gain reply", () -> top(dig, 20).equals("-30.5dB"));
        assertEquals((byte) (0x80 | 41), sent(0x1A)[30]);

        // PRE to POST asks first; POST to PRE does not
        click(dig.listBotBtns.get(3));
        waitFor("the post dialog", () -> dialog("alertF") != null);
        click(((ShowAlertFragment) dialog("alertF")).btnOK);
        waitFor("the POST reply", () -> dig.listBotBtns.get(3).getText().toString().equals("POST"));
        assertEquals(0, sent(0x1A)[38]);
        click(dig.listBotBtns.get(3));
        waitFor("the PRE reply", () -> dig.listBotBtns.get(3).getText().toString().equals("PRE"));
        assertEquals(1, sent(0x1A)[38]);
    }

    @Test
    public void inputWhoseOutputIsOnInPostModeAsksBeforeItGoesOn() throws Exception {
        // as the device reported it: POST, output 4 on
        gb.digiPostFlag = 0;
        gb.digOutClicks[3] = 1;
        DigitalFragment dig = openDigital(true);

        click(onOff(dig, 3));
        waitFor("the post alert", () -> dialog("postAlertF") != null);
        click(((ShowPostAlertFragment) dialog("postAlertF")).btnCancel);
        assertNull(dialog("postAlertF"));
        assertNull(mixer.lastFrame(0x01));

        click(onOff(dig, 3));
        waitFor("the post alert", () -> dialog("postAlertF") != null);
        click(((ShowPostAlertFragment) dialog("postAlertF")).btnOK);
        assertNull(dialog("postAlertF"));
        waitFor("the input reply", () -> onOff(dig, 3).getText().toString().equals("ON"));
        byte[] f = sent(0x01);
        assertEquals(4, f[9]);
        assertEquals((byte) 0x80, f[16]);

        // with the output off, or for a stereo pair, it goes on at once
        click(onOff(dig, 24));
        waitFor("the pair's reply", () -> onOff(dig, 24).getText().toString().equals("ON"));
        assertEquals(25, sent(0x01)[9]);
        assertNull(dialog("postAlertF"));
    }

    @Test
    public void channelMapShowsTheInputOrOutputMapAndClosesOnItsButton() throws Exception {
        DigitalFragment dig = openDigital(false);
        click(dig.listBotBtns.get(2));
        waitFor("the map", () -> dialog("mapChF") != null);
        ShowMapFragment map = (ShowMapFragment) dialog("mapChF");
        assertEquals(R.mipmap.inputchannel, bg(map.tvMap));
        click(map.btnClose);
        assertNull(dialog("mapChF"));

        click(dig.listBotBtns.get(1));
        click(dig.listBotBtns.get(2));
        waitFor("the map", () -> dialog("mapChF") != null);
        assertEquals(R.mipmap.outputchannel, bg(((ShowMapFragment) dialog("mapChF")).tvMap));
        click(((ShowMapFragment) dialog("mapChF")).btnClose);
        assertNull(dialog("mapChF"));
    }

    @Test
    public void offlineTheDigitalPageEditsTheModelAndRedrawsAtOnce() throws Exception {
        DigitalFragment dig = openDigital(false);
        click(onOff(dig, 5));
        assertEquals(1, chs[5].digInOnOff);
        assertEquals("ON", onOff(dig, 5).getText().toString());
        assertEquals(R.drawable.clickgradient, bg(dig.listAllBtns.get(5)));

        // a tap on a strip's face chooses it for the bar
        click(dig.listAllBtns.get(7));
        assertEquals(7, gb.digInClickPos);
        drag(dig.voiceBar, () -> chs[7].digInGain != 0);
        assertEquals("-30.5dB", top(dig, 7));

        click(dig.listBotBtns.get(1));
        assertEquals(1, gb.digBtnPos);
        assertEquals(View.VISIBLE, dig.listAllBtns.get(27).getVisibility());
        click(onOff(dig, 27));
        assertEquals(1, gb.digOutClicks[27]);
        assertEquals("ON", onOff(dig, 27).getText().toString());

        click(dig.listBotBtns.get(3));
        waitFor("the post dialog", () -> dialog("alertF") != null);
        click(((ShowAlertFragment) dialog("alertF")).btnOK);
        assertEquals(0, gb.digiPostFlag);
        assertEquals("POST", dig.listBotBtns.get(3).getText().toString());
        click(dig.listBotBtns.get(3));
        assertEquals(1, gb.digiPostFlag);
        assertEquals("PRE", dig.listBotBtns.get(3).getText().toString());
    }
}
