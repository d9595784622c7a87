/*
 * Bundles a studio id, a maximum modify date kept as text, and an increment flag. The only
 * constructor takes all three, and setters can replace each one afterwards.
 */
package com.ixbelor.shanshanpendi.r4.studio.entity;

public class IncrementDownload {

    private String studioId;

    private String maxModifydate;

    private boolean isIncrement;

    public IncrementDownload(String studioId, String maxModifydate, boolean isIncrement) {
        this.studioId = studioId;
        this.maxModifydate = maxModifydate;
        this.isIncrement = isIncrement;
    }

    public String getStudioId() {
        return studioId;
    }

    public void setStudioId(String studioId) {
        this.studioId = studioId;
    }

    public String getMaxModifydate() {
        return maxModifydate;
    }

    public void setMaxModifydate(String maxModifydate) {
        this.maxModifydate = maxModifydate;
    }

    public boolean isIncrement() {
        return isIncrement;
    }

    /**
     * With the getter isIncrement and this setter, bean-style tools treat the property as
     * increment, not isIncrement.
     */
    public void setIncrement(boolean increment) {
        isIncrement = increment;
    }
}
