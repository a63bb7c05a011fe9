/*
 * Binds city entries to item_city rows and shows the group word only on the first row of each run
 * of equal words. Each row is compared with the row before it in the data list.
 */
package com.obrodex.feifei.client.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;
import com.obrodex.feifei.client.view.WordsNavigation;

public class SelectCityAdapter extends BaseQuickAdapter<WordsNavigation.Bean,BaseViewHolder> {

    public SelectCityAdapter() {
        super(R.layout.item_city);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsNavigation.Bean item) {
        int position = helper.getLayoutPosition();
        // Example: words A, A, B give row 0 showing A, row 1 hiding its word, and row 2 showing B.
        if (position == 0) {
            // 第一个直接显示分组
            helper.setGone(R.id.tv_word,true);
        } else  if(getData().get(position).getWord().equals(getData().get(position - 1).getWord())){
            helper.setGone(R.id.tv_word,false);
        } else {
            helper.setGone(R.id.tv_word,true);
        }

        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_name, item.getCity());
    }
}
