/*
 * Room entity for the table noti_doclegis_details_comprador, where each row holds shipping-status
 * detail for one purchase record. The row is keyed by idDexUsuarioDoclegisComprado, and status,
 * update time and note are nullable Strings. With no column annotations, the field names are used
 * as column names. It implements Serializable so instances can be passed through Java
 * serialization.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noti_doclegis_details_comprador")
public class Noti_doclegis_details_comprador implements Serializable {
    /**
     * An ordinary column, not the key, so two rows may share this value.
     */
    private int id_detalle_envio_speedy_ro;

    /**
     * The primary key, so an insert that reuses an existing id replaces that row, and lookups by
     * it return at most one row.
     */
    @PrimaryKey
    @NonNull
    private int idDexUsuarioDoclegisComprado;

    private String estadoEnvio;
    private String fechaActualizacion;
    private String observacion;

    public int getId_detalle_envio_speedy_ro() {
        return id_detalle_envio_speedy_ro;
    }

    public void setId_detalle_envio_speedy_ro(int id_detalle_envio_speedy_ro) {
        this.id_detalle_envio_speedy_ro = id_detalle_envio_speedy_ro;
    }

    public int getIdDexUsuarioDoclegisComprado() {
        return idDexUsuarioDoclegisComprado;
    }

    public void setIdDexUsuarioDoclegisComprado(int idDexUsuarioDoclegisComprado) {
        this.idDexUsuarioDoclegisComprado = idDexUsuarioDoclegisComprado;
    }

    public String getEstadoEnvio() {
        return estadoEnvio;
    }

    public void setEstadoEnvio(String estadoEnvio) {
        this.estadoEnvio = estadoEnvio;
    }

    public String getFechaActualizacion() {
        return fechaActualizacion;
    }

    public void setFechaActualizacion(String fechaActualizacion) {
        this.fechaActualizacion = fechaActualizacion;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
}
