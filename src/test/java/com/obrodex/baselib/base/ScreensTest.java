/*
 * Checks, under Robolectric, the shared screen base and its helpers. A minimal screen subclass
 * gets its presenter, is finished by the app-wide activity list, and detaches its presenter on
 * destroy. The title bar set-up fills in the title and wires a back button, and the confirm dialog
 * reports taps but leaves closing to the caller. The wheel picker reports one entry per wheel, and
 * the countdown ticks on a test clock. Tests share only the answers list, the static detach flag
 * and the RxJava plugin hooks, and the hooks are reset after each test.
 */
package com.obrodex.baselib.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.RxCountDown;
import com.obrodex.baselib.view.SelectTimeDialogUtil;
import com.obrodex.feifei.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screens rely on: the base screen's set-up, title bar and log-out, the confirm dialogs, the
 * pickers' selection and the code countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Smallest concrete screen the base class accepts. It inflates an existing layout only so the
     * activity has content, and its presenter records detach in the static flag, because the
     * anonymous presenter has no other way to reach the test.
     */
    public static class Screen extends BaseActivity<BasePresenterImpl<BaseView>> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.base_loading_dialog);
        }

        @Override
        public BasePresenterImpl<BaseView> initPresenter() {
            return new BasePresenterImpl<BaseView>(this) {
                @Override
                public void detach() {
                    super.detach();
                    // Set after super.detach(), so the flag turns true only once the base detach
                    // has run without throwing.
                    detached = true;
                }
            };
        }
    }

    /**
     * Static because the presenter is created inside the activity, not by the test. The test that
     * reads it clears it first, so a destroy in an earlier test cannot leave it true.
     */
    private static boolean detached;
    /**
     * A new list for each test, since JUnit makes a fresh instance per test method. The dialog and
     * picker listeners append to it in tap order.
     */
    private final List<String> answers = new ArrayList<>();

    @After
    public void resetPlugins() {
        // Undoes the countdown test's scheduler hook, so later tests get the real schedulers back.
        RxJavaPlugins.reset();
    }

    @Test
    public void screensGetTheirPresenterAndAllCloseOnLogOut() {
        detached = false;
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        Screen second = Robolectric.buildActivity(Screen.class).setup().get();
        assertSame(first, first.context);
        assertTrue(first.presenter instanceof BasePresenter);

        // Neither screen was added to anything by the test, so their finishing shows that set-up
        // alone put them on the app-wide list.
        ActivityManager.getAppInstance().finishAllActivity();
        assertTrue(first.isFinishing() && second.isFinishing());

        // A third screen is built and destroyed at once; destroy is what must reach the
        // presenter's detach.
        Robolectric.buildActivity(Screen.class).setup().destroy();
        assertTrue(detached);
    }

    @Test
    public void titleBarTakesTheTitleAndItsBackButtonClosesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // A bar built in code with the ids that initToolBar looks up, set as the whole content so
        // the lookup finds it.
        Toolbar bar = new Toolbar(screen);
        bar.setId(R.id.tool_bar);
        TextView title = new TextView(screen);
        title.setId(R.id.tool_bar_title);
        bar.addView(title);
        screen.setContentView(bar);
        Toolbar toolbar = screen.initToolBar(true, "价格明细");
        assertSame(title, toolbar.getChildAt(0));
        assertEquals("价格明细", title.getText().toString());
        assertNotNull(screen.getSupportActionBar());
        // The back arrow is an ImageButton that the Toolbar adds itself, so it is found by type
        // rather than by id. Clicking it must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        assertTrue(screen.isFinishing());

        // a layout may make the bar a LinearLayout with the title first
        Screen other = Robolectric.buildActivity(Screen.class).setup().get();
        LinearLayout plainBar = new LinearLayout(other);
        plainBar.setId(R.id.tool_bar);
        TextView plainTitle = new TextView(other);
        plainTitle.setId(R.id.tool_bar_title);
        plainBar.addView(plainTitle);
        other.setContentView(plainBar);
        // The same call returns a LinearLayout here, its generic return type taking whatever the
        // bar is, and it still fills the first child.
        LinearLayout returned = other.initToolBar(true, "帮我买");
        assertEquals("帮我买", ((TextView) returned.getChildAt(0)).getText().toString());
    }

    @Test
    public void confirmDialogShowsAtOnceAndStaysOpenUntilTheCallerCloses() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        new DialogUtils(screen).showDialog("拨号", "确认拨打该号码吗？", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                answers.add("left");
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                answers.add("right");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping the right button only calls the listener. The dialog is still showing
        // afterwards, so the listener, not the helper, has to dismiss it.
        dialog.findViewById(R.id.dialog_normal_right).performClick();
        assertEquals(Arrays.asList("right"), answers);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void pickerSelectsTheFirstRowOfEveryWheelUntilMoved() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        SelectTimeDialogUtil.Builder builder = new SelectTimeDialogUtil.Builder(screen).setTitle("选择时间");
        // Each setItemOneData call adds another wheel, three here, so the selection map has keys 0
        // to 2.
        SelectTimeDialogUtil picker = builder.setItemOneData(Arrays.asList("今天", "明天"))
                .setItemOneData(Arrays.asList("9时", "10时"))
                .setItemOneData(Arrays.asList("0分", "30分"))
                .creat();
        CustomPopWindow popWindow = picker.showDialog(listener());
        Map<Integer, Integer> selection = picker.getCurrentSelection();
        assertEquals(3, selection.size());
        assertEquals(Integer.valueOf(0), selection.get(2));
        // Confirm joins the selected row of every wheel with spaces: row 0 of each wheel gives "今天
        // 9时 0分".
        popWindow.getPopupWindow().getContentView().findViewById(R.id.select_popup_confirm).performClick();
        assertEquals(Arrays.asList("今天 9时 0分"), answers);

        // the weight picker is made once and refilled through its Builder
        picker.cleanData();
        builder.setItemOneData(Arrays.asList("5公斤以内"));
        picker.showDialog(listener()).getPopupWindow().getContentView()
                .findViewById(R.id.select_popup_confirm).performClick();
        assertEquals(1, picker.getCurrentSelection().size());
        assertEquals("5公斤以内", answers.get(1));
    }

    /**
     * Cancel adds a fixed word and confirm adds the joined text, so the list shows which button
     * was hit.
     */
    private SelectTimeDialogUtil.NomalDialogListener listener() {
        return new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow popWindow) {
                answers.add("cancel");
            }

            @Override
            public void rightClickListener(CustomPopWindow popWindow, String data) {
                answers.add(data);
            }
        };
    }

    @Test
    public void countdownCountsEverySecondToZeroOnTheMainThread() {
        TestScheduler clock = new TestScheduler();
        // The countdown's timer runs on the computation scheduler, which is swapped here for a
        // clock the test moves by hand.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        TestObserver<Integer> observer = RxCountDown.countdown(3).test();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Values are delivered on the main thread, so the looper must run before the observer sees
        // them.
        shadowOf(getMainLooper()).idle();
        // The start value comes at once, then one more per second: after 1 s the observer has 3
        // and 2.
        observer.assertValues(3, 2);
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        // Two more seconds bring 1 and 0, then completion, so countdown(n) gives n + 1 values.
        observer.assertValues(3, 2, 1, 0).assertComplete();
    }
}
