/*
 * Immutable value holder for one offer row. The constructor sets the seven public final fields
 * once and checks none of them, so any field is null if the caller passes null.
 */
package model;

import android.net.Uri;

/**
 * One offer of the Home list, from either offer feed. amount is already formatted for display;
 * offerUrl is opened when the row is tapped.
 */
public class Offer {

    public final String title;
    public final String description;
    public final Uri image;
    public final String amount;
    public final String completed;
    public final String category;
    public final String offerUrl;

    public Offer(String title, String description, Uri image, String amount, String completed, String category, String offerUrl) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.amount = amount;
        this.completed = completed;
        this.category = category;
        this.offerUrl = offerUrl;
    }
}
