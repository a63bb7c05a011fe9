/*
 * Robolectric tests of SharePreUtils on the test application's preferences. put decides how to
 * store each value from its runtime type, and the typed getters then read it back. deleShareAll
 * removes what was written before it, while later writes stay.
 */
package com.obrodex.baselib;

import android.content.Context;

import com.obrodex.baselib.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Login stores every field of the member bean with put(); the screens read them back by type.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePreUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putKeepsWhatTheReadersExpect() {
        // An Integer is read back with getInt.
        SharePreUtils.put(context, "tmiId", 7);
        // A Double is read back as the string "12.5", and null as the string "null". So put stores
        // such values as their text.
        SharePreUtils.put(context, "tmiAmount", 12.5);
        SharePreUtils.put(context, "tmiPayPassword", null);
        SharePreUtils.put(context, "tmiNickName", "小明");
        SharePreUtils.put(context, "rememberPsd", true);
        SharePreUtils.put(context, "tmiAddDate", 1700000000000L);

        assertEquals(7, SharePreUtils.getInt(context, "tmiId", -1));
        assertEquals("12.5", SharePreUtils.getString(context, "tmiAmount", ""));
        assertEquals("null", SharePreUtils.getString(context, "tmiPayPassword", ""));
        assertEquals("小明", SharePreUtils.getString(context, "tmiNickName", ""));
        assertTrue(SharePreUtils.getBoolean(context, "rememberPsd", false));
    }

    @Test
    public void deleShareAllForgetsEverything() {
        SharePreUtils.putInt(context, "tmiId", 7);
        SharePreUtils.putString(context, "tmLoginUser", "13800000000");
        SharePreUtils.deleShareAll(context);
        SharePreUtils.putBoolean(context, "isExit", true);

        // After deleShareAll the getters return their defaults, while isExit, written after the
        // clear, remains.
        assertEquals(-1, SharePreUtils.getInt(context, "tmiId", -1));
        assertEquals("", SharePreUtils.getString(context, "tmLoginUser", ""));
        assertTrue(SharePreUtils.getBoolean(context, "isExit", false));
    }
}
