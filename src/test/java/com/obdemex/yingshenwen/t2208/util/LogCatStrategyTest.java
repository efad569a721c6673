/*
 * Logs 50 lines through LogCatStrategy and reads them back from Robolectric's ShadowLog. It checks
 * that every tag is the given tag behind a single digit and that no two consecutive lines share
 * that digit.
 */
package com.obdemex.yingshenwen.t2208.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogCatStrategyTest {

    @Test
    public void eachLineGetsAOneDigitPrefixUnlikeThePreviousOne() {
        LogCatStrategy strategy = new LogCatStrategy();
        for (int i = 0; i < 50; i++) {
            strategy.log(android.util.Log.INFO, "T2208", "line " + i);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        String previous = null;
        int seen = 0;
        for (ShadowLog.LogItem item : logs) {
            // ShadowLog also holds lines logged by other code, so only lines with this tag and
            // message are checked.
            if (!item.tag.endsWith("T2208") || !item.msg.startsWith("line ")) {
                continue;
            }
            // "T2208" has 5 characters, so a length of 6 means exactly one character in front of
            // it.
            assertEquals(6, item.tag.length());
            String prefix = item.tag.substring(0, 1);
            assertEquals(true, Character.isDigit(prefix.charAt(0)));
            assertNotEquals(previous, prefix);
            previous = prefix;
            seen++;
        }
        assertEquals(50, seen);
    }
}
