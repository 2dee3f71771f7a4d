/*
 * Maps one row of dex_contenidos_reformas, a reform entry holding a title, text and date as text.
 * Rows are grouped by id_reforma and ordered by idinterno when the DAO reads them back.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "dex_contenidos_reformas")
public class Dex_contenidos_reformas implements Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "dex_contenidos_id")
    private int dexContenidosId;
    /**
     * Not unique; several rows can share one id_reforma, and getReformasByID returns them
     * together.
     */
    @ColumnInfo(name = "id_reforma")
    private int idReforma;
    private String titulo;
    private String reforma;
    private String fecha;
    @ColumnInfo(name = "idinterno")
    private String idInterno;

    public int getDexContenidosId() {
        return dexContenidosId;
    }

    public void setDexContenidosId(int dexContenidosId) {
        this.dexContenidosId = dexContenidosId;
    }

    public int getIdReforma() {
        return idReforma;
    }

    public void setIdReforma(int idReforma) {
        this.idReforma = idReforma;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getReforma() {
        return reforma;
    }

    public void setReforma(String reforma) {
        this.reforma = reforma;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(String idInterno) {
        this.idInterno = idInterno;
    }
}
