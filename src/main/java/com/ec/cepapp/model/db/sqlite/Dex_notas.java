/*
 * Room entity for the dex_notas table: one note tied to an article id, holding its text and a note
 * number stored as a string.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity (tableName = "dex_notas")
public class Dex_notas implements Serializable {

    // With an autoGenerate int key, an id of 0 is bound through nullif(?, 0) on insert, so SQLite
    // assigns the next rowid.
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "dex_notas_id")
    private int dexNotasId;

    @ColumnInfo(name = "nota_desc")
    private String notaDesc;

    // Stored as text; Dex_notasDAO.getDataNota matches it together with id_articulo to find a
    // single note.
    @ColumnInfo (name = "nota_num")
    private String notaNum;

    @ColumnInfo(name = "id_articulo")
    private int idArticulo;

    public int getDexNotasId() {
        return dexNotasId;
    }

    public void setDexNotasId(int dexNotasId) {
        this.dexNotasId = dexNotasId;
    }

    public String getNotaDesc() {
        return notaDesc;
    }

    public void setNotaDesc(String notaDesc) {
        this.notaDesc = notaDesc;
    }

    public String getNotaNum() {
        return notaNum;
    }

    public void setNotaNum(String notaNum) {
        this.notaNum = notaNum;
    }

    public int getIdArticulo() {
        return idArticulo;
    }

    public void setIdArticulo(int idArticulo) {
        this.idArticulo = idArticulo;
    }
}
