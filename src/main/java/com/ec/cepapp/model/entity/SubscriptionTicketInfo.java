package com.ec.cepapp.model.entity;

/**
 * The subscription card of the notifications: the period that the last subscription change added
 * ("1 MES", "ANUAL", or the months of a promotional code).
 */
public class SubscriptionTicketInfo {

    private final String tiempoSuscripcion;

    public SubscriptionTicketInfo(String tiempoSuscripcion) {
        this.tiempoSuscripcion = tiempoSuscripcion;
    }

    public String getTitle() {
        // Matches "ANUAL" in any case. Any other value goes after the colon as it is, e.g. "1
        // MES".
        if ("ANUAL".equalsIgnoreCase(tiempoSuscripcion)) {
            return "Su servicio premium se extendió un año";
        }
        return "Su servicio premium se extendió: " + tiempoSuscripcion;
    }
}
