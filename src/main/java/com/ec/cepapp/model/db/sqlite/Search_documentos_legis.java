/*
 * Room entity for one per-document search result: the document id, its title, and two match
 * counts, one for the title and one for the description. It is Serializable, so a whole row can be
 * serialized.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The unique index allows only one row per doc_id; a second row with the same doc_id replaces the
 * first under INSERT OR REPLACE, and otherwise makes the write fail.
 */
@Entity(indices = {@Index(value = "doc_id", unique = true)})
public class Search_documentos_legis implements Serializable {

    // A value of 0 means no id has been assigned yet; on insert it is turned into NULL so SQLite
    // assigns the next id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_search_document")
    private int idSearchDocument;

    @ColumnInfo(name = "doc_id")
    private int docId;

    @ColumnInfo(name = "doc_titulo")
    private String docTitulo;

    @ColumnInfo(name = "coincidencias_titulo")
    private int coincidenciasTitulo;

    @ColumnInfo(name = "coincidencias_desc")
    private int coincidenciasDesc;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDocTitulo() {
        return docTitulo;
    }

    public void setDocTitulo(String docTitulo) {
        this.docTitulo = docTitulo;
    }

    public int getCoincidenciasTitulo() {
        return coincidenciasTitulo;
    }

    public void setCoincidenciasTitulo(int coincidenciasTitulo) {
        this.coincidenciasTitulo = coincidenciasTitulo;
    }

    public int getCoincidenciasDesc() {
        return coincidenciasDesc;
    }

    public void setCoincidenciasDesc(int coincidenciasDesc) {
        this.coincidenciasDesc = coincidenciasDesc;
    }

    public int getIdSearchDocument() {
        return idSearchDocument;
    }

    public void setIdSearchDocument(int idSearchDocument) {
        this.idSearchDocument = idSearchDocument;
    }

    @Override
    public String toString() {
        return "Search_documentos_legis{" +
                "idSearchDocument=" + idSearchDocument +
                ", docId=" + docId +
                ", docTitulo='" + docTitulo + '\'' +
                ", coincidenciasTitulo=" + coincidenciasTitulo +
                ", coincidenciasDesc=" + coincidenciasDesc +
                '}';
    }
}
