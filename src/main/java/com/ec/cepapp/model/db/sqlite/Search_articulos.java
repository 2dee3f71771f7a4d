/*
 * Serializable holder of four int values: an article id, a document id and two counts, set and
 * read only through getters and setters, with no checks on any value.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Search_articulos implements Serializable {

    /**
     * All four fields are primitive ints, so any field left unset reads as 0.
     */
    private int idArticulo;
    private int docId;
    private int countTitulo;
    private int countContent;

    public int getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(int idArticulo) {
        this.idArticulo = idArticulo;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public int getCountTitulo() {
        return countTitulo;
    }

    public void setCountTitulo(int countTitulo) {
        this.countTitulo = countTitulo;
    }

    public int getCountContent() {
        return countContent;
    }

    public void setCountContent(int countContent) {
        this.countContent = countContent;
    }
}
