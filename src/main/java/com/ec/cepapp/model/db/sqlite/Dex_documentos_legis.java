/*
 * Holds one document record as plain fields, each with a getter and a setter and no logic of its
 * own, so any value is stored unchanged, including null Strings and 0 ints.
 * Dex_documentos_legisDAO passes these objects whole to insert, update and delete, and returns
 * them from its lookups. Several of its int-returning updates instead change a single field by
 * document id. Implementing Serializable lets an instance be written to and read from a Java
 * object stream.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the stream id is computed from the class structure. Adding,
 * removing or retyping a field makes copies serialized before the change fail to deserialize.
 */
public class Dex_documentos_legis implements Serializable {

    /**
     * The DAO's per-document methods, such as getAllBy, getMoreUsedCount and the single-field
     * updates, take an int parameter of the same name.
     */
    private int docId;
    /**
     * These identifiers are Strings, while idGrupo below is an int. grupId and idGrupo are
     * separate fields, and nothing in this class keeps them in step.
     */
    private String matId;
    private String tema;
    private String grupId;
    private String grupNombre;
    private String numLey;
    private int tipoLeyId;

    /**
     * Dex_correspondenciasDAO_Impl.getDocByCorres joins the id_corres column of
     * dex_documentos_legis to dex_correspondencias.id_corres, which is how a correspondence text
     * leads to a document.
     */
    private int idCorres;
    /**
     * getAll(String, int) filters on the title with a LIKE pattern. updateLaw rewrites it together
     * with fechaModificacion, docReformadoPor and docDescripcion.
     */
    private String docTitulo;
    private String docDescripcion;
    private String docPortada;
    private String docXml;
    /**
     * This and the other date fields (docFechaRo, fechaModificacion, fechaNormaFavorita) are plain
     * Strings. They are never parsed or format-checked here, so they are kept exactly as given.
     */
    private String docFecha;
    private String docAutoridad;
    private String docRo;
    /**
     * A plain int with no named values in this class; an instance whose status was never set holds
     * 0.
     */
    private int docStatus;
    private String docFechaRo;
    private String docReformadoPor;
    private String docDerogadoPor;
    private String docReformatorioDe;
    private String docDerogatorioDe;
    /**
     * The HTML and XML bodies are kept as unparsed Strings. This class neither validates them nor
     * combines head, body and foot.
     */
    private String evolucionHtmlCode;
    private String evolucionXml;
    private String jurisprudenciaHtmlCode;
    private String jurisprudenciaDocXml;
    private String headHtmlCode;
    /**
     * The capitalization of this field differs from the other HtmlCode fields, and its accessors
     * getFootHTMLCode and setFootHTMLCode follow it as spelled.
     */
    private String footHTMLCode;
    private String htmlCode;
    private String fechaModificacion;
    private String idInterno;
    private int idGrupo;
    /**
     * updateNormaFavorita writes this int by document id. It does not take fechaNormaFavorita, so
     * that date has to be set some other way.
     */
    private int normaFavorita;
    private String fechaNormaFavorita;
    /**
     * These three counters start at 0 in a new instance. Each has its own DAO update taking a
     * document id and a count: updateRecentlyCount, updateMoreUsedCount and updateMoreResults.
     * getMaxRecentlyCount and getMoreUsedCount read values back.
     */
    private int docRecentlyCount;
    private int docMoreUsedCount;
    private int docMoreResultsCount;
    private String docServicio;

    public int getDocId() {
        return docId;
    }

    public void setDocId(int docId) {
        this.docId = docId;
    }

    public String getMatId() {
        return matId;
    }

    public void setMatId(String matId) {
        this.matId = matId;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

    public String getGrupId() {
        return grupId;
    }

    public void setGrupId(String grupId) {
        this.grupId = grupId;
    }

    public String getGrupNombre() {
        return grupNombre;
    }

    public void setGrupNombre(String grupNombre) {
        this.grupNombre = grupNombre;
    }

    public String getNumLey() {
        return numLey;
    }

    public void setNumLey(String numLey) {
        this.numLey = numLey;
    }

    public int getTipoLeyId() {
        return tipoLeyId;
    }

    public void setTipoLeyId(int tipoLeyId) {
        this.tipoLeyId = tipoLeyId;
    }

    public int getIdCorres() {
        return idCorres;
    }

    public void setIdCorres(int idCorres) {
        this.idCorres = idCorres;
    }

    public String getDocTitulo() {
        return docTitulo;
    }

    public void setDocTitulo(String docTitulo) {
        this.docTitulo = docTitulo;
    }

    public String getDocDescripcion() {
        return docDescripcion;
    }

    public void setDocDescripcion(String docDescripcion) {
        this.docDescripcion = docDescripcion;
    }

    public String getDocPortada() {
        return docPortada;
    }

    public void setDocPortada(String docPortada) {
        this.docPortada = docPortada;
    }

    public String getDocXml() {
        return docXml;
    }

    public void setDocXml(String docXml) {
        this.docXml = docXml;
    }

    public String getDocFecha() {
        return docFecha;
    }

    public void setDocFecha(String docFecha) {
        this.docFecha = docFecha;
    }

    public String getDocAutoridad() {
        return docAutoridad;
    }

    public void setDocAutoridad(String docAutoridad) {
        this.docAutoridad = docAutoridad;
    }

    public String getDocRo() {
        return docRo;
    }

    public void setDocRo(String docRo) {
        this.docRo = docRo;
    }

    public int getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    public String getDocFechaRo() {
        return docFechaRo;
    }

    public void setDocFechaRo(String docFechaRo) {
        this.docFechaRo = docFechaRo;
    }

    public String getDocReformadoPor() {
        return docReformadoPor;
    }

    public void setDocReformadoPor(String docReformadoPor) {
        this.docReformadoPor = docReformadoPor;
    }

    public String getDocDerogadoPor() {
        return docDerogadoPor;
    }

    public void setDocDerogadoPor(String docDerogadoPor) {
        this.docDerogadoPor = docDerogadoPor;
    }

    public String getDocReformatorioDe() {
        return docReformatorioDe;
    }

    public void setDocReformatorioDe(String docReformatorioDe) {
        this.docReformatorioDe = docReformatorioDe;
    }

    public String getDocDerogatorioDe() {
        return docDerogatorioDe;
    }

    public void setDocDerogatorioDe(String docDerogatorioDe) {
        this.docDerogatorioDe = docDerogatorioDe;
    }

    public String getEvolucionHtmlCode() {
        return evolucionHtmlCode;
    }

    public void setEvolucionHtmlCode(String evolucionHtmlCode) {
        this.evolucionHtmlCode = evolucionHtmlCode;
    }

    public String getEvolucionXml() {
        return evolucionXml;
    }

    public void setEvolucionXml(String evolucionXml) {
        this.evolucionXml = evolucionXml;
    }

    public String getJurisprudenciaHtmlCode() {
        return jurisprudenciaHtmlCode;
    }

    public void setJurisprudenciaHtmlCode(String jurisprudenciaHtmlCode) {
        this.jurisprudenciaHtmlCode = jurisprudenciaHtmlCode;
    }

    public String getJurisprudenciaDocXml() {
        return jurisprudenciaDocXml;
    }

    public void setJurisprudenciaDocXml(String jurisprudenciaDocXml) {
        this.jurisprudenciaDocXml = jurisprudenciaDocXml;
    }

    public String getHeadHtmlCode() {
        return headHtmlCode;
    }

    public void setHeadHtmlCode(String headHtmlCode) {
        this.headHtmlCode = headHtmlCode;
    }

    public String getFootHTMLCode() {
        return footHTMLCode;
    }

    public void setFootHTMLCode(String footHTMLCode) {
        this.footHTMLCode = footHTMLCode;
    }

    public String getHtmlCode() {
        return htmlCode;
    }

    public void setHtmlCode(String htmlCode) {
        this.htmlCode = htmlCode;
    }

    public String getFechaModificacion() {
        return fechaModificacion;
    }

    public void setFechaModificacion(String fechaModificacion) {
        this.fechaModificacion = fechaModificacion;
    }

    public String getIdInterno() {
        return idInterno;
    }

    public void setIdInterno(String idInterno) {
        this.idInterno = idInterno;
    }

    public int getIdGrupo() {
        return idGrupo;
    }

    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
    }

    public int getNormaFavorita() {
        return normaFavorita;
    }

    public void setNormaFavorita(int normaFavorita) {
        this.normaFavorita = normaFavorita;
    }

    public String getFechaNormaFavorita() {
        return fechaNormaFavorita;
    }

    public void setFechaNormaFavorita(String fechaNormaFavorita) {
        this.fechaNormaFavorita = fechaNormaFavorita;
    }

    public int getDocRecentlyCount() {
        return docRecentlyCount;
    }

    public void setDocRecentlyCount(int docRecentlyCount) {
        this.docRecentlyCount = docRecentlyCount;
    }

    public int getDocMoreUsedCount() {
        return docMoreUsedCount;
    }

    public void setDocMoreUsedCount(int docMoreUsedCount) {
        this.docMoreUsedCount = docMoreUsedCount;
    }

    public int getDocMoreResultsCount() {
        return docMoreResultsCount;
    }

    public void setDocMoreResultsCount(int docMoreResultsCount) {
        this.docMoreResultsCount = docMoreResultsCount;
    }

    public String getDocServicio() {
        return docServicio;
    }

    /**
     * Like every setter in this class, it stores the argument as given, null included.
     */
    public void setDocServicio(String docServicio) {
        this.docServicio = docServicio;
    }
}
