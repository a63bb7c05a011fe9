package com.obrodex.feifei.client.main.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.client.R;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class WelComeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);

        // Observable.empty() emits nothing, so only completion is delayed by 1500 ms. delay uses
        // the computation scheduler, so the action runs off the main thread. The subscription is
        // not kept and fires even if the screen has already closed.
        Observable.empty().delay(1500, TimeUnit.MILLISECONDS).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                startActivity(new Intent(context,MainActivity.class));
                // Finishing means back does not return to this screen.
                finish();
            }
        }).subscribe();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
