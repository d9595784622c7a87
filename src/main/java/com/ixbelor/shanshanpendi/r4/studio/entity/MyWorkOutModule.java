/*
 * Wraps one WorkOutModule with its place in the treatment plan; Lombok's @Data generates the
 * accessors.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.vallalix.ujk.entity.WorkOutModule;

import lombok.Data;

/**
 * 治疗计划中的一个项目及其位置：column 为第几次治疗，row 为该次中的第几项
 */
@Data
public class MyWorkOutModule {

    private WorkOutModule workOutModule;
    private int column;
    private int row;
    /**
     * 列表中该项是否可点击
     */
    private boolean clickable;

    /**
     * clickable is not set here, so a new item starts as not clickable until setClickable(true) is
     * called.
     */
    public MyWorkOutModule(WorkOutModule workOutModule, int column, int row) {
        this.workOutModule = workOutModule;
        this.column = column;
        this.row = row;
    }
}
