package com.obrodex.feifei.client.buy.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The three columns of the time picker: day, hour and minute labels. The lists start empty and
 * the caller fills them in place.
 */
public class SelectTimeBean {

    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minutesList = new ArrayList<>();

    public List<String> getDayList() {
        return dayList;
    }

    public List<String> getHourList() {
        return hourList;
    }

    public List<String> getMinutesList() {
        return minutesList;
    }
}
