package com.obrodex.feifei.client.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.client.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class WelComeActivity extends BaseActivity {

    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);

        // Observable.empty() emits nothing, so only completion is delayed by 1500 ms. delay uses
        // the computation scheduler, so the action runs off the main thread. The subscription is
        // disposed of when the screen closes first, so the map screen then does not open.
        disposable = Observable.empty().delay(1500, TimeUnit.MILLISECONDS).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                startActivity(new Intent(context,MainActivity.class));
                // Finishing means back does not return to this screen.
                finish();
            }
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
