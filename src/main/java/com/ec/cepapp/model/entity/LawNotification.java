package com.ec.cepapp.model.entity;

/**
 * A law-update notification card: the law, the norm that reformed it and the new summary (both HTML).
 */
public class LawNotification {

    private final int id;
    private final String title;
    private final String reformadoPor;
    private final String resume;

    public LawNotification(int docId, String docTitulo, String docReformadoPor, String docDescripcion) {
        this.id = docId;
        this.title = docTitulo;
        // Missing texts become "" so the card can show them without null checks; the title is kept
        // as given, even null.
        this.reformadoPor = docReformadoPor != null ? docReformadoPor : "";
        this.resume = docDescripcion != null ? docDescripcion : "";
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getReformadoPor() {
        return reformadoPor;
    }

    public String getResume() {
        return resume;
    }
}
