/*
 * Pins ToolUtils' text helpers with fixed examples. It covers parsing colon-separated durations
 * into seconds, where empty and null both give 0, and shortening counts and times for display.
 */
package com.valmedex.hbao.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Play reports send durations in seconds; lists show counts and times in short forms. */
@RunWith(RobolectricTestRunner.class)
public class ToolUtilsTest {

    @Test
    public void durationTextBecomesSeconds() {
        assertEquals(90, ToolUtils.parseTimeToSeconds("01:30"));
        // Parts read as hours, minutes, seconds: 3600 + 2 × 60 + 3 = 3723. A bare number such as
        // 45 counts as seconds.
        assertEquals(3723, ToolUtils.parseTimeToSeconds("1:02:03"));
        assertEquals(45, ToolUtils.parseTimeToSeconds("45"));
        assertEquals(0, ToolUtils.parseTimeToSeconds(""));
        assertEquals(0, ToolUtils.parseTimeToSeconds(null));
    }

    @Test
    public void countsAndTimesAreShortened() {
        assertEquals("9999", ToolUtils.formatCountCn(9999));
        assertEquals("1.3万", ToolUtils.formatCountCn(12345));
        assertEquals("1.5亿", ToolUtils.formatCountCn(150000000));
        assertEquals("1.3w", ToolUtils.formatCountWan(12345));
        // formatDurationMs takes its argument as seconds here: 125 is 2 × 60 + 5.
        // formatMillisAsMinSec instead takes 65,000 ms and gives 1 minute 5 seconds.
        assertEquals("02:05", ToolUtils.formatDurationMs(125));
        assertEquals("01:02:03", ToolUtils.formatDurationHms(3723));
        assertEquals("01:05", ToolUtils.formatMillisAsMinSec(65_000L));
    }
}
