/*
 * Maps one row of dex_correspondencias, pairing a correspondence text and its detail with an
 * id_sigla value that the DAO counts rows by.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "dex_correspondencias")
public class Dex_correspondencias implements Serializable {
    /**
     * An id of 0 is stored as NULL on insert so SQLite assigns the key; the DAO's REPLACE insert
     * overwrites a row with a matching nonzero id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_corres")
    private int idCorres;
    private String correspondencia;
    private String detalle;
    /**
     * Text column with no uniqueness rule, so several correspondences can share one id_sigla.
     */
    @ColumnInfo(name = "id_sigla")
    private String idSigla;

    public int getIdCorres() {
        return idCorres;
    }

    public void setIdCorres(int idCorres) {
        this.idCorres = idCorres;
    }

    public String getCorrespondencia() {
        return correspondencia;
    }

    public void setCorrespondencia(String correspondencia) {
        this.correspondencia = correspondencia;
    }

    public String getDetalle() {
        return detalle;
    }

    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }

    public String getIdSigla() {
        return idSigla;
    }

    public void setIdSigla(String idSigla) {
        this.idSigla = idSigla;
    }
}
