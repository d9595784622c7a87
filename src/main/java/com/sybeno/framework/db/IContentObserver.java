package com.sybeno.framework.db;

/**
 * 数据库表内容监听器
 */
public interface IContentObserver<TableEntity> {
    /**
     * The distinct codes passed as the state to onChange. Compare against these constants rather
     * than raw literals.
     */
    public final static int STATE_INSERT = 0x10; // 插入
    public final static int STATE_UPDATE = 0x11; // 更新
    public final static int STATE_DELETE = 0x12; // 删除

    /**
     *
     * @param tableEntity
     * @param state 0x10:插入 0x11:更新 0x12:删除
     */
    public void onChange(TableEntity tableEntity, int state);

}
