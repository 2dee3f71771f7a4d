/*
 * Holds one notification's book id, buyer id, purchase type, title, reference, date and type. All
 * are set once in the constructor and exposed only through getters, and Serializable lets
 * instances be written to object streams.
 */
package com.ec.cepapp.model.entity;

import java.io.Serializable;

/**
 * Clase global donde se alojan datos viculantes con el servidor
 */

public class BookNotification implements Serializable {

    private int id_libro;
    private int id_comprador;
    private String tipo_compra;
    private String title;
    private String referencia;
    private String date;
    private String type;



    /**
     * The arguments follow the field order, and none is validated: date stays a plain string with
     * no format check, and null strings are stored as given.
     */
    public BookNotification(int id_libro,int id_comprador,String tipo_compra, String title, String referencia, String date, String type) {
        this.id_libro = id_libro;
        this.id_comprador = id_comprador;
        this.tipo_compra = tipo_compra;
        this.title = title;
        this.referencia = referencia;
        this.date = date;
        this.type = type;
    }


    public String getTitle() {
        return title;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getDate() {
        return date;
    }

    public int getId_libro() {
        return id_libro;
    }

    public int getId_comprador() {
        return id_comprador;
    }

    public String getTipo_compra() {
        return tipo_compra;
    }

    public String getType() {
        return type;
    }


}
