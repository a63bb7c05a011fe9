/*
 * Shows a two-tab screen, with a send fragment and a get fragment in a ViewPager linked to a
 * TabLayout. Page changes update the toolbar title and the stored page index. onKeyDown uses that
 * index to pass key events to the visible fragment. Activity results go to one of the two
 * fragments by request code. A receiver registered in onCreate and removed in onDestroy listens
 * for "wxpay" broadcasts and reacts to the payment result.
 */
package com.obrodex.feifei.client.buy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.buy.fragment.HelpMeGetFragment;
import com.obrodex.feifei.client.buy.fragment.HelpMeSendFragment;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import java.util.ArrayList;
import java.util.List;

public class HelpMeSendOrGetActivity extends BaseActivity {
    /**
     * Created in initData; onActivityResult uses it to reach the fragments.
     */
    private RepairAdapter repairAdapter;
    @BindView(R.id.tl_repair)
    TabLayout tlRepair;
    @BindView(R.id.vp_repair)
    ViewPager vpRepair;
    /**
     * Index 0 is the send fragment and index 1 the get fragment; onKeyDown casts by index, so this
     * order must stay.
     */
    private List<Fragment> fragmentList;
    /**
     * Titles are indexed like fragmentList and are read by getPageTitle.
     */
    private String[] titleArr = {"送东西", "取东西"};
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    /**
     * Starts at 0 to match the pager's first page; onKeyDown reads it to choose the fragment.
     */
    private int positions=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_get);
        // Binding must come before initData, which uses the bound pager, tabs and title view.
        ButterKnife.bind(this);

        // The send icon is drawn at the left of the first child of the view that initToolBar
        // returns.
        TextView topBar = (TextView) initToolBar(true, "帮我去送/取").getChildAt(0);
        topBar.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.drawable.ic_help_send),null,null,null);

        initData();

        IntentFilter intentFilter = new IntentFilter("wxpay");
        context.registerReceiver(receiver, intentFilter);
    }
    private void initData() {
        repairAdapter = new RepairAdapter();
        fragmentList = new ArrayList<>();
        fragmentList.add(new HelpMeSendFragment());
        fragmentList.add(new HelpMeGetFragment());

        vpRepair.setAdapter(repairAdapter);
        tlRepair.setupWithViewPager(vpRepair);
        // A limit of 2 with only 2 pages keeps both fragments in memory, so switching tabs keeps
        // their state.
        vpRepair.setOffscreenPageLimit(fragmentList.size());

        vpRepair.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positions = position;
                if (position==1){
                    toolBarTitle.setText("帮我去取");
                }else {
                    toolBarTitle.setText("帮我去送");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the current fragment returns true the key is consumed; otherwise the activity's
        // default handling runs.
        if (positions==0){
            if (((HelpMeSendFragment)(fragmentList.get(positions))).onKeyDown(keyCode, event)) return true;

        }else {
            if (((HelpMeGetFragment)(fragmentList.get(positions))).onKeyDown(keyCode, event)) return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the receiver registered in onCreate.
        if (receiver!=null){
            context.unregisterReceiver(receiver);
        }


    }

    // 接收微信支付结果
    private BroadcastReceiver receiver = new BroadcastActionsReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            String message = intent.getStringExtra("message");
            // Only "success" closes the screen; any other value shows the failure toast and keeps
            // the page open so the user can pay again.
            if (message.equals("success")) {
                ToastUtils.showShortToast("支付成功");
               finish();

            } else {
                ToastUtils.showShortToast("支付失败，请重新支付");

            }

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request and result codes must match. 134 and 135 go to the send fragment at index 0,
        // while 131 and 132 go to the get fragment at index 1. For example, 131/131 calls
        // getItem(1), which returns the same list instance shown in the pager.
        if (requestCode == 134 && resultCode == 134) {
            repairAdapter.getItem(0).onActivityResult(requestCode,resultCode,data);
        }

        if (requestCode == 135 && resultCode == 135) {
            repairAdapter.getItem(0).onActivityResult(requestCode,resultCode,data);
        }

        if (requestCode == 131 && resultCode == 131) {
            repairAdapter.getItem(1).onActivityResult(requestCode,resultCode,data);
        }

        if (requestCode == 132&& resultCode == 132) {
            repairAdapter.getItem(1).onActivityResult(requestCode,resultCode,data);
        }



    }


    class RepairAdapter extends FragmentPagerAdapter {

        public RepairAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 pages when fragmentList is still null.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArr[position];
        }
    }
}
