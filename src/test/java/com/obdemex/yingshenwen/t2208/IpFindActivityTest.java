/*
 * Drives IpFindActivity against a MixerStandIn on loopback. A refresh must list HOST. Picking that
 * row must bring the device's name. Connecting must set StaticData.IS_CONNECT and start
 * MainActivity. With nothing listening, connecting must show the failure text and start nothing.
 */
package com.obdemex.yingshenwen.t2208;

import static com.obdemex.yingshenwen.t2208.MixerTestSupport.HOST;
import static com.obdemex.yingshenwen.t2208.MixerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.IpManager;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpFindActivityTest {

    @After
    public void tearDown() {
        // Runs even after a failed test, so the link, the mixer, the opened screens and the static
        // state never carry over into the next test.
        MixerTestSupport.tearDown();
    }

    @Test
    public void refreshFindsTheMixerAndConnectOpensMainActivityConnected() {
        MixerTestSupport.startMixer();
        IpFindActivity act = MixerTestSupport.open(IpFindActivity.class);

        act.btnRefresh.performClick();
        // the probe on 48899 also hears itself (from 127.0.0.1), as on a real network
        waitFor("the mixer in the list", () -> IpManager.getInstance().getIpAddress().contains(HOST));
        // Rows follow IpManager's list in order, so the index of HOST is both the row to read and
        // the position to click; the row's label carries two leading spaces.
        int row = IpManager.getInstance().getIpAddress().indexOf(HOST);
        assertEquals("  " + HOST, ((TextView) act.listView.getAdapter()
                .getView(row, null, act.listView).findViewById(R.id.tv_ip_value)).getText().toString());

        act.listView.performItemClick(null, row, row);
        waitFor("the device name", () -> act.tvDevice.getText().toString().equals("Mixer stand-in"));

        act.btnConn.performClick();
        waitFor("MainActivity", () -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(StaticData.IS_CONNECT);
        assertEquals("Connected", act.tvAnimConn.getText().toString());
    }

    @Test
    public void connectWhereNothingListensSaysSoAndStays() {
        IpFindActivity act = MixerTestSupport.open(IpFindActivity.class);
        // No mixer is started here, so HOST is put by hand into an emptied IpManager list and
        // nothing answers on the TCP port.
        IpManager.getInstance().clearDatas();
        IpManager.getInstance().addIP(HOST);
        // Setting the same adapter again makes the list reread IpManager's entries, so row 0
        // exists for the item click.
        act.listView.setAdapter(act.listView.getAdapter());
        act.listView.performItemClick(null, 0, 0);

        act.btnConn.performClick();
        waitFor("the failure text", () -> act.tvConnInfo.getText().toString().startsWith("Connect fail"));
        assertEquals(false, StaticData.IS_CONNECT);
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
