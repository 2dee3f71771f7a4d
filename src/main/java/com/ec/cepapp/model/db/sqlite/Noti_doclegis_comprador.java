/*
 * Room entity mapped to the noti_doclegis_comprador table, keyed by
 * id_dex_usuario_doclegis_comprado. Besides the ids, its columns hold shipping details, a
 * reference number, a title, a price and a purchase date. It also has a notificar flag that the
 * DAO sets and counts. Room reads and writes the private fields through the getter and setter
 * pairs.
 */
package com.ec.cepapp.model.db.sqlite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "noti_doclegis_comprador")
public class Noti_doclegis_comprador implements Serializable {

    @PrimaryKey
    @ColumnInfo(name = "id_dex_usuario_doclegis_comprado")
    private int idDexUsuarioDoclegisComprado;
    /**
     * Matched by the DAO's count of flagged purchases per user.
     */
    @ColumnInfo(name = "id_usuario")
    private int idUsuario;
    @ColumnInfo(name = "doc_id")
    private int docId;

    // Campos datos envio
    @ColumnInfo(name = "direccion_envio")
    private String direccionEnvio;
    @ColumnInfo(name = "nombres_envio")
    private String nombresEnvio;
    @ColumnInfo(name = "apellidos_envio")
    private String apellidosEnvio;
    @ColumnInfo(name = "cedula_envio")
    private String cedulaEnvio;
    @ColumnInfo(name = "telefono_envio")
    private String telefonoEnvio;
    @ColumnInfo(name = "ciudad_envio")
    private String ciudadEnvio;
    @ColumnInfo(name = "pais_envio")
    private String paisEnvio;
    @ColumnInfo(name = "email_envio")
    private String emailEnvio;
    /**
     * numero_referencia and doc_titulo are among the five columns picked by the query string from
     * getSqlDataDocLegisBuyer.
     */
    @ColumnInfo(name = "numero_referencia")
    private String numeroReferencia;
    @ColumnInfo(name = "doc_titulo")
    private String docTitulo;

    /**
     * Room stores this float in a REAL column.
     */
    @ColumnInfo(name = "precio_compra")
    private float precioCompra;
    /**
     * Kept as text: the paged query orders by this column descending, so the order follows the
     * stored string values.
     */
    @ColumnInfo(name = "fecha_compra")
    private String fechaCompra;
    /**
     * Room stores this boolean as an integer, which is why the count query tests notificar = 1.
     */
    @ColumnInfo(name = "notificar")
    private boolean notificar;

    /**
     * Renaming a getter or setter can break Room's mapping for that private field.
     */
    public int getIdDexUsuarioDoclegisComprado() {
        return idDexUsuarioDoclegisComprado;
    }

    public void setIdDexUsuarioDoclegisComprado(int idDexUsuarioDoclegisComprado) {
        this.idDexUsuarioDoclegisComprado = idDexUsuarioDoclegisComprado;
    }

    public int getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(int idUsuario) {
        this.idUsuario = idUsuario;
    }

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getDireccionEnvio() {
        return direccionEnvio;
    }

    public void setDireccionEnvio(String direccionEnvio) {
        this.direccionEnvio = direccionEnvio;
    }

    public String getNombresEnvio() {
        return nombresEnvio;
    }

    public void setNombresEnvio(String nombresEnvio) {
        this.nombresEnvio = nombresEnvio;
    }

    public String getApellidosEnvio() {
        return apellidosEnvio;
    }

    public void setApellidosEnvio(String apellidosEnvio) {
        this.apellidosEnvio = apellidosEnvio;
    }

    public String getCedulaEnvio() {
        return cedulaEnvio;
    }

    public void setCedulaEnvio(String cedulaEnvio) {
        this.cedulaEnvio = cedulaEnvio;
    }

    public String getTelefonoEnvio() {
        return telefonoEnvio;
    }

    public void setTelefonoEnvio(String telefonoEnvio) {
        this.telefonoEnvio = telefonoEnvio;
    }

    public String getCiudadEnvio() {
        return ciudadEnvio;
    }

    public void setCiudadEnvio(String ciudadEnvio) {
        this.ciudadEnvio = ciudadEnvio;
    }

    public String getPaisEnvio() {
        return paisEnvio;
    }

    public void setPaisEnvio(String paisEnvio) {
        this.paisEnvio = paisEnvio;
    }

    public String getEmailEnvio() {
        return emailEnvio;
    }

    public void setEmailEnvio(String emailEnvio) {
        this.emailEnvio = emailEnvio;
    }

    public float getPrecioCompra() {
        return precioCompra;
    }

    public void setPrecioCompra(float precioCompra) {
        this.precioCompra = precioCompra;
    }

    public String getNumeroReferencia() {
        return numeroReferencia;
    }

    public void setNumeroReferencia(String numeroReferencia) {
        this.numeroReferencia = numeroReferencia;
    }

    public String getFechaCompra() {
        return fechaCompra;
    }

    public void setFechaCompra(String fechaCompra) {
        this.fechaCompra = fechaCompra;
    }

    /**
     * Room accepts the is prefix for a boolean getter paired with setNotificar.
     */
    public boolean isNotificar() {
        return notificar;
    }

    public void setNotificar(boolean notificar) {
        this.notificar = notificar;
    }

    public String getDocTitulo() {
        return docTitulo;
    }

    public void setDocTitulo(String docTitulo) {
        this.docTitulo = docTitulo;
    }
}
