/*
 * Maps one row of noti_book_details_comprador, keyed by id_detalle_envio_speedy. Each row holds an
 * int idUsuarioLibroComprador, a status string, an update-time string and a free-text observation,
 * all plain mutable fields reached through getters and setters.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noti_book_details_comprador")
public class Noti_book_details_comprador implements Serializable {
    /**
     * Plain int key without autoGenerate, so callers must set it; the field keeps the column's own
     * name, and its accessors carry that name too.
     */
    @PrimaryKey
    @ColumnInfo(name = "id_detalle_envio_speedy")
    private int id_detalle_envio_speedy;
    /**
     * No ForeignKey is declared, so this int is not checked against any other table.
     */
    @ColumnInfo(name = "id_usuario_libro_comprador")
    private int idUsuarioLibroComprador;
    @ColumnInfo(name = "estado_envio")
    private String estadoEnvio;
    /**
     * Stored as text; no date format is enforced here.
     */
    @ColumnInfo(name = "fecha_actualizacion")
    private String fechaActualizacion;
    @ColumnInfo(name = "observacion")
    private String observacion;

    public int getId_detalle_envio_speedy() {
        return id_detalle_envio_speedy;
    }

    public void setId_detalle_envio_speedy(int id_detalle_envio_speedy) {
        this.id_detalle_envio_speedy = id_detalle_envio_speedy;
    }

    public int getIdUsuarioLibroComprador() {
        return idUsuarioLibroComprador;
    }

    public void setIdUsuarioLibroComprador(int idUsuarioLibroComprador) {
        this.idUsuarioLibroComprador = idUsuarioLibroComprador;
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
