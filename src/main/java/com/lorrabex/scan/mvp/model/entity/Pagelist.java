/*
 * Generic read-only page wrapper holding a list of items plus the page number, page size, total
 * count and a flag for whether another page follows.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.util.List;

public class Pagelist<T> {
    private List<T> list;
    private int pageNum;
    private int pageSize;
    private int total;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
