/*
 * Holds the fields of one seminar or workshop notice as plain values, with one getter and one
 * setter per field and no other logic. Implementing Serializable lets instances be written with
 * Java serialization. Dates, times, price and phone are kept as free-form Strings, so nothing here
 * checks their format.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_seminary implements Serializable {
    /**
     * A primitive int, so a new object has id 0 until set.
     */
    private int idTallerSem;

    private String tipoTallerSem;

    private String tituloTallerSem;

    private String fechaDesde;

    private String fechaHasta;

    private String horario;

    private String inversion;

    private String telefono;

    private String extra;

    private String portadaPath;

    /**
     * Kept as a String, not a boolean, so its accepted values are up to the code that fills it.
     */
    private String publicar;

    private String inscripcion;

    /**
     * Both flags default to false on a new object until a setter runs.
     */
    private boolean mostrarList;

    private boolean notificar;

    private String lugar;

    public int getIdTallerSem() {
        return idTallerSem;
    }

    public void setIdTallerSem(int idTallerSem) {
        this.idTallerSem = idTallerSem;
    }

    public String getTipoTallerSem() {
        return tipoTallerSem;
    }

    public void setTipoTallerSem(String tipoTallerSem) {
        this.tipoTallerSem = tipoTallerSem;
    }

    public String getTituloTallerSem() {
        return tituloTallerSem;
    }

    public void setTituloTallerSem(String tituloTallerSem) {
        this.tituloTallerSem = tituloTallerSem;
    }

    public String getFechaDesde() {
        return fechaDesde;
    }

    public void setFechaDesde(String fechaDesde) {
        this.fechaDesde = fechaDesde;
    }

    public String getFechaHasta() {
        return fechaHasta;
    }

    public void setFechaHasta(String fechaHasta) {
        this.fechaHasta = fechaHasta;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getInversion() {
        return inversion;
    }

    public void setInversion(String inversion) {
        this.inversion = inversion;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPortadaPath() {
        return portadaPath;
    }

    public void setPortadaPath(String portadaPath) {
        this.portadaPath = portadaPath;
    }

    public String getPublicar() {
        return publicar;
    }

    public void setPublicar(String publicar) {
        this.publicar = publicar;
    }

    public String getInscripcion() {
        return inscripcion;
    }

    public void setInscripcion(String inscripcion) {
        this.inscripcion = inscripcion;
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

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }
}
