package com.ec.cepapp.model.entity;

/**
 * One seminar, workshop, course or advert of the news list, built from a noti_seminary row. The
 * dates are "fecha_desde/fecha_hasta", so a row without dates gives "/".
 */
public class SeminaryNotification {

    /** Value of inscripcion once the user has paid the enrolment. */
    public static final String PAGADO = "PAGADO";
    /** Tag of the enrol button while the user is not enrolled. */
    public static final String INSC = "INSC";

    /**
     * There are no setters, so every value is fixed once the constructor has run.
     */
    private int id;
    private String title;
    private String dates;
    private String hours;
    private String place;
    private String price;
    private String contacts;
    private String extra_or_link;
    private String urlImage;
    private String inscripcion;

    public SeminaryNotification(int id, String title, String fechaDesde, String fechaHasta, String hours, String place,
                                String price, String contacts, String extra_or_link, String urlImage, String inscripcion) {
        this.id = id;
        this.title = title;
        // Plain concatenation: "a" and "b" give "a/b", and a null date becomes the text "null",
        // e.g. "null/null".
        this.dates = fechaDesde + "/" + fechaHasta;
        this.hours = hours;
        this.place = place;
        this.price = price;
        this.contacts = contacts;
        this.extra_or_link = extra_or_link;
        this.urlImage = urlImage;
        // Kept as sent; PAGADO is the value that marks a paid enrolment.
        this.inscripcion = inscripcion;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDates() {
        return dates;
    }

    public String getHours() {
        return hours;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getContacts() {
        return contacts;
    }

    public String getExtra_or_link() {
        return extra_or_link;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getInscripcion() {
        return inscripcion;
    }
}
