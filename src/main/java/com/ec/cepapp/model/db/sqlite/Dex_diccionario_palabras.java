/*
 * Maps one row of the dex_diccionario_palabras table to a word id, the word and its meaning; Room
 * reaches the private fields through the getters and setters. Being Serializable, a word can be
 * put whole into a Bundle or Intent extra.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One word of the legal dictionary, shown when an article links to it.
 */
@Entity(tableName = "dex_diccionario_palabras")
public class Dex_diccionario_palabras implements Serializable {

    @PrimaryKey
    @ColumnInfo(name = "id_palabra")
    private int idPalabra;

    @ColumnInfo(name = "nombre_palabra")
    private String nombrePalabra;

    @ColumnInfo(name = "significado_palabra")
    private String significadoPalabra;

    public int getIdPalabra() {
        return idPalabra;
    }

    public void setIdPalabra(int idPalabra) {
        this.idPalabra = idPalabra;
    }

    public String getNombrePalabra() {
        return nombrePalabra;
    }

    public void setNombrePalabra(String nombrePalabra) {
        this.nombrePalabra = nombrePalabra;
    }

    public String getSignificadoPalabra() {
        return significadoPalabra;
    }

    public void setSignificadoPalabra(String significadoPalabra) {
        this.significadoPalabra = significadoPalabra;
    }
}
