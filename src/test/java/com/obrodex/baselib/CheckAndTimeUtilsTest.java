/*
 * Robolectric tests that pin CheckUtils' phone and password rules and the text formats TimeUtils
 * produces. Each time string is parsed back or compared with another TimeUtils output. Relative
 * expectations are built from the current clock, so the tests do not depend on the day they run.
 */
package com.obrodex.baselib;

import com.obrodex.baselib.utils.CheckUtils;
import com.obrodex.baselib.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The account screens' input rules and the date texts the order screens build and send.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAndTimeUtilsTest {

    @Test
    public void phoneIsAnElevenDigitMobileNumber() {
        assertTrue(CheckUtils.checkPhone("13800000000"));
        assertTrue(CheckUtils.checkPhone("19912345678"));
        // The rejected phone numbers are, in order: ten digits, a leading 2 and a trailing letter.
        // Null must also return false rather than throw.
        assertFalse(CheckUtils.checkPhone("1380000000"));
        assertFalse(CheckUtils.checkPhone("23800000000"));
        assertFalse(CheckUtils.checkPhone("1380000000a"));
        assertFalse(CheckUtils.checkPhone(null));
    }

    @Test
    public void passwordHasTheLengthLoginAccepts() {
        // The accepted lengths are 8 and 15, and 7 and 16 are rejected, so this test fixes both
        // bounds.
        assertTrue(CheckUtils.checkPsd("abcd1234"));
        assertTrue(CheckUtils.checkPsd("abcdefghij12345"));
        assertFalse(CheckUtils.checkPsd("abc1234"));
        assertFalse(CheckUtils.checkPsd("abcdefghij123456"));
    }

    @Test
    public void orderTimesParseAsTheBackendReadsThem() throws Exception {
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The time is cut to whole seconds because the pattern has no milliseconds. For example,
        // 1700000000123 becomes 1700000000000 and survives the round trip.
        long now = System.currentTimeMillis() / 1000 * 1000;
        assertEquals(now, full.parse(TimeUtils.yyyyMMddHHmmss(now)).getTime());
        // The first 16 characters of "yyyy-MM-dd HH:mm:ss" are "yyyy-MM-dd HH:mm", so the minute
        // format must agree with the second format.
        assertEquals(TimeUtils.yyyyMMddHHmmss(now).substring(0, 16), TimeUtils.yyyyMMddHHmm(now));

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // getTomorrowDay must return a bare yyyy-MM-dd date, or appending a time would not parse
        // with the full pattern.
        String time = TimeUtils.getTomorrowDay() + " 10:30:00";
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(full.parse(time));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), parsed.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, parsed.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void listTimesSayHowLongAgo() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.format(now - 10 * 1000L));
        assertEquals("5分钟前", TimeUtils.format(now - 5 * 60 * 1000L));
        assertEquals("3小时前", TimeUtils.format(now - 3 * 3600 * 1000L));
        // At 30 days the label falls back to the date, the first 10 characters of the minute
        // format.
        assertEquals(TimeUtils.yyyyMMddHHmm(now - 30 * 86400 * 1000L).substring(0, 10),
                TimeUtils.format(now - 30 * 86400 * 1000L));
    }
}
