/*
 * Immutable list row for a sectioned adapter: the header flag and payload are fixed at
 * construction, and isHeader overrides JSectionEntity's check to return that flag.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 分组列表的一行：头部时 object 为标题文字，否则为 MyWorkOutModule
 */
public class MyWorkOutModuleSection extends JSectionEntity {

    private final boolean isHeader;
    private final Object object;

    public MyWorkOutModuleSection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
