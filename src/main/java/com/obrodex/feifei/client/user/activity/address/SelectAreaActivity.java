/*
 * Shows the areas of a city chosen earlier and returns the picked area together with the province
 * and city it was given. onCreate builds the screen in code, reads the province and city names and
 * ids from the starting intent, and passes the city id to getArea. getArea fetches on an io thread
 * and fills the list on the main thread. It keeps the bean list in listBeen so onItemClick can map
 * a tapped row back to its id. The chosen values go back with result code 105 and the activity
 * finishes, while onDestroy cancels a request still pending.
 */
package com.obrodex.feifei.client.user.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

public class SelectAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Holds the subscription from getArea so onDestroy can cancel a request that is still running
     * when the screen closes.
     */
    private Disposable disposable;
    /**
     * Kept in the same order as the adapter rows, so the row position given to onItemClick indexes
     * straight into it; null until the first accepted response.
     */
    private List<AddressBean.AreaBean.ListBean> listBeen;
    /**
     * Province and city names and ids copied from the starting intent; apart from cid, which picks
     * the areas to load, they are only passed back in the result.
     */
    private String pname;
    private ListView listView;
    private String pid;
    private String cname;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is built in code: a vertical LinearLayout with the shared toolbar layout
        // above a ListView that fills the rest.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        linearLayout.addView(getLayoutInflater().inflate(R.layout.toolbar, linearLayout, false));
        linearLayout.addView(listView);
        setContentView(linearLayout);
        initToolBar(true, "选择区");

        // A missing extra gives null, which string concatenation later writes as "null" in the
        // joined address.
        Intent intent = getIntent();
        pname = intent.getStringExtra("pname");
        pid = intent.getStringExtra("pid");
        cname = intent.getStringExtra("cname");
        cid = intent.getStringExtra("cid");
        // The list is loaded by the city id.
        getArea(cid);

    }


    /**
     * Subscribes on Schedulers.io for the request and observes on the main thread, because the
     * success consumer touches listView.
     */
    private void getArea(String cid) {
        disposable = Api.getInstance().getArea(cid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.AreaBean>() {
                               @Override
                               public void accept(@NonNull AddressBean.AreaBean areaBean) throws Exception {
                                   // Only a response whose code equals 100 sets listBeen and
                                   // builds the adapter; any other code leaves the list as it was,
                                   // with nothing logged.
                                   if (areaBean.getCode() == 100) {
                                       listBeen = areaBean.getList();
                                       List<String> lists = new ArrayList<>();
                                       // Names are added in listBeen order, so row i and
                                       // listBeen.get(i) are the same area; three areas give rows
                                       // 0, 1 and 2.
                                       for (AddressBean.AreaBean.ListBean listBean : listBeen) {
                                           lists.add(listBean.getOname());
                                       }
                                       // Each row inflates item_select_address and writes the name
                                       // into its tv_name view.
                                       ArrayAdapter arrayAdapter = new ArrayAdapter<String>(SelectAreaActivity.this, R.layout.item_select_address, R.id.tv_name, lists);
                                       listView.setAdapter(arrayAdapter);

                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures are turned into a message by ExceptionHelper and only
                                // logged, so the list stays empty.
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        }
                );
    }


    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the screen calls Api directly.
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Rows exist only after listBeen was set from the same response, so i is a valid index
        // into it.
        String oname = listBeen.get(i).getOname();
        int oid = listBeen.get(i).getOid();
        Intent intent = new Intent();
        // Province, city and area names joined with single spaces; province A, city B and area C
        // give "A B C".
        intent.putExtra("address",pname + " " + cname + " " + oname);
        intent.putExtra("pname",pname);
        intent.putExtra("cname",cname);
        intent.putExtra("oname",oname);
        intent.putExtra("pid",pid);
        intent.putExtra("cid",cid);
        // oid goes out as a String, the same form in which pid and cid arrived.
        intent.putExtra("oid",String.valueOf(oid));
        // 105 is the result code SelectCityActivity checks before passing this data on to its own
        // caller.
        setResult(105,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the success consumer from touching listView after the activity is gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
