package com.ec.cepapp.model.entity;

/**
 * One article that a concordance link of an article points to, as the HTML shown in the
 * concordance dialog.
 */
public class DataConcordancia {

    private final String desc_fix;

    public DataConcordancia(String docTitulo, String artDesc) {
        // Both parts are inserted as is. For example, ("CC", "<p>Art. 1</p>") gives
        // "<h4>CC</h4><p>Art. 1</p>".
        this.desc_fix = "<h4>" + docTitulo + "</h4>" + artDesc;
    }

    public String getDesc_fix() {
        return desc_fix;
    }
}
