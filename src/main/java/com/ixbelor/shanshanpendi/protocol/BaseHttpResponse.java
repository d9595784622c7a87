/*
 * Generic server response that carries either a list of items or a single object of type T, plus
 * paging totals set by whatever parses the reply.
 */
package com.ixbelor.shanshanpendi.protocol;

import com.sybeno.framework.http.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class BaseHttpResponse<T> extends HttpResponse {
    /**
     * Starts as an empty list, so getList returns a non-null list unless setList is given null.
     */
    private List<T> list = new ArrayList<T>();

    private Integer totalPages;

    private Integer totalRecord;

    private T object;

    /**
     * A null total is reported as 0, whereas getTotalRecord returns null when it was never set.
     */
    public Integer getTotalPages() {
        return totalPages == null ? 0 : totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public List<T> getList() {
        return list;
    }

    public Integer getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(Integer totalRecord) {
        this.totalRecord = totalRecord;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
