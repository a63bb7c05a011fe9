/*
 * Lists the cities of a province and either returns the picked city or opens SelectAreaActivity to
 * choose an area as well. onCreate builds the screen in code, reads the province name and id from
 * the starting intent and calls getCity. Results arrive on the main thread and fill listBeen and
 * the adapter in the same order. With the "noArea" extra set, a tap returns the city name and id
 * at once. Otherwise the tap starts the area screen with request code 105, and onActivityResult
 * forwards its result unchanged, so the caller gets one result either way.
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

public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Holds the subscription from getCity so onDestroy can cancel a request still running when the
     * screen closes.
     */
    private Disposable disposable;
    /**
     * pid picks which cities to load, and both values are handed on to the area screen.
     */
    private String pname;
    private String pid;


    private ListView listView;
    /**
     * Same order as the adapter rows, so a tapped position indexes straight into it; null until an
     * accepted response.
     */
    private List<AddressBean.CityBean.ListBean> listBeen;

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
        initToolBar(true, "选择市");

        Intent intent = getIntent();
        pname = intent.getStringExtra("pname");
        pid = intent.getStringExtra("pid");
        getCity(pid);

    }


    /**
     * Subscribes on Schedulers.io for the request and observes on the main thread, because the
     * success consumer touches listView.
     */
    private void getCity(String pid) {
        disposable = Api.getInstance().getCity(pid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.CityBean>() {
                               @Override
                               public void accept(@NonNull AddressBean.CityBean cityBean) throws Exception {
                                   // Only a response whose code equals 100 sets listBeen and the
                                   // adapter; any other code leaves the list unchanged, with
                                   // nothing logged.
                                   if (cityBean.getCode() == 100) {
                                       listBeen = cityBean.getList();
                                       List<String> lists = new ArrayList<>();
                                       // Names are added in listBeen order, so row i matches
                                       // listBeen.get(i).
                                       for (AddressBean.CityBean.ListBean listBean : listBeen) {
                                           lists.add(listBean.getCname());
                                       }
                                       ArrayAdapter arrayAdapter = new ArrayAdapter<String>(SelectCityActivity.this, R.layout.item_select_address, R.id.tv_name, lists);
                                       listView.setAdapter(arrayAdapter);

                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures are only logged through ExceptionHelper; the list stays
                                // empty.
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
        String cname = listBeen.get(i).getCname();
        int cid = listBeen.get(i).getCid();
        // Defaults to false, so a caller that does not set "noArea" always goes on to the area
        // screen.
        boolean noArea = getIntent().getBooleanExtra("noArea", false);
        if (noArea) {
            // In this case only the city name and id are returned; the province extras are not
            // added.
            Intent intent = new Intent();
            intent.putExtra("cname", cname);
            // cid is sent as a String so receivers read it with getStringExtra, as
            // SelectAreaActivity does.
            intent.putExtra("cid", String.valueOf(cid));
            setResult(105, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SelectAreaActivity.class);
            intent.putExtra("pname", pname);
            intent.putExtra("pid", pid);
            intent.putExtra("cname", cname);
            intent.putExtra("cid", String.valueOf(cid));
            // The area screen answers with result code 105, which onActivityResult below waits
            // for.
            startActivityForResult(intent, 105);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 105; leaving the area screen with Back gives RESULT_CANCELED, so this
        // screen stays open for another choice.
        if (requestCode == 105 && resultCode == 105) {
            // The area screen's intent, which already holds the province, city and area fields, is
            // passed on as it is.
            setResult(105, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the success consumer from touching listView after the activity is gone.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
