/*
 * Lets the user pick a city. onCreate builds the list and the letter bar, then fetches the open
 * regions on an io thread and fills the adapter on the main thread after grouping them by letter.
 * The adapter's data is shared by the tap handler, which returns the tapped city, and by the
 * letter bar, which scrolls to a letter's first city. The subscription is kept in a field so
 * onDestroy can cancel it.
 */
package com.obrodex.feifei.client.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.client.Api;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.main.adapter.SelectCityAdapter;
import com.obrodex.feifei.client.main.bean.CityBean;
import com.obrodex.feifei.client.view.WordsNavigation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 选择城市: the cities where the service is open, listed by letter. Tapping one returns it to the
 * main screen as result 126 with the extra "cityName".
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * Its data list is what both listeners read positions and letters from; it stays empty until
     * the reply arrives.
     */
    private SelectCityAdapter adapter;
    /**
     * Kept as a field because scrolling by letter needs scrollToPositionWithOffset, which
     * LinearLayoutManager has and RecyclerView does not.
     */
    private LinearLayoutManager layoutManager;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        initToolBar(true, "选择城市");

        RecyclerView rvCity = findViewById(R.id.rv_city);
        layoutManager = new LinearLayoutManager(this);
        rvCity.setLayoutManager(layoutManager);
        adapter = new SelectCityAdapter();
        rvCity.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The tapped row is read from the adapter's current data. setResult comes before
                // finish so that the caller receives code 126 together with the city name.
                setResult(126, new Intent().putExtra("cityName", adapter.getData().get(position).getCity()));
                finish();
            }
        });

        WordsNavigation wordsNavigation = findViewById(R.id.words_navigation);
        wordsNavigation.setOnWordsChangeListener(new WordsNavigation.OnWordsChangeListener() {
            @Override
            public void wordsChange(String word) {
                // Scrolls the letter's first city to the top; a letter without cities leaves the list as it is.
                List<WordsNavigation.Bean> cities = adapter.getData();
                for (int i = 0; i < cities.size(); i++) {
                    if (word.equals(cities.get(i).getWord())) {
                        // Offset 0 puts the row flush with the top edge of the list, not merely
                        // somewhere in view.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        // Starts the fetch once the views exist; until the reply comes, the list is empty and a
        // tap on a letter finds nothing.
        getOpenRegion();
    }

    private void getOpenRegion() {
        disposable = Api.getInstance().getOpenRegion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CityBean>() {
                    @Override
                    public void accept(CityBean cityBean) throws Exception {
                        // A code other than "100" becomes an ApiException, and throwing inside
                        // this consumer sends it to the error consumer below instead of filling
                        // the list.
                        if (!"100".equals(cityBean.getCode())) {
                            throw new ApiException(cityBean.getMessage());
                        }
                        List<WordsNavigation.Bean> cities = new ArrayList<>();
                        // getList() is used without a null check, so a "100" reply must carry a
                        // list.
                        for (CityBean.ListBean city : cityBean.getList()) {
                            cities.add(new WordsNavigation.Bean(city.getWord(), city.getCityName()));
                        }
                        // The adapter heads each run of one letter, so the cities are grouped by
                        // letter (the sort keeps the server's order within a letter).
                        Collections.sort(cities, new Comparator<WordsNavigation.Bean>() {
                            @Override
                            public int compare(WordsNavigation.Bean one, WordsNavigation.Bean other) {
                                // Letters compare in plain String order, e.g. "B" sorts before
                                // "H"; a null letter on either side would throw here.
                                return one.getWord().compareTo(other.getWord());
                            }
                        });
                        // setNewData replaces the whole list, so a later fetch would not add rows
                        // twice.
                        adapter.setNewData(cities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors and non-100 codes both end here; they are only logged,
                        // and the list stays empty.
                        LogUtils.e(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen makes its one request itself.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A late reply must not fill the list of a closed screen.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
