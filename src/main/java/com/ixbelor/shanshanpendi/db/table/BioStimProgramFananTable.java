/*
 * Lombok data row for a locally saved program or fanan, told apart by type, with programJson
 * holding the content. Each new instance gets its own offline UUID and a creation timestamp as it
 * is built.
 */
package com.ixbelor.shanshanpendi.db.table;

import com.ixbelor.shanshanpendi.utils.DateUtil;
import com.ixbelor.shanshanpendi.utils.GeneralUtil;

import java.util.Date;

import lombok.Data;

/**
 * 保存本地的fanan和program
 */
@Data
public class BioStimProgramFananTable {

    public static final int TYPE_PROGRAM = 0;
    public static final int TYPE_FANAN = 1;

    /**
     * Grid position starts at -1 rather than null, so an unplaced row still unboxes safely.
     */
    private Integer column = -1;
    private Integer row = -1;

    private Integer dbid;

    /**
     * recipe id
     */
    private Integer recipeid;
    private Integer seqno;
    private String producerid;
    /**
     * Generated per instance, so two rows built separately never share this uuid.
     */
    private String appOfflineUuid = GeneralUtil.getSimpleUUID();

    private String fananid;

    /**
     * 0 program
     * 1 fanan
     */
    private int type = TYPE_PROGRAM;

    private String programJson;
    /**
     * Set through the one-argument formatDate, so it uses DateUtil's default pattern rather than
     * the one fixed in DateConverter.
     */
    private String createdate = DateUtil.formatDate(new Date());
    private String modifydate;
    private String userid;
    private String userName;
    private String recipename;
    private Integer needUpdate = 0;
    private String mark;
    private String courttype;
    private String studioid;
    private String studioname;
}
