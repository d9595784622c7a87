package com.vallalix.ujk.entity;

/**
 * Result of an offline training-log upload (TaskTreatmentLog), filled from the response "data"
 * by JsonUtil.doObjToEntity. Nothing reads it back.
 */
public class TrainingModule {
    private String trainingid;
    private String deviceid;
    private String sn;
    private String workoutid;
    private String workoutitemid;
    private String recipeid;
    private String recipeitemid;
    private String trainingdate;
    private String starttime;
    private String endtime;
}
