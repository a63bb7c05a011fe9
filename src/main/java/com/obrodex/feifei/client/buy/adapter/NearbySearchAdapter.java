/*
 * Lists Baidu map POI search results, showing each place's name, its address and its straight-line
 * distance from a reference point. The reference point is given through setLatLng and should be
 * set before rows bind, since the coordinates otherwise stay at their default 0.0. Tapping a row
 * reports its adapter position and address to the registered OnClickListener.
 */
package com.obrodex.feifei.client.buy.adapter;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.client.R;

import java.math.BigDecimal;

public class NearbySearchAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    private double lat;
    private double lng;

    public NearbySearchAdapter() {
        super(R.layout.item_nearby_search);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PoiInfo item) {
        helper.setText(R.id.tv_nearby_name,item.name);
        helper.setText(R.id.tv_nearny_address,item.address);
        BigDecimal bigDecimal=new BigDecimal(DistanceUtil.getDistance(item.location,new LatLng(lat,lng))/1000);
        // DistanceUtil returns meters, so dividing by 1000 gives kilometers shown to one decimal;
        // for example, 1234 m shows as 1.2km.
        helper.setText(R.id.tv_nearby_distance,String.format("%.1f",DistanceUtil.getDistance(item.location,new LatLng(lat,lng))/1000)+"km");

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null){
                    // The position is read at click time, and the address is passed directly so
                    // the receiver need not look up the item.
                    onClickListener.onItemClcik(helper.getAdapterPosition(),item.address);
                }
            }
        });
    }

    /**
     * Only convert reads these values, so a change affects rows bound afterwards and not rows
     * already on screen.
     */
    public void setLatLng(double lat,double lng){
        this.lat=lat;
        this.lng=lng;
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onItemClcik(int position,String address);
    }
}
