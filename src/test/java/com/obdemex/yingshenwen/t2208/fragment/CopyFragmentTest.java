/*
 * Tests for the copy page. A source channel is picked from a drop-down list, target channels and
 * one block are toggled, and the copy button must send a 0x26 frame. Other checks: select-all
 * leaves out the source, and nothing is sent offline. setUp clears copyChClicks and copySelDatas
 * in GlobalDatas because the singleton keeps them from one test to the next and the page reads its
 * state from them. Each test opens the page through the system page's shortcut with openCopy.
 */
package com.obdemex.yingshenwen.t2208.fragment;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.background;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.click;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.idle;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.openMain;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.sent;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.showFromSystemPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.MainActivity;
import com.obdemex.yingshenwen.t2208.MixerTestSupport;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CopyFragmentTest {
    private final GlobalDatas gb = GlobalDatas.getInstance();

    @Before
    public void setUp() {
        // copyChClicks holds one flag per channel, 1 when that channel is a copy target.
        Arrays.fill(gb.copyChClicks, 0);
        Arrays.fill(gb.copySelDatas, 0);
    }

    @After
    public void tearDown() {
        MixerTestSupport.tearDown();
    }

    /** MainActivity with the copy page, reached through the system page's shortcut. */
    private static CopyFragment openCopy(boolean connected) {
        return showFromSystemPage(openMain(connected), R.id.sys_btn_copy, CopyFragment.class);
    }

    private static TextView target(CopyFragment copy, int ch) {
        // Each top strip's ch_btn_onoff reads ON or OFF for that channel's target flag.
        return copy.cpTopLists.get(ch).findViewById(R.id.ch_btn_onoff);
    }

    /** Opens the source list and picks a row. */
    private static void chooseSource(CopyFragment copy, int row) {
        click(copy.btnList);
        // Opening the list shows csList and turns the arrow to navigate_down. Picking a row
        // reverses both.
        assertEquals(View.VISIBLE, copy.csList.getVisibility());
        assertEquals(R.mipmap.navigate_down, background(copy.tvImg));
        // performItemClick with a view built by the adapter stands for a tap on the row. Rows
        // count from 0, so row 3 is labelled CH4.
        copy.listView.performItemClick(copy.listView.getAdapter().getView(row, null, copy.listView), row, row);
        // idle lets the main looper run, so the list is hidden before its visibility is checked.
        idle();
        assertEquals(View.INVISIBLE, copy.csList.getVisibility());
        assertEquals(R.mipmap.navigate_up, background(copy.tvImg));
    }

    @Test
    public void sourceTargetsAndBlocksGoOutAs26() throws Exception {
        CopyFragment copy = openCopy(true);
        chooseSource(copy, 3);
        assertEquals("CH4", copy.btnList.getText().toString());

        click(target(copy, 5));
        click(target(copy, 29));
        // Channel 3 is the source, so tapping it leaves it OFF, while 5 and 29 turn ON.
        click(target(copy, 3));
        assertEquals("ON", target(copy, 5).getText().toString());
        assertEquals("OFF", target(copy, 3).getText().toString());

        click(copy.cpBotLists.get(0));
        click(copy.cpBotLists.get(2));
        // The block tapped last shows clickgradient, and block 1, never tapped, keeps
        // linegradientbg.
        assertEquals(R.drawable.clickgradient, background(copy.cpBotLists.get(2).findViewById(R.id.copy_btn_cs)));
        assertEquals(R.drawable.linegradientbg, background(copy.cpBotLists.get(1).findViewById(R.id.copy_btn_cs)));

        click(copy.btnCopy);
        byte[] f = sent(0x26);
        // Byte 9 carries the source counted from 1: row 3 gives 4.
        assertEquals(4, f[9]);
        // Bytes 10 to 39 carry one flag per channel, 30 in all. Only 5 and 29 may be 1, which
        // shows the refused source 3 stayed out.
        byte[] targets = new byte[30];
        targets[5] = 1;
        targets[29] = 1;
        assertEquals(Arrays.toString(targets), Arrays.toString(Arrays.copyOfRange(f, 10, 40)));
        // The cast is needed because Java bytes are signed and 0xA0 is above 127.
        assertEquals((byte) 0xA0, f[40]);
    }

    @Test
    public void selectAllSkipsTheSourceAndANewSourceIsNoTarget() throws Exception {
        CopyFragment copy = openCopy(false);
        click(target(copy, 6));
        chooseSource(copy, 6);
        // Channel 6 was a target before it became the source, so choosing it as source clears its
        // flag and its strip.
        assertEquals(0, gb.copyChClicks[6]);
        assertEquals("OFF", target(copy, 6).getText().toString());

        click(copy.btnSelAll);
        assertEquals(R.mipmap.big_btn_red, background(copy.btnSelAll));
        for (int i = 0; i < 30; i++) {
            // The first select-all press marks every channel except the source, 6.
            assertEquals("target " + i, i == 6 ? 0 : 1, gb.copyChClicks[i]);
        }
        assertEquals("ON", target(copy, 29).getText().toString());
        assertEquals("OFF", target(copy, 6).getText().toString());

        click(copy.btnSelAll);
        assertEquals(R.mipmap.big_btn_off, background(copy.btnSelAll));
        // A second press clears every flag, so their sum is 0.
        assertEquals(0, Arrays.stream(gb.copyChClicks).sum());
        assertEquals("OFF", target(copy, 29).getText().toString());

        // offline the copy button sends nothing and changes nothing
        click(copy.btnCopy);
        // Offline, no mixer object exists, so the click must go through without throwing and
        // without creating one.
        assertNull(MixerTestSupport.mixer);
    }
}
