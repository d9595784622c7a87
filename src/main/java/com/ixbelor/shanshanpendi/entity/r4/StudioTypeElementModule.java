package com.ixbelor.shanshanpendi.entity.r4;

/**
 * One studio type element (a work type) as listed by TaskStudioTypeElementCode. Its fields are
 * filled by name from the server's JSON through JsonUtil.doObjToEntity.
 */
public class StudioTypeElementModule {
	private String elementcode;
	private String elementname;
	private String typecode;
	private String parentelement;
	private int seqno;
}
