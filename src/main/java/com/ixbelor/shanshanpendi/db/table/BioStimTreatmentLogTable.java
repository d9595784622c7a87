/*
 * Lombok data row for one treatment session log, tying device, recipe, workout and group ids to
 * start, end and training-date strings and a duration.
 */
package com.ixbelor.shanshanpendi.db.table;

import lombok.Data;

/**
 * 治疗记录
 */

@Data
public class BioStimTreatmentLogTable {

    /**
     * Same values as the type constants in BioStimProgramFananTable.
     */
    public static final int TYPE_FANAN = 1;
    public static final int TYPE_PROGRAM = 0;

    private Integer dbid;

    private Integer deviceid;
    private String endtime;
    private String modifydate;
    private String createdate;
    private String offlineRecipeUuid;
    private String offlineRecipeitemUuid;
    private String offlineTrainingUuid;
    /**
     * Held as a String here, while BioStimProgramFananTable holds recipeid as an Integer.
     */
    private String recipeid;
    private Integer recipeitemid;
    private String sn;
    private String starttime;
    private String trainingdate;
    private String workoutid;
    private String workoutitemid;
    private String workoutdescription;
    private String workoutname;
    /**
     * A primitive long, so it reads 0 when unset instead of null like the boxed fields.
     */
    private long duration;
    private String groupid;
    private String groupdetailid;
    private String userId;
}
