/*
 * Builds its screen in code, a toolbar over a list, and fills the list from one province request.
 * listBeen holds the rows that were loaded, and taps index into it. A tap starts the city step
 * with request code 105. Only a 105 answer to that request is handed up and closes this screen.
 * The request's disposable is kept so onDestroy can cancel it.
 */
package com.obrodex.feifei.client.user.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.user.bean.AddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the address picker: lists the provinces and opens SelectCityActivity for the one
 * tapped, forwarding the caller's "noArea". The picker's answer (result 105) is passed back
 * unchanged.
 */
public class SelectProvinceActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned as soon as getProvince subscribes, so onDestroy can stop an answer that arrives
     * after the screen is gone.
     */
    private Disposable disposable;
    private ListView listView;
    private List<AddressBean.ProvinceBean.ListBean> listBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        // Inflated with the layout as parent but not attached, so its XML layout params apply;
        // adding it before the list puts it on top.
        linearLayout.addView(getLayoutInflater().inflate(R.layout.toolbar, linearLayout, false));
        linearLayout.addView(listView);
        setContentView(linearLayout);
        initToolBar(true, "选择省");
        // The request starts only after listView exists, since its answer sets the list's adapter.
        getProvince();
    }

    private void getProvince() {
        disposable = Api.getInstance().getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.ProvinceBean>() {
                               @Override
                               public void accept(AddressBean.ProvinceBean provinceBean) throws Exception {
                                   // With any other code nothing is shown and listBeen stays null,
                                   // so there are no rows to tap.
                                   if (provinceBean.getCode() == 100) {
                                       // Same order as the adapter's strings, so a row position
                                       // indexes listBeen.
                                       listBeen = provinceBean.getList();
                                       List<String> lists = new ArrayList<>();
                                       for (AddressBean.ProvinceBean.ListBean listBean : listBeen) {
                                           lists.add(listBean.getPname());
                                       }
                                       listView.setAdapter(new ArrayAdapter<String>(SelectProvinceActivity.this, R.layout.item_select_address, R.id.tv_name, lists));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failure is only logged; the list stays empty and the screen
                                // stays open.
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        }
                );
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen has no presenter and calls Api itself.
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, SelectCityActivity.class);
        intent.putExtra("pname", listBeen.get(i).getPname());
        // SelectCityActivity reads pid as a String and noArea from its own intent.
        intent.putExtra("pid", String.valueOf(listBeen.get(i).getPid()));
        // Forwarded as received, so the default false applies when the caller set no noArea.
        intent.putExtra("noArea", getIntent().getBooleanExtra("noArea", false));
        // Request code 105 matches the check in onActivityResult below, so answers from other
        // requests are ignored there.
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the city screen gives another result code and keeps this list open.
        if (requestCode == 105 && resultCode == 105) {
            setResult(105, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isDisposed check skips a request that has already finished or been disposed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
