package com.ec.cepapp.model.entity;

/**
 * One item of a RecyclerView list: the data it shows and the view type that shows it.
 */
public class AdapterObject {

    /**
     * Held as Object, so a reader must know from viewType which class data holds.
     */
    private final int viewType;
    private final Object data;

    public AdapterObject(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
