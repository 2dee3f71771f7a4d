package com.ec.cepapp.model.entity;

import android.content.Context;

import com.ec.cepapp.model.db.sqlite.DatabaseClient;
import com.ec.cepapp.model.db.sqlite.Search_articulos;

import java.io.Serializable;
import java.util.List;

/**
 * One law of the Home list: its star, title, match count and service, the saved article position
 * to reopen (-1 for none), and the search hits stored for it.
 */
public class ItemLawSearch implements Serializable {

    /**
     * statusStar and isFavorite stay 0 unless the six- or nine-argument constructor sets them.
     */
    private int statusStar;
    private int idLaw;
    private String titleLaw;
    /**
     * The two shorter constructors leave "" here, so these getters do not return null for them.
     */
    private String countCoincidence = "";
    private int isFavorite;
    private String doc_servicio = "";
    /**
     * -1 marks "no saved position"; only the three-argument constructor sets another value.
     */
    private float artPosition = -1;
    /**
     * Stays null except when the search constructor finds stored hits.
     */
    private List<Search_articulos> search_articulosList;

    public ItemLawSearch(int idLaw, String titleLaw) {
        this.idLaw = idLaw;
        this.titleLaw = titleLaw;
    }

    public ItemLawSearch(int idLaw, String titleLaw, float artPosition) {
        this(idLaw, titleLaw);
        this.artPosition = artPosition;
    }

    public ItemLawSearch(int statusStar, int idLaw, String titleLaw, String countCoincidence, int isFavorite, String doc_servicio) {
        this(idLaw, titleLaw);
        this.statusStar = statusStar;
        this.countCoincidence = countCoincidence;
        this.isFavorite = isFavorite;
        this.doc_servicio = doc_servicio;
    }

    /**
     * A search result: also reads the stored article hits of this law; null when it has none (a
     * match in the title only), so that opening it starts at its first article.
     */
    public ItemLawSearch(Context context, int statusStar, int idLaw, String titleLaw, int coincidenciasTitulo, int coincidenciasDesc, String countCoincidence, int isFavorite, String doc_servicio) {
        this(statusStar, idLaw, titleLaw, countCoincidence, isFavorite, doc_servicio);
        // The query runs inside the constructor, on the thread that builds the item.
        List<Search_articulos> hits = DatabaseClient.getInstance(context).getAppDatabase().search_articulosDAO().getAll(idLaw);
        this.search_articulosList = hits.isEmpty() ? null : hits;
    }

    public int getStatusStar() {
        return statusStar;
    }

    public int getIdLaw() {
        return idLaw;
    }

    public String getTitleLaw() {
        return titleLaw;
    }

    public String getCountCoincidence() {
        return countCoincidence;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getDoc_servicio() {
        return doc_servicio;
    }

    public float getArtPosition() {
        return artPosition;
    }

    public List<Search_articulos> getSearch_articulosList() {
        return search_articulosList;
    }
}
