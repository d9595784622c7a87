package com.ixbelor.shanshanpendi.db.table;

import lombok.Data;

@Data
public class StudioHistoryRecipeTable {

     /**
      * Boxed dbid stays null until assigned, unlike the primitive int fields below.
      */
     private Integer dbid  ;
     private String recipename ;                 //String	方案名称
     private String studioid ;                 //String	工作室id
    private String recipeno ;                   //String	方案标志号(工作室中识别不同方案用)
    private String recordstatus ;               //String	现有状态
    /**
     * Dates are kept as plain strings; no format is checked here.
     */
    private String createdate ;
    private String usein ;                      //String	使用工作室名称
    private String prodrealname ;               //String	生产人员
    /**
     * A missing recipeid reads as 0, since the field is a primitive int.
     */
    private int recipeid ;                      //int	方案标识id
    private String userrealname ;               //userrealname	String	作者
    /**
     * A missing run count reads as 0.
     */
    private int runtotal ;                      //int	运行次数
    private String modifydate ;
    private String studioname ;                 //studioname	String	使用工作室
    private String ispublic ;
    private String producerid ;
    private String mark ;                     //String	备注
    private String downloadallow;		//String	配方是否允许下载
    private String deailJson;
    private String userName;
    private String userid;

}
