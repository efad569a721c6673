package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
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

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest {
    Channel[] chs;
    MainActivity act;
    ChannelFragment f;

    @Before
    public void setUp() throws Exception {
        chs = GlobalDatas.getInstance().getChs();
        for (int i = 0; i < chs.length; i++) {
            chs[i] = new Channel(GlobalDatas.getInstance().defEQNum);
        }
        MixerTestSupport.connect();
        // one send slot: the version request (1 s after the link opens) goes out before the start
        // page's, whose reply selects channel 1
        waitFor("the version request", () -> mixer.lastFrame(0x2C) != null);
        GlobalDatas.getInstance().pageIndex = 0;
        act = MixerTestSupport.open(MainActivity.class);
        waitFor("the start page", () -> GlobalDatas.getInstance().pageIndex == 1);
        // the Assign tab opens Assign, a second press Channel
        act.findViewById(R.id.btnAssign).performClick();
        shown(AssignFragment.class);
        act.findViewById(R.id.btnAssign).performClick();
        f = shown(ChannelFragment.class);
    }

    @After
    public void tearDown() {
        for (Fragment fr : act.getSupportFragmentManager().getFragments()) {
            if (EventBus.getDefault().isRegistered(fr)) {
                EventBus.getDefault().unregister(fr);
            }
        }
        MixerTestSupport.tearDown();
    }

    <T extends Fragment> T shown(Class<T> type) {
        waitFor(type.getSimpleName(), () -> {
            Fragment fr = act.getSupportFragmentManager().findFragmentByTag(type.getName());
            return fr != null && fr.isVisible();
        });
        return type.cast(act.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    static byte[] sent(int cmd, Predicate<byte[]> check) {
        waitFor("frame " + Integer.toHexString(cmd), () -> {
            byte[] b = mixer.lastFrame(cmd);
            return b != null && check.test(b);
        });
        return mixer.lastFrame(cmd);
    }

    static void waitText(View v, String text) {
        waitFor("\"" + text + "\"", () -> ((TextView) v).getText().toString().equals(text));
    }

    /** Presses at (x, y) and moves to (toX, toY) until the view has taken the move. */
    static void drag(View v, float x, float y, float toX, float toY, BooleanSupplier taken) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("the drag", () -> {
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
            return taken.getAsBoolean();
        });
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Raises the send bar from the bottom until the level has changed. */
    void raiseBar(BooleanSupplier taken) {
        View bar = f.voiceBar;
        drag(bar, bar.getWidth() / 2f, bar.getHeight() * 0.94f, bar.getWidth() / 2f, bar.getHeight() * 0.6f, taken);
    }

    View arcValue(int i) {
        return f.arcLists.get(i).findViewById(R.id.arc_tv_value);
    }

    View arcPrePost(int i) {
        return f.arcLists.get(i).findViewById(R.id.arc_btn_prepost);
    }

    /** Picks a send arc and waits for the device's page reply that selects it. */
    void pickArc(int i, int group) {
        f.arcLists.get(i).performClick();
        sent(0x21, b -> b[10] == 3 && b[12] == i && b[13] == group);
        waitFor("arc " + i, () -> shadowOf(f.arcLists.get(i).getBackground()).getCreatedFromResId()
                == R.drawable.clickgradient);
    }

    /** Switches the arcs to aux 5-8 and waits for the device's page reply that does it. */
    void aux5To8() {
        act.findViewById(R.id.btn_assign3).performClick();
        sent(0x21, b -> b[10] == 3 && b[13] == 1);
        waitText(f.arcLists.get(0).findViewById(R.id.arc_tv_top), "AUX5");
    }

    @Test
    public void sendsToAux1To4AndFxGoOutAsRoutingAndShowAfterTheReply() {
        pickArc(1, 0);
        raiseBar(() -> chs[0].mixAux2 > 0);
        int level = chs[0].mixAux2;
        assertEquals(1, sent(0x06, b -> b[11] == level)[9]);
        waitText(arcValue(1), f.getGainText(level));

        arcPrePost(4).performClick();
        sent(0x06, b -> b[20] == 1);
        waitText(arcPrePost(4), "POST");
    }

    @Test
    public void sendsToAux5To8GoOutAsAssignAndShowAfterTheReply() {
        aux5To8();

        pickArc(2, 1);
        raiseBar(() -> chs[0].mixAux7 > 0);
        int level = chs[0].mixAux7;
        assertEquals(level, sent(0x01, b -> (b[23] & 0x7f) == level)[23]);
        waitText(arcValue(2), f.getGainText(level));

        arcPrePost(2).performClick();
        sent(0x01, b -> (b[23] & 0x80) != 0);
        waitText(arcPrePost(2), "POST");
    }

    @Test
    public void fxSendsEditedInTheAux5To8ViewReachTheDevice() {
        aux5To8();
        pickArc(4, 1);
        raiseBar(() -> chs[0].mixFX1 > 0);
        int level = chs[0].mixFX1;
        // only cmd 06 carries the FX sends
        sent(0x06, b -> b[14] == level);
        waitText(arcValue(4), f.getGainText(level));

        arcPrePost(5).performClick();
        sent(0x06, b -> b[21] == 1);
        waitText(arcPrePost(5), "POST");
    }

    @Test
    public void mainInvertAnd48V() {
        f.btnMain.performClick();
        sent(0x01, b -> b[20] == 1);
        waitFor("main lit", () -> shadowOf(f.btnMain.getBackground()).getCreatedFromResId() == R.mipmap.big_btn_ligth_blue);

        f.btnInvert.performClick();
        sent(0x01, b -> b[10] == 1);
        waitFor("invert lit", () -> shadowOf(f.btnInvert.getBackground()).getCreatedFromResId() == R.mipmap.big_btn_ligth_blue2);

        // 48V is a page of its own on the device
        f.btn48.performClick();
        assertTrue(sent(0x21, b -> b[10] == 22) != null);
        shown(V48Fragment.class);
    }
}
