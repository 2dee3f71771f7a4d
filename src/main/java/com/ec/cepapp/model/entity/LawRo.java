package com.ec.cepapp.model.entity;

import com.ec.cepapp.model.db.sqlite.Dex_documentos_legis;

/**
 * One row of the official register (RO) list: a document as the server sent it.
 */
public class LawRo {

    /**
     * The given row itself is kept, not a copy, so changes made to it through the getter affect
     * this item too.
     */
    private final Dex_documentos_legis dex_documentos_legis;

    public LawRo(Dex_documentos_legis dex_documentos_legis) {
        this.dex_documentos_legis = dex_documentos_legis;
    }

    public Dex_documentos_legis getDex_documentos_legis() {
        return dex_documentos_legis;
    }
}
