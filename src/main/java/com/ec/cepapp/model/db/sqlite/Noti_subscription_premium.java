/*
 * Room entity for the noti_subscription_premium table, where each row records one change of the
 * premium subscription to show as a notification card. Room fills and reads the private fields
 * through the getter and setter pairs, so each pair must keep matching its field. Implementing
 * Serializable lets a row be passed whole through Java serialization, for example as an Intent
 * extra.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A change of the user's premium subscription, kept as a notification card.
 */
@Entity(tableName = "noti_subscription_premium")
public class Noti_subscription_premium implements Serializable {

    /**
     * With autoGenerate, Room treats a key of 0 as unset and assigns the next rowid on insert, so
     * new rows should leave this field at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_subscription_premium")
    private int idSubscriptionPremium;

    /**
     * A separate column from the primary key; nothing here makes it unique, so several rows may
     * hold the same id.
     */
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "tipo")
    private String tipo;

    @ColumnInfo(name = "fecha")
    private String fecha;

    @ColumnInfo(name = "tiempo_suscripcion")
    private String tiempoSuscripcion;

    /**
     * Room stores the boolean columns as INTEGER 0 or 1; a new object starts with both flags
     * false.
     */
    @ColumnInfo(name = "mostrar_list")
    private boolean mostrarList;

    @ColumnInfo(name = "notificar")
    private boolean notificar;

    public int getIdSubscriptionPremium() {
        return idSubscriptionPremium;
    }

    public void setIdSubscriptionPremium(int idSubscriptionPremium) {
        this.idSubscriptionPremium = idSubscriptionPremium;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getTiempoSuscripcion() {
        return tiempoSuscripcion;
    }

    public void setTiempoSuscripcion(String tiempoSuscripcion) {
        this.tiempoSuscripcion = tiempoSuscripcion;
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
