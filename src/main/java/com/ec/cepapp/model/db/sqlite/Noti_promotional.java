/*
 * Serializable holder for one promotional code: its id, the code text, a duration kept both as a
 * number and as display text, start and expiry dates kept as strings, and two flags for list
 * visibility and notification. It has only a no-argument constructor, so every value is filled in
 * through setters after construction.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_promotional implements Serializable {
    private int idDexCodPromocional;
    private String codigo;
    private int duracion;
    /**
     * Both dates stay as raw strings and are never parsed here, so comparing or formatting them is
     * left to callers.
     */
    private String  fechaInicial;
    private String  fechaExpiracion;
    private String  duracionMeses; //Camo string para mostrar a texto
    /**
     * Both boolean flags start false until a setter changes them.
     */
    private boolean mostrarList;
    private boolean notificar;

    public Noti_promotional() {
    }

    public int getIdDexCodPromocional() {
        return idDexCodPromocional;
    }

    public void setIdDexCodPromocional(int idDexCodPromocional) {
        this.idDexCodPromocional = idDexCodPromocional;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public int getDuracion() {
        return duracion;
    }

    public void setDuracion(int duracion) {
        this.duracion = duracion;
    }

    public String  getFechaInicial() {
        return fechaInicial;
    }

    public void setFechaInicial(String  fechaInicial) {
        this.fechaInicial = fechaInicial;
    }

    public String  getFechaExpiracion() {
        return fechaExpiracion;
    }

    public void setFechaExpiracion(String  fechaExpiracion) {
        this.fechaExpiracion = fechaExpiracion;
    }

    public String getDuracionMeses() {
        return duracionMeses;
    }

    public void setDuracionMeses(String duracionMeses) {
        this.duracionMeses = duracionMeses;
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
}
