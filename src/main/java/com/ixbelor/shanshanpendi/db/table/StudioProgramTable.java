/*
 * Holds one studio workout program as plain fields, with its phase list and detail item list
 * decoded on demand from the JSON text in objJson. Lombok generates the ordinary accessors. The
 * two list getters parse objJson the first time they are read and cache the result in their
 * fields. Setting either list directly skips that parsing, so a cached list and objJson can
 * disagree.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallalix.ujk.entity.WorkoutDetailItemModule;
import com.vallalix.ujk.entity.WorkoutPhaseModule;
import com.sybeno.framework.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lombok supplies getters, setters, equals, hashCode and toString; the hand-written accessors
 * below replace the generated ones for their fields.
 */
@Data
public class StudioProgramTable {
    private Integer dbid;
    private String category;
    private String createdate;
    private String description;
    private int devicetypeid;
    private int duration;
    private String finishcommand;
    private String frequencycommand;
    private String initcommand;
    private List<WorkoutPhaseModule> workoutphaselist;
    private List<WorkoutDetailItemModule> workoutitemlist;
    private String loopcommand1;
    private String loopcommand2;
    private String loopcommand3;
    private String loopcommand4;
    private String loopcommand5;
    private String loopcommand6;
    private String loopcommand7;
    private String loopcommand8;
    private String loopcommand9;
    private String modifydate;
    /**
     * Source text for both list getters and must be a JSON object; changing it later does not
     * refresh a list that is already cached.
     */
    private String objJson;
    private String name;
    private String recordstatus;
    private String remark;
    private int seqno;
    private int workoutid;
    private String studioId;
    private String devicetypeComposeName;

    // Lazily parsed from the "workoutphaselist" array in objJson
    public List<WorkoutPhaseModule> getWorkoutphaselist() {
        Gson g = new GsonBuilder().create();
        // Parsing runs only while the field is null, so an empty list counts as cached and is
        // never parsed again.
        if(workoutphaselist==null && !StringUtil.isBlank(getObjJson())){
            try {
                JSONObject jsonObject = new JSONObject(getObjJson());
                // A missing key gives null rather than an exception, so an objJson of {} yields a
                // cached empty list.
                JSONArray jsonArray =  jsonObject.optJSONArray("workoutphaselist");
                List<WorkoutPhaseModule> temp=new ArrayList<>();
                if(jsonArray!=null && jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element that is not an object throws JSONException, which discards
                        // every item parsed so far in this call.
                        JSONObject item=jsonArray.getJSONObject(i);
                        if(item!=null){
                            // Each element is turned back into text and Gson maps its keys onto
                            // WorkoutPhaseModule's fields.
                            WorkoutPhaseModule tempItem=g.fromJson(item.toString(),
                                    new TypeToken<WorkoutPhaseModule>() {}.getType());
                            temp.add(tempItem);
                        }
                    }
                }
                // For example, two objects under "workoutphaselist" cache a list of size 2.
                workoutphaselist=temp;
            } catch (JSONException e) {
                // The field stays null after a parse failure, so each later call parses objJson
                // again and returns null again while it stays malformed.
                e.printStackTrace();
            }
        }

        return workoutphaselist;
    }

    /**
     * Passing null here makes the next getter call rebuild the list from objJson.
     */
    public void setWorkoutphaselist(List<WorkoutPhaseModule> workoutphaselist) {
        this.workoutphaselist = workoutphaselist;
    }

    // Lazily parsed from the "workoutitemlist" array in objJson
    public List<WorkoutDetailItemModule> getWorkoutitemlist() {
        Gson g = new GsonBuilder().create();
        // Same lazy, cached parse as the phase list, read from the "workoutitemlist" key.
        if(workoutitemlist==null && !StringUtil.isBlank(getObjJson())){
            try {
                JSONObject jsonObject = new JSONObject(getObjJson());
                JSONArray jsonArray =  jsonObject.optJSONArray("workoutitemlist");
                List<WorkoutDetailItemModule> temp=new ArrayList<>();
                if(jsonArray!=null && jsonArray.length()>0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item=jsonArray.getJSONObject(i);
                        if(item!=null){
                            WorkoutDetailItemModule tempItem=g.fromJson(item.toString(),
                                    new TypeToken<WorkoutDetailItemModule>() {}.getType());
                            temp.add(tempItem);
                        }
                    }
                }
                workoutitemlist=temp;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return workoutitemlist;
    }

    public void setWorkoutitemlist(List<WorkoutDetailItemModule> workoutitemlist) {
        this.workoutitemlist = workoutitemlist;
    }

    public String getDevicetypeComposeName() {
        return devicetypeComposeName;
    }

    public void setDevicetypeComposeName(String devicetypeComposeName) {
        this.devicetypeComposeName = devicetypeComposeName;
    }
}
