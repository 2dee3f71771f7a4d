/*
 * Holds one row of the noti_setting_app table as a plain Serializable object: an integer id plus
 * seven text columns, each read and written through a matching getter and setter. The DAO
 * implementation fills it from a cursor column by column, and binds each getter back into the
 * insert and update statements, so every field here must stay paired with a column there. Prices
 * and the row quantity are kept as strings, so nothing here parses or checks them.
 */
package com.ec.cepapp.model.db.sqlite;

import java.io.Serializable;

public class Noti_setting_app implements Serializable {
    /**
     * Row key. An id of 0 goes into the insert as NULL so the database picks the id, while delete
     * and update match rows on this value as it stands.
     */
    private int idSettingApp;
    private String lawPrice;
    private String lawRowQuantity;
    private String domesticShippingPrice;
    private String americaShippingPrice;
    private String internationalShippingPrice;
    private String monthlySubscriptionPrice;
    private String anualSubscriptionPrice;

    //getter and setters...

    public int getIdSettingApp() {
        return idSettingApp;
    }

    public void setIdSettingApp(int idSettingApp) {
        this.idSettingApp = idSettingApp;
    }

    public String getLawPrice() {
        return lawPrice;
    }

    public void setLawPrice(String lawPrice) {
        this.lawPrice = lawPrice;
    }

    public String getLawRowQuantity() {
        return lawRowQuantity;
    }

    public void setLawRowQuantity(String lawRowQuantity) {
        this.lawRowQuantity = lawRowQuantity;
    }

    public String getDomesticShippingPrice() {
        return domesticShippingPrice;
    }

    public void setDomesticShippingPrice(String domesticShippingPrice) {
        this.domesticShippingPrice = domesticShippingPrice;
    }

    public String getAmericaShippingPrice() {
        return americaShippingPrice;
    }

    public void setAmericaShippingPrice(String americaShippingPrice) {
        this.americaShippingPrice = americaShippingPrice;
    }

    public String getInternationalShippingPrice() {
        return internationalShippingPrice;
    }

    public void setInternationalShippingPrice(String internationalShippingPrice) {
        this.internationalShippingPrice = internationalShippingPrice;
    }

    public String getMonthlySubscriptionPrice() {
        return monthlySubscriptionPrice;
    }

    public void setMonthlySubscriptionPrice(String monthlySubscriptionPrice) {
        this.monthlySubscriptionPrice = monthlySubscriptionPrice;
    }

    public String getAnualSubscriptionPrice() {
        return anualSubscriptionPrice;
    }

    public void setAnualSubscriptionPrice(String anualSubscriptionPrice) {
        this.anualSubscriptionPrice = anualSubscriptionPrice;
    }
}
