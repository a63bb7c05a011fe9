/*
 * Splits a Chinese postal address string into nation, province, city, county, town and village
 * parts and returns them in a string map. parseAddress checks for a failure marker, passes the
 * address to addressResolution, adds a "code" status entry and logs each part. addressResolution
 * does the regex matching and fills an ordered map.
 */
package com.obrodex.feifei.client.app;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OriginTest {

    private static final String PROVINCE="省";
    private static final String CITY="市";
    private static final String COUNTY="县";
    private static final String DISTRICT="区";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Map<String, String> parseAddress(String address) {

        String[] PlaceList;
        Map<String, String> addresslist = new ArrayMap<>();
        // An input equal to the failure marker yields a map holding only "code"; a null address
        // throws NullPointerException on this call.
        if (address.equals("获取失败")) {
            addresslist.put("code", "获取失败");
        } else {
            // The array holds one element, so the loop runs exactly once.
            PlaceList = new String[]{address};
            //解析出省/市/区/县/街道
            for (String Place : PlaceList) {
                // This replaces the map created above, so "code" ends up in the LinkedHashMap from
                // addressResolution.
                addresslist = addressResolution(Place);
                addresslist.put("code", "获取成功");
                Log.d("addressResolution", "0====" + addresslist.get("province"));
                Log.d("addressResolution", "1====" + addresslist.get("city"));
                Log.d("addressResolution", "2====" + addresslist.get("county"));
                Log.d("addressResolution", "3====" + addresslist.get("town"));
                Log.d("addressResolution", "4====" + addresslist.get("village"));
            }
        }
        return addresslist;
    }

    public static Map<String, String> addressResolution(String address) {
        // Group 1 takes text up to the first 国, or one character if there is none. Group 2 is the
        // province, and group 3 is nested inside it, so the city is group 4. Groups 5 and 6 are
        // optional and return null when absent. Group 7 takes the rest.
        String regex = "([^国]+国|.)(([^省]+省|.+自治区)|上海|北京|天津|重庆)([^市]+市|.+自治州)([^县]+县|.+区|.+镇|.+局)?([^区]+区|.+镇)?(.*)";
        Matcher m = Pattern.compile(regex).matcher(address);
        String province = "";
        String city = "";
        String county = "";
        String town = "";
        String village = "";
        List<String> table = new ArrayList<String>();
        Map<String, String> row = new LinkedHashMap<String, String>();
        // Each find writes the same keys, so a later match would overwrite an earlier one.
        while (m.find()) {
            String nation = m.group(1);       //国
            row.put("nation", nation == null ? "" : nation.trim());
            province = m.group(2);       //省份
            row.put("province", province == null ? "" : province.trim());
            city = m.group(4);       //城市
            row.put("city", city == null ? "" : city.trim());
            county = m.group(5);       //区县
            row.put("county", county == null ? "" : county.trim());
            town = m.group(6);       //乡镇
            row.put("town", town == null ? "" : town.trim());
            village = m.group(7);       //村社区
            row.put("village", village == null ? "" : village.trim());
        }

        // With no match the map is empty, so the whole address goes under "village" and the other
        // keys are absent.
        if (row.size() == 0) {
            row.put("village", address);
        }

        return row;
    }
}
