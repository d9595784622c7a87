/*
 * Maps treatment-interval keys of the form gap-count to Chinese labels, and converts in both
 * directions. The first number is days between sessions and the second is sessions per day. The in
 * and out types choose which options getData offers.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 诊治间隔
 */
public class TreatTimeGap {
    public static Map<String, String> sData = new LinkedHashMap<>();
    static {
        sData.put("0-1", "每天一次");
        sData.put("0-2", "每天两次");
        sData.put("0-3", "每天三次");
        sData.put("0-4", "每天四次");
        sData.put("0-5", "每天五次");
        sData.put("0-6", "每天六次");
        sData.put("1-1", "每隔一天一次");
        sData.put("2-1", "每隔两天一次");
        sData.put("3-1", "每隔三天一次");
        sData.put("4-1", "每隔四天一次");
        sData.put("5-1", "每隔五天一次");
        sData.put("6-1", "每隔六天一次");
        sData.put("7-1", "每周一次");
    }

    public static String getDefaultDesc(String type) {
        if(type.equals("in")){
            return sData.get("0-1");
        } else if(type.equals("out")){
            return sData.get("0-1");
        } else{
            return "";
        }
    }

    /**
     * Copies the labels in the map's insertion order. For out, it returns only the first six
     * entries, once to six times daily, as a subList view. type must not be null.
     */
    public static List<String> getData(String type){
        List<String> descs = new ArrayList<>();
        for(Map.Entry<String, String> entry:sData.entrySet()){
            descs.add(entry.getValue());
        }
        if(type.equals("in")){
            return descs;
        } else if(type.equals("out")){
            return descs.subList(0, 6);
        } else{
            return descs;
        }
    }

    /**
     * A null or empty key gives an empty string, but a key not in the map gives null.
     */
    public static String getDesc(String key){
        if(TextUtils.isEmpty(key)){
            return "";
        }
        return sData.get(key);
    }

    /**
     * Reverse lookup that scans labels in order; an unknown label gives an empty string, and value
     * must not be null.
     */
    public static String getKey(String value){
        for(Map.Entry<String, String> entry:sData.entrySet()){
            if(value.equals(entry.getValue())){
                return entry.getKey();
            }
        }
        return "";
    }

}
