/*
 * Runs the address book, its editor and the region picker through Robolectric for a member who is
 * registered and logged in freshly by login() in each test. Addresses are seeded straight through
 * Api.addAddress. The address book is then opened from the map screen's cl_address row, and its
 * RecyclerView is read; adapter position 0 there is a header, so the row helpers shift by one.
 * Each screen change is followed by taking the next started intent from the shadow and building
 * that activity by hand. Picker results are handed back with receiveResult, innermost screen
 * first. The fields main and book are set by login and openAddressBook, so those must run before
 * anything that reads them.
 */
package com.obrodex.feifei.client.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.Backend;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.activity.MainActivity;
import com.obrodex.feifei.client.user.activity.EditAddressActivity;
import com.obrodex.feifei.client.user.activity.LoginActivity;
import com.obrodex.feifei.client.user.activity.ReceiveAddressActivity;
import com.obrodex.feifei.client.user.activity.UserInfoActivity;
import com.obrodex.feifei.client.user.activity.address.SelectAreaActivity;
import com.obrodex.feifei.client.user.activity.address.SelectCityActivity;
import com.obrodex.feifei.client.user.activity.address.SelectProvinceActivity;
import com.obrodex.feifei.client.user.bean.ReceiveAddressBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The address jobs, each from the map screen's drawer on the replacement server: the address
 * book, deleting common addresses, adding and editing an address, and the region picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    /**
     * Suffix counter for the phone numbers made by login. It is incremented before use, so the
     * first number ends in 0001. Past 9999 the %04d field widens to five digits and the number
     * gets longer.
     */
    private static int phones;
    /**
     * Map screen built by the latest login(). openAddressBook and the region test click from it.
     */
    private MainActivity main;
    /**
     * Controller of the last address book opened. Tests pause and resume it to make the list
     * reload before they read the rows again.
     */
    private ActivityController<ReceiveAddressActivity> book;

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void addressBookShowsHomeAndCompanyAboveThePagedCommonAddresses() {
        int member = login();
        // Type "1" fills the home card and "2" the company card, as the assertions below read
        // them. Type "3" rows go to the paged common list.
        save(member, "1", "家园路1号");
        save(member, "2", "公司路2号");
        // Sixteen common addresses is one more than the first page of 15, so a load-more adds
        // exactly one row.
        for (int i = 1; i <= 16; i++) {
            save(member, "3", "常用路" + i + "号");
        }
        ReceiveAddressActivity list = openAddressBook();
        // The list shows newest first: the last saved, 常用路16号, is row 0, and 常用路1号 only arrives
        // with the second page.
        Backend.idleUntil(() -> rows(list) == 15);
        assertEquals("家园路1号", text(list, R.id.tv_home_address));
        assertEquals("13700000001", text(list, R.id.tv_home_phone));
        assertEquals("公司路2号", text(list, R.id.tv_company_address));
        assertEquals("常用路16号", text(row(list, 0), R.id.tv_address_name));
        // The region line is built from the province, city and area ids that save sends, joined
        // with single spaces.
        assertEquals("浙江省 杭州市 西湖区", text(row(list, 0), R.id.tv_address));

        // Dragging up by 400 pixels loads the next page, putting the oldest address at index 15.
        // Dragging down then refreshes back to the first 15 rows.
        pull(list, -400);
        Backend.idleUntil(() -> rows(list) == 16);
        assertEquals("常用路1号", text(row(list, 15), R.id.tv_address_name));
        pull(list, 400);
        Backend.idleUntil(() -> rows(list) == 15);

        // Outside manage mode, tapping the home card opens the editor with type 1, edit set to
        // true, and the home address bean under "bean".
        list.findViewById(R.id.cl_home).performClick();
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(1, home.getIntExtra("type", 0));
        assertTrue(home.getBooleanExtra("edit", false));
        assertEquals("家园路1号", ((ReceiveAddressBean.AddressItemBean) home.getSerializableExtra("bean")).getTma_address());
    }

    @Test
    public void deletingCheckedRowsThenAllRows() {
        int member = login();
        for (int i = 1; i <= 3; i++) {
            save(member, "3", "常用路" + i + "号");
        }
        ReceiveAddressActivity list = openAddressBook();
        Backend.idleUntil(() -> rows(list) == 3);
        // The toolbar item is the manage toggle. Each selection flips both its title and the
        // visibility of the cl_edit bar.
        MenuItem manage = menu(list);
        assertEquals("管理", manage.getTitle());
        list.onOptionsItemSelected(manage);
        assertEquals("完成", manage.getTitle());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cl_edit).getVisibility());

        // In manage mode a row tap checks that row's box instead of opening the editor. Select-all
        // stays unchecked while only one of the three rows is checked.
        row(list, 0).performClick();
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.cb_address)).isChecked());
        CheckBox all = list.findViewById(R.id.cb_select_all);
        assertFalse(all.isChecked());
        // Deleting removes the checked newest row, so the former second row, 常用路2号, moves to
        // position 0.
        list.findViewById(R.id.btn_delete).performClick();
        Backend.idleUntil(() -> rows(list) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("常用路2号", text(row(list, 0), R.id.tv_address_name));

        // Select-all checks every remaining row, as row 1's box shows, so the next delete empties
        // the list.
        all.performClick();
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.cb_address)).isChecked());
        list.findViewById(R.id.btn_delete).performClick();
        Backend.idleUntil(() -> rows(list) == 0);
        // Leaving manage mode with an empty list still restores the title and hides the bar.
        list.onOptionsItemSelected(manage);
        assertEquals("管理", manage.getTitle());
        assertEquals(View.GONE, list.findViewById(R.id.cl_edit).getVisibility());
    }

    @Test
    public void addingACommonAddressThenEditingIt() {
        login();
        ReceiveAddressActivity list = openAddressBook();
        list.findViewById(R.id.iv_add_address).performClick();
        EditAddressActivity editor = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        String[] messages = {"收货人不能为空", "手机号码不能为空", "收货地址不能空", "收货详细地址不能空"};
        // Each save on an incomplete form toasts the first missing field, in the order consignee,
        // phone, region, detail address. Each step fills only the field just named, so the next
        // save reaches the next check.
        for (int step = 0; step < 4; step++) {
            editor.findViewById(R.id.btn_save).performClick();
            assertEquals(messages[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                ((EditText) editor.findViewById(R.id.et_consignee)).setText("张三");
            } else if (step == 1) {
                ((EditText) editor.findViewById(R.id.et_phone)).setText("13700000009");
            } else if (step == 2) {
                // The editor asks for all three levels, so the picker runs through the area screen
                // and the answer carries the province, city and area ids.
                editor.findViewById(R.id.tv_region).performClick();
                Intent answer = pickRegion(editor, "浙江省", "杭州市", "西湖区");
                assertEquals("330000/330100/330106", answer.getStringExtra("pid") + "/"
                        + answer.getStringExtra("cid") + "/" + answer.getStringExtra("oid"));
                assertEquals("浙江省 杭州市 西湖区", text(editor, R.id.tv_region));
            }
        }
        ((EditText) editor.findViewById(R.id.et_address)).setText("文三路1号");
        editor.findViewById(R.id.btn_save).performClick();
        // Saving finishes the editor. The address book does not show the new row until it is
        // paused and resumed.
        Backend.idleUntil(editor::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        book.pause().resume();
        Backend.idleUntil(() -> rows(list) == 1);
        assertEquals("文三路1号", text(row(list, 0), R.id.tv_address_name));
        // Outside manage mode, a row tap opens the editor for that address, prefilled with the
        // consignee and region saved before.
        row(list, 0).performClick();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("张三", text(edit, R.id.et_consignee));
        assertEquals("浙江省 杭州市 西湖区", text(edit, R.id.tv_region));
        ((EditText) edit.findViewById(R.id.et_address)).setText("文三路2号");
        edit.findViewById(R.id.btn_save).performClick();
        Backend.idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        book.pause().resume();
        // The edit keeps a single row and changes its text in place; this is confirmed after
        // another reload.
        Backend.idleUntil(() -> rows(list) == 1 && "文三路2号".equals(text(row(list, 0), R.id.tv_address_name)));
    }

    @Test
    public void regionPickerAnswersTheCityOnlyForTheRegisteredCity() {
        login();
        // The profile's location picker stops at the city. Passing null as the area makes
        // pickRegion expect the city screen to finish itself, so only the city id comes back.
        main.findViewById(R.id.iv_head).performClick();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("暂无", text(info, R.id.tv_location));
        info.findViewById(R.id.cl_location).performClick();
        Intent answer = pickRegion(info, "浙江省", "杭州市", null);
        assertEquals("330100", answer.getStringExtra("cid"));
        Backend.idleUntil(() -> "杭州市".equals(text(info, R.id.tv_location)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /** A fresh member (registered on the server), logged in through LoginActivity; then the map screen. */
    private int login() {
        // Eleven digits: the fixed prefix plus the counter padded to four, e.g. 13610100001 on the
        // first call.
        String phone = "1361010" + String.format("%04d", ++phones);
        // The verification code comes back in the getCode response, so registration needs no SMS.
        String code = String.valueOf(Api.getInstance().getCode(phone, "1", "1").blockingFirst().getVcode());
        Api.getInstance().newRegister(phone, "12345678", code, "1").blockingFirst();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_psd)).setText("12345678");
        // Login runs through the real screen. On success it finishes, and its next started intent
        // opens the map screen stored in main.
        login.findViewById(R.id.btn_login).performClick();
        Backend.idleUntil(login::isFinishing);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The member id is read from the preferences the login wrote under "tmiId"; -1 means
        // nothing was stored.
        return SharePreUtils.getInt(login, "tmiId", -1);
    }

    private static void save(int member, String type, String address) {
        // Every seeded address shares the consignee, the phone and the region ids; only the type
        // and the address line vary.
        String code = Api.getInstance().addAddress(String.valueOf(member), "李四", "13700000001", "330000",
                "330100", "330106", address, "", "0", type).blockingFirst().getCode();
        // Seeding fails the test at once unless the server answers code "100", so list assertions
        // never run against addresses that were not stored.
        assertEquals("100", code);
    }

    /** The drawer's 地址管理 row. */
    private ReceiveAddressActivity openAddressBook() {
        main.findViewById(R.id.cl_address).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the drawer row started the address book before building it. The controller
        // is kept in book for later pause and resume.
        assertEquals(ReceiveAddressActivity.class.getName(), intent.getComponent().getClassName());
        book = Robolectric.buildActivity(ReceiveAddressActivity.class, intent).setup();
        return book.get();
    }

    /**
     * Runs the picker the caller just started: taps the names given (no area name: the city answers), feeds
     * each screen's answer back to the one that started it, and returns the caller's answer.
     */
    private static Intent pickRegion(Activity caller, String province, String city, String area) {
        Intent request = shadowOf(caller).getNextStartedActivity();
        assertEquals(SelectProvinceActivity.class.getName(), request.getComponent().getClassName());
        // Each screen is built from the intent its parent started, so the extras in that request
        // reach the picker.
        Activity provinces = Robolectric.buildActivity(SelectProvinceActivity.class, request).setup().get();
        Intent toCity = tap(provinces, province);
        assertEquals(SelectCityActivity.class.getName(), toCity.getComponent().getClassName());
        Activity cities = Robolectric.buildActivity(SelectCityActivity.class, toCity).setup().get();
        Intent toArea = tap(cities, city);
        // With an area, the area screen answers the city screen first. Without one, the city
        // screen must already be finishing after the tap, having answered by itself.
        if (area != null) {
            assertEquals(SelectAreaActivity.class.getName(), toArea.getComponent().getClassName());
            Activity areas = Robolectric.buildActivity(SelectAreaActivity.class, toArea).setup().get();
            tap(areas, area);
            answer(areas, cities, toArea);
        } else {
            assertTrue(cities.isFinishing());
        }
        // Answers travel back innermost first: city to province, then province to caller.
        answer(cities, provinces, toCity);
        return answer(provinces, caller, request);
    }

    private static Intent answer(Activity from, Activity to, Intent request) {
        // Every picker screen must have finished itself with result code 105. receiveResult is
        // given the same request intent the receiving screen started.
        assertTrue(from.isFinishing());
        assertEquals(105, shadowOf(from).getResultCode());
        shadowOf(to).receiveResult(request, 105, shadowOf(from).getResultIntent());
        return shadowOf(from).getResultIntent();
    }

    /** Taps the picker row with that name once the list has loaded; returns the screen started, if any. */
    private static Intent tap(Activity picker, String name) {
        // The list is found by position, not by id: the second child of the content view's first
        // child. A change in the picker layout's child order breaks every region step.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Waits until an adapter is set before reading its items.
        Backend.idleUntil(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared to the name with equals, so the adapter's items must be the plain
            // names. Only the first match is tapped.
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                // This is null when the tap started nothing, as when the city screen answers
                // directly.
                return shadowOf(picker).getNextStartedActivity();
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static MenuItem menu(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        return toolbar.getMenu().findItem(R.id.menu_receive_address);
    }

    /** Common-address rows shown (the header not counted), after laying the list out. */
    private static int rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.rv_address);
        // An exact 1080 by 20000 layout is tall enough to bind every row used here, up to the
        // header plus 16 addresses, so view holders exist for all of them.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        // Adapter position 0 is the header holding the home and company cards, so an empty common
        // list counts as 0.
        return recycler.getAdapter().getItemCount() - 1;
    }

    private static View row(Activity list, int index) {
        rows(list);
        // Adds one to skip the header. A position that was not laid out has no holder, and this
        // line then throws.
        return ((RecyclerView) list.findViewById(R.id.rv_address)).findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** A drag on the refresh layout: down the screen (dy > 0) refreshes, up loads more. */
    private static void pull(Activity list, int dy) {
        // All three events share one time stamp and go through dispatchTouchEvent, so the layout's
        // own interception sees the drag. With dy -400, the finger ends 400 pixels above where it
        // started.
        View refresh = list.findViewById(R.id.tk_address);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 500, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
