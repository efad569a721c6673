/*
 * Most tests start the decoder without a link and post ReceiveCommandEvent chunks on the EventBus.
 * They then check the shared channels and the events the decoder posts, which the subscriber
 * methods collect into one list. The last two tests connect to the test mixer, send real requests
 * through TcpConn and wait until the matching event arrives. Frames are built with SendCommand's
 * helpers, so tests only set the bytes they care about.
 */
package com.obdemex.yingshenwen.t2208.util;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.domain.SceneLocData;
import com.obdemex.yingshenwen.t2208.event.ReadVerSucEvent;
import com.obdemex.yingshenwen.t2208.event.RecDeviceNameEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecSoloEvent;
import com.obdemex.yingshenwen.t2208.event.RecallEvent;
import com.obdemex.yingshenwen.t2208.event.ReceiveCommandEvent;
import com.obdemex.yingshenwen.t2208.fragment.GateFragment;

import java.io.DataInputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply decoder: frames from the device, over the link from the mixer stand-in, or handed to
 * the decoder as TcpConn posts them (ReceiveCommandEvent) where only the decoding is at stake.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveCommandTest {
    private final SendCommand sc = SendCommand.getInstance();
    private final Channel[] chs = GlobalDatas.getInstance().getChs();
    // added on the link's thread while a test reads it
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Holds the app's own GlobalDatas while one test swaps in a blank one; in the other tests it
     * stays null.
     */
    private GlobalDatas savedGb;

    @Subscribe
    public void on(RecGainEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(RecSoloEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(RecallEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(ReadVerSucEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(RecDeviceNameEvent e) {
        events.add(e);
    }

    @Before
    public void setUp() {
        // Registering here lets EventBus deliver the decoder's events to the handlers above.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // the app's own model back first: tearDown resets the shared state in it
        if (savedGb != null) {
            GlobalDatas.setLocGlobal(savedGb);
        }
        MixerTestSupport.tearDown();
    }

    /** The decoder as a new link starts it, without a link: frames are handed to it. */
    private void startDecoder() {
        // receiveCommand is the decoder a link would start; starting it alone lets hand feed it
        // directly.
        TcpConn.getInstance().receiveCommand.start();
    }

    private void hand(byte[] chunk) {
        // The second argument is how many bytes of the chunk to read, and here it is always the
        // whole array.
        EventBus.getDefault().post(new ReceiveCommandEvent(chunk, chunk.length));
    }

    private int count(Class<?> type) {
        int n = 0;
        for (Object e : events) {
            if (type.isInstance(e)) {
                n++;
            }
        }
        return n;
    }

    private <T> T last(Class<T> type) {
        // The list is searched from the end so the most recent event of that type is returned; if
        // there is none, the test fails.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) {
                return type.cast(events.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private byte[] gainFrame(int ch, int value) {
        // A 41-byte gain frame whose channel values start at byte 10, so channel index ch sits at
        // 10 + ch.
        byte[] f = sc.getDefData(new byte[41], SendCommand.GAIN_TYPE, 41);
        f[10 + ch] = (byte) value;
        return f;
    }

    private byte[] soloFrame(int ch) {
        byte[] f = sc.getDefData(new byte[41], SendCommand.SOLO_TYPE, 41);
        f[10 + ch] = 1;
        return f;
    }

    @Test
    public void gainFrameMovesTheStripAndMarksOnlyChangedChannels() {
        // CH_POS = 3 puts channel index 3 on the main strip, so the first frame's effect shows in
        // that strip's views.
        StaticData.CH_POS = 3;
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        startDecoder();

        // 0x80 | 60 = 188: the top bit sets mute and the low 7 bits give the gain, which is why
        // chs[3] ends with mute 1 and gain 60.
        hand(gainFrame(3, 0x80 | 60));
        assertEquals(1, chs[3].mute);
        assertEquals(60, chs[3].gain);
        View strip = act.findViewById(R.id.main_chbar);
        assertEquals(act.getGainText(60), ((TextView) strip.findViewById(R.id.fade_tv_top)).getText().toString());
        assertEquals(R.mipmap.big_btn_red,
                shadowOf(strip.findViewById(R.id.fade_btn_mute).getBackground()).getCreatedFromResId());

        // The second frame repeats index 3's value and changes only index 5 to 20, so
        // changeGainStatus must flag index 5 alone out of 30.
        byte[] next = gainFrame(3, 0x80 | 60);
        next[10 + 5] = 20;
        hand(next);
        assertEquals(2, count(RecGainEvent.class));
        int[] changed = new int[30];
        changed[5] = 1;
        assertArrayEquals(changed, last(RecGainEvent.class).changeGainStatus);
        assertEquals(20, chs[5].gain);
        assertEquals(60, chs[3].gain);
    }

    @Test
    public void pageFrameSwitchesMainActivityToThePageAndChannel() {
        MainActivity act = MixerTestSupport.open(MainActivity.class);
        startDecoder();

        // A shortcut-page frame for the gate page and channel 6; the decoder selects the gate tab,
        // shows the strip and picks index 5.
        byte[] f = sc.changeShortCutPage(SendCommand.GATE_PAGE, 6, 0, 0);
        hand(f);
        // Views are read only after idle, so the switch the decoder asked for has reached them.
        MixerTestSupport.idle();

        assertTrue(act.getSupportFragmentManager().findFragmentByTag(GateFragment.class.getName()).isVisible());
        assertEquals(act.tabClickImgs[1],
                shadowOf(act.findViewById(R.id.btnGate).getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, act.findViewById(R.id.main_chbar).getVisibility());
        // Channel 6 is index 5.
        assertEquals(5, StaticData.CH_POS);
        // the linked partner of channel 6 is channel 5
        assertEquals(4, StaticData.LINK_POS);
    }

    @Test
    public void chunksAreCutIntoFramesByTheirLength() {
        startDecoder();
        // Both frames are 41 bytes; the first chunk carries only 20 of the gain frame's bytes, so
        // no event can be posted yet.
        byte[] gain = gainFrame(2, 33);
        byte[] solo = soloFrame(7);

        // a frame split over two chunks decodes once, when its end arrives
        hand(Arrays.copyOfRange(gain, 0, 20));
        assertEquals(0, count(RecGainEvent.class));
        // the second chunk ends the first frame and holds a whole second one
        byte[] chunk = new byte[gain.length - 20 + solo.length];
        System.arraycopy(gain, 20, chunk, 0, gain.length - 20);
        System.arraycopy(solo, 0, chunk, gain.length - 20, solo.length);
        hand(chunk);

        assertEquals(1, count(RecGainEvent.class));
        assertEquals(1, count(RecSoloEvent.class));
        assertEquals(33, chs[2].gain);
        assertEquals(1, chs[7].solo);
    }

    @Test
    public void onlyTheFirstLenBytesOfAChunkAreRead() {
        startDecoder();
        byte[] solo = soloFrame(4);
        // 82 bytes: the solo frame followed by a gain frame for the same channel, but only the
        // first 41 are declared valid.
        byte[] chunk = Arrays.copyOf(solo, solo.length + 41);
        System.arraycopy(gainFrame(4, 50), 0, chunk, solo.length, 41);

        EventBus.getDefault().post(new ReceiveCommandEvent(chunk, solo.length));

        assertEquals(1, chs[4].solo);
        assertEquals(0, count(RecGainEvent.class));
        // A gain of 0 also shows that the trailing gain bytes were never applied.
        assertEquals(0, chs[4].gain);
    }

    @Test
    public void fullStateFrameAnsweringRecallFillsChannelsAndSettings() throws Exception {
        MixerTestSupport.connect();
        // the link's own first request (version, after 1 s) would take the single send slot
        waitFor("the version", () -> count(ReadVerSucEvent.class) == 1);
        // another client sets the device's state: a scene push in the app's own 3939-byte layout
        SceneLocData s = new SceneLocData();
        s.invert[0] = 1;
        s.hDelay[5] = 12;
        s.lDelay[5] = 34;
        s.eqFilter[7][0] = 3;      // high-pass type
        s.eqFreqH[7][5] = 1;       // PEQ band 4 frequency 110
        s.eqFreqL[7][5] = 10;
        s.mixAux8PrePost[29] = 1;  // last byte of the last channel
        s.chNames[29] = new int[]{'M', 'A', 'I', 'N', 'O', 'U', 'T', ' '};
        s.fx1UiItemsDatas[5][2] = 7;
        s.fx2CurPos = 11;
        s.fx2UiItemsDatas[11][9] = 40;
        s.geqGainData[0][0] = 10;  // slot 1: main
        s.geqGainData[8][30] = 30; // slot 9: aux 4
        s.geqOnOff[8] = 1;
        s.digOutClicks[27] = 1;
        s.digOutGains[27] = 50;
        s.dca6Gain = 70;
        s.dca6Mute = 1;
        s.dcaNames[5] = new int[]{'V', 'O', 'C', 'A', 'L', 'S', ' ', ' '};
        s.dcaClicks[5][28] = 1;
        s.dcaClicks[5][29] = 1;
        s.chSelPreDatas[29] = 5;
        s.geqSelPreDatas[8] = 3;
        s.sceneSelPreData = 2;
        s.PFL = 1;
        s.Lcd = 3;                 // sent as gb.Lcd + 1
        s.Knob = 4;
        s.osMode = 1;
        try (Socket side = new Socket(MixerTestSupport.HOST, StaticData.TCP_PORT)) {
            // The 15 s read timeout keeps the test from hanging if the echo never arrives.
            side.setSoTimeout(15000);
            side.getOutputStream().write(sc.sendLocScenePre(4, s));
            // the device echoes the push once it has applied it
            new DataInputStream(side.getInputStream()).readFully(new byte[ReceiveCommand.LONG_PACKET_LENGTH]);
        }

        // the answer to recall fills a blank model
        savedGb = GlobalDatas.getInstance();
        // A fresh GlobalDatas replaces the singleton, so every value asserted below must come from
        // the recall answer; tearDown puts the saved one back.
        GlobalDatas.setLocGlobal(new GlobalDatas());
        GlobalDatas gb = GlobalDatas.getInstance();
        Channel[] chs = gb.getChs();
        // The recall request is handed to the link's send thread, and its answer arrives as one
        // long frame.
        TcpConn.getInstance().notifySendThread(sc.sendRecall());
        waitFor("the full state", () -> count(RecallEvent.class) == 1);

        assertEquals(1, chs[0].invert);
        // The delay is sent as two parts, high 12 and low 34, and combined as 12 * 100 + 34 =
        // 1234; the frequency follows the same rule, 1 * 100 + 10 = 110.
        assertEquals(1234, chs[5].delayValue);
        assertEquals(3, chs[7].eqs[4].hlpTypeID);
        assertEquals(110, chs[7].eqs[3].freqID);
        assertEquals(1, chs[29].mixAux8PrePost);
        assertEquals("MAINOUT", StaticData.SEL_BOT_TX[29]);
        // FX 1 data land on chs[26] and FX 2 data on chs[27].
        assertEquals(7, chs[26].fxUiItemDatas[5][2]);
        assertEquals(11, chs[27].curFXPos);
        assertEquals(40, chs[27].fxUiItemDatas[11][9]);
        // GEQ slot 1 maps to chs[29] and slot 9 to chs[19].
        assertEquals(10, chs[29].geqGainDatas[0]);
        assertEquals(30, chs[19].geqGainDatas[30]);
        assertEquals(1, chs[19].geqOnOff);
        assertEquals(1, gb.digOutClicks[27]);
        assertEquals(50, gb.digOutGains[27]);
        assertEquals(70, gb.dca6Gain);
        assertEquals(1, gb.dca6Mute);
        // Names are sent as 8 padded characters and stored trimmed, so "VOCALS  " becomes "VOCALS"
        // and "MAINOUT " becomes "MAINOUT".
        assertEquals("VOCALS", StaticData.DCA_GROUP_CHANGE[5]);
        // DCA 6's member flags appear both on the channel, as chs[29].dca6, and in gb.dcaDatas,
        // here for index 28.
        assertEquals(1, chs[29].dca6);
        assertEquals(1, gb.dcaDatas[5][28]);
        assertEquals(5, gb.chSelPreDatas[29]);
        assertEquals(3, gb.geqSelPreDatas[8]);
        assertEquals(2, gb.sceneSelPreData);
        // The scene's PFL field is stored as sysSoloMPFL.
        assertEquals(1, gb.sysSoloMPFL);
        // Lcd and Knob are sent as value + 1, so the decoder takes one off: 3 becomes 2 and 4
        // becomes 3.
        assertEquals(2, gb.Lcd);
        assertEquals(3, gb.Knob);
        assertEquals(1, gb.osMode);
    }

    @Test
    public void versionAndNameRepliesFillStaticData() throws Exception {
        // Cleared first so the values read after the replies can only have come from them.
        Arrays.fill(StaticData.VERSIONS, "");
        StaticData.DEV_NAME = "";
        // the link asks for the version by itself, 1 s after it starts
        MixerTestSupport.connect();
        waitFor("the version", () -> count(ReadVerSucEvent.class) == 1);
        // The four versions the test mixer reports, all 1.0.
        assertArrayEquals(new String[]{"1.0", "1.0", "1.0", "1.0"}, StaticData.VERSIONS);

        // The name request is sent only after the version reply has arrived.
        TcpConn.getInstance().notifySendThread(sc.sendGetDeviceName());
        waitFor("the device name", () -> count(RecDeviceNameEvent.class) == 1);
        // The name the test mixer reports is stored in StaticData.DEV_NAME.
        assertEquals("Mixer stand-in", StaticData.DEV_NAME);
    }
}
