/*
 * Room entity for one row of noti_update_laws, holding a document's id, title, description,
 * modification date, reform text and two display flags, read and written through getters and
 * setters.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noti_update_laws")
public class Noti_update_laws implements Serializable {

    @PrimaryKey
    @NonNull
    private int docId;
    private String docTitulo;
    private String docDescripcion;
    /**
     * Stored as text, so ordering by this column is lexical.
     */
    private String fechaModificacion;
    private boolean mostrarList;
    private boolean notificar;
    private String docReformadoPor;

    public Noti_update_laws() {
    }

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

    public String getDocDescripcion() {
        return docDescripcion;
    }

    public void setDocDescripcion(String docDescripcion) {
        this.docDescripcion = docDescripcion;
    }

    public String getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(String fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public boolean isMostrarList() {
        return mostrarList;
    }

    public void setMostrarList(boolean mostrarList) {
        this.mostrarList = mostrarList;
    }

    public boolean isNotificar() {
        return notificar;
    }

    public void setNotificar(boolean notificar) {
        this.notificar = notificar;
    }

    public String getDocReformadoPor() {
        return docReformadoPor;
    }

    public void setDocReformadoPor(String docReformadoPor) {
        this.docReformadoPor = docReformadoPor;
    }
}
