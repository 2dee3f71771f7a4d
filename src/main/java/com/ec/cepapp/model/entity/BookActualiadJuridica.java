/*
 * Holds one item's id, image path, title and summary text. They are set once in the constructor
 * and only read through getters; Serializable lets instances be written to object streams.
 */
package com.ec.cepapp.model.entity;

import java.io.Serializable;

/**
* Clase global donde se alojan datos viculantes con el servidor
*/

public class BookActualiadJuridica implements Serializable {


    private int id;
    private String  pathImage;
    private String title;
    private String resume;

    /**
     * Nothing is checked, so null strings are kept as given.
     */
    public BookActualiadJuridica(int id, String path_image, String title, String resume) {
        this.id = id;
        this.pathImage = path_image;
        this.title = title;
        this.resume = resume;
    }

    public int getId() {
        return id;
    }

    public String getPathImage() {
        return pathImage;
    }

    public String getTitle() {
        return title;
    }

    public String getResume() {
        return resume;
    }
}
