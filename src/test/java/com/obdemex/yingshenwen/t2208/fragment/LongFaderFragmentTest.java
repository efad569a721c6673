/*
 * Robolectric tests of the long-fader page, covering drags, mute and solo on channel strips and on
 * DCA group bars. Each test opens MainActivity through MixerTestSupport, connected or offline, and
 * finds the fragment by its tag. Connected, an action must send a frame, which is read back from
 * mixer.lastFrame or sentNow, and the button or text changes only after the device's reply.
 * Offline, the shared GlobalDatas model and the view change at once. setUp gives DCA groups their
 * members before any page opens, and MixerTestSupport.tearDown runs after every test.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.dragToTop;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.mixer;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sentNow;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.text;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.view.ChannelBar;
import com.obdemex.yingshenwen.t2208.view.ChbarConstraint;
import com.obdemex.yingshenwen.t2208.view.DCABarConstraint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LongFaderFragmentTest {
    /**
     * Process-wide model that the app under test also reads, so values written here are what the
     * fragment sees when it opens.
     */
    private final GlobalDatas gb = GlobalDatas.getInstance();
    private final Channel[] chs = gb.getChs();

    @Before
    public void setUp() {
        // DCA1 and DCA3 have a member, DCA2 has none
        chs[0].dca1 = 1;
        // chs[0] joins DCA1 and chs[5] joins DCA3 before the page is built; the DCA tests depend
        // on DCA1 having a member and DCA2 having none.
        chs[5].dca3 = 1;
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    private static LongFaderFragment longFader(MainActivity act) {
        // The fragment is found by the tag equal to its class name, so this returns null if
        // MainActivity adds it under another tag.
        return (LongFaderFragment) act.getSupportFragmentManager().findFragmentByTag(LongFaderFragment.class.getName());
    }

    private static LongFaderFragment openConnected() {
        // openMain(true) links the activity to the test-side mixer before the page is read.
        return longFader(openMain(true));
    }

    /** Swipes to the DCA page, as the user must before touching a DCA bar. */
    private static void showDcaPage(LongFaderFragment lf) {
        // Page 4 of the pager holds the DCA bars; idle lets the page change finish before any
        // touch reaches a bar.
        lf.viewPager.setCurrentItem(4);
        idle();
    }

    @Test
    public void channelBarDragMuteAndSoloAreSentAndShownOnReply() throws Exception {
        LongFaderFragment lf = openConnected();
        ChbarConstraint bar = lf.chsList.get(3);
        View mute = bar.findViewById(R.id.fade_btn_mute);
        View solo = bar.findViewById(R.id.fade_btn_solo);

        // Drags strip 3's fader until a type-5 frame reaches the mixer; byte 13 then holds 80, the
        // top step, whose label is StaticData.ChGain[80] plus "dB". Touching the strip also sets
        // CH_POS to 3.
        dragToTop(bar.getBar(), () -> mixer.lastFrame(5) != null);
        assertEquals(80, mixer.lastFrame(5)[13]);
        waitFor("gain text", () -> text(bar, R.id.fade_tv_top).equals(StaticData.ChGain[80] + "dB"));
        assertEquals(3, StaticData.CH_POS);

        mute.performClick();
        // Mute goes out in the same type-5 frame with bit 7 set over the gain: 0x80 | 80 = 0xD0,
        // which is negative as a signed byte, hence the p[13] < 0 filter.
        assertEquals((byte) (0x80 | 80), sentNow(5, p -> p[13] < 0)[13]);
        // Connected, the button keeps its off image until the reply arrives.
        assertTrue("not shown before the reply", background(mute) == R.mipmap.big_btn_off);
        waitFor("mute shown", () -> background(mute) == R.mipmap.big_btn_red);

        click(solo);
        // Solo is a separate 0x0B frame with byte 13 set to 1.
        sentNow(0x0B, p -> p[13] == 1);
        waitFor("solo shown", () -> background(solo) == R.mipmap.big_btn_coffe);
    }

    @Test
    public void offlineChannelBarsMoveTheLinkedPartnerToo() throws Exception {
        // Offline, so every assertion below can be checked straight after the action, with no
        // reply to wait for.
        LongFaderFragment lf = longFader(openMain(false));
        chs[4].link = 1;
        chs[5].link = 1;
        // With both link flags set, dragging strip 4 must carry strip 5 to the same step 80 and
        // update strip 5's label.
        dragToTop(lf.chsList.get(4).getBar(), () -> chs[4].gain != 0);
        assertEquals(80, chs[5].gain);
        assertEquals(StaticData.ChGain[80] + "dB", text(lf.chsList.get(5), R.id.fade_tv_top));
        // USB (28) pairs with LR, which has no bar in the list
        chs[28].link = 1;
        // The linked USB strip must still take the drag and label itself even though its partner
        // has no bar in chsList.
        dragToTop(lf.chsList.get(28).getBar(), () -> chs[28].gain != 0);
        assertEquals(StaticData.ChGain[80] + "dB", text(lf.chsList.get(28), R.id.fade_tv_top));

        // Pressing mute on strip 5 mutes its linked partner chs[4] as well, and strip 5's own
        // button turns red without a reply.
        click(lf.chsList.get(5).findViewById(R.id.fade_btn_mute));
        assertEquals(1, chs[4].mute);
        assertTrue(background(lf.chsList.get(5).findViewById(R.id.fade_btn_mute)) == R.mipmap.big_btn_red);
    }

    @Test
    public void dcaBarsSendTheGroupAndItsSoloAndShowTheReply() throws Exception {
        LongFaderFragment lf = openConnected();
        showDcaPage(lf);
        DCABarConstraint dca1 = lf.groupList.get(0);
        View mute = dca1.findViewById(R.id.fade_btn_mute);
        View solo = dca1.findViewById(R.id.fade_btn_solo);

        // A DCA drag sends a 0x2A frame: byte 9 is the group number 1, byte 10 the gain 80, and
        // byte 25 is 1 because setUp gave DCA1 a member.
        dragToTop(dca1.getBar(), () -> mixer.lastFrame(0x2A) != null);
        byte[] f = mixer.lastFrame(0x2A);
        assertEquals(1, f[9]);
        assertEquals(80, f[10]);
        assertEquals("members", 1, f[25]);
        waitFor("DCA gain text", () -> text(dca1, R.id.fade_tv_top).equals(StaticData.ChGain[80] + "dB"));

        click(mute);
        // DCA mute travels in the same 0x2A frame with byte 11 set to 1.
        assertEquals(1, sentNow(0x2A, p -> p[11] == 1)[9]);
        waitFor("DCA mute shown", () -> background(mute) == R.mipmap.big_btn_red);

        click(solo);
        // DCA solo is a 0x0D frame whose byte 10 is 1; the test also fixes byte 9 at 2 and byte 11
        // at 1.
        f = sentNow(0x0D, p -> p[10] == 1);
        assertEquals(2, f[9]);
        assertEquals(1, f[11]);
        waitFor("DCA solo shown", () -> background(solo) == R.mipmap.big_btn_coffe);
    }

    @Test
    public void aDcaGroupWithoutMembersDoesNotMove() throws Exception {
        LongFaderFragment lf = openConnected();
        showDcaPage(lf);
        ChannelBar bar2 = lf.groupList.get(1).getBar();
        float x = bar2.getWidth() / 2f;
        // Pressing DCA2's bar at 90% of its height only raises a toast, because the group has no
        // member.
        bar2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar2.getHeight() * 0.9f, 0));
        assertEquals("This Dca group is not defined", ShadowToast.getTextOfLatestToast());
        // once DCA1, pressed later, has been dragged, DCA2's hold has passed too
        dragToTop(lf.groupList.get(0).getBar(), () -> mixer.lastFrame(0x2A) != null);
        // The move comes after DCA1 has been dragged, yet it must leave dca2Gain at 0, and the
        // last 0x2A frame must still belong to DCA1.
        bar2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
        assertEquals(0, gb.dca2Gain);
        assertEquals(1, mixer.lastFrame(0x2A)[9]);

        // Solo on the empty group is refused too; its toast spells "DCA", not "Dca", so each
        // literal must match its own message.
        click(lf.groupList.get(1).findViewById(R.id.fade_btn_solo));
        assertEquals("This DCA group is not defined", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gb.dcaSoloStatus[1]);
    }

    @Test
    public void offlineDcaMuteAndSoloShowOnTheBarPressed() throws Exception {
        LongFaderFragment lf = longFader(openMain(false));
        showDcaPage(lf);
        DCABarConstraint dca3 = lf.groupList.get(2);
        View mute = dca3.findViewById(R.id.fade_btn_mute);
        View solo = dca3.findViewById(R.id.fade_btn_solo);

        click(mute);
        // Offline, the mute writes gb.dca3Mute and redraws at once.
        assertEquals(1, gb.dca3Mute);
        assertTrue(background(mute) == R.mipmap.big_btn_red);
        click(solo);
        // Solo turns on DCA3's slot only; slot 0, DCA1, stays off.
        assertEquals(1, gb.dcaSoloStatus[2]);
        assertEquals(0, gb.dcaSoloStatus[0]);
        assertTrue(background(solo) == R.mipmap.big_btn_coffe);

        dragToTop(dca3.getBar(), () -> gb.dca3Gain != 0);
        // The offline drag writes the top step 80 straight into dca3Gain.
        assertEquals(80, gb.dca3Gain);
        assertEquals(StaticData.ChGain[80] + "dB", text(dca3, R.id.fade_tv_top));
        // Runs pending UI work before tearDown resets the shared state.
        idle();
    }
}
