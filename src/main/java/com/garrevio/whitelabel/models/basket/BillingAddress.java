/*
 * Holds the customer's billing and delivery address strings for the basket. It is filled in bulk
 * from server basket details, where setDeliveryDetails is the one BasketState calls during an
 * update, or from an address request, or one group of fields at a time. It is read back through
 * synchronized getters. setFromRequest sets all thirteen fields, while the other setters change
 * only their own group.
 */
package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;

public class BillingAddress {
    /**
     * Starts null while the other fields start as empty strings; after clearAll every field is
     * null, so readers must handle both null and empty.
     */
    private String email;

    private String firstName = "";
    private String lastName = "";

    private String addressLine1 = "";
    private String addressLine2 = "";
    private String town = "";
    private String postcode = "";

    private String telephone = "";
    private String country = "";

    private String deliveryAddressLine1 = "";
    private String deliveryAddressLine2 = "";
    private String deliveryTown = "";
    private String deliveryPostcode = "";

    /**
     * Sets every field to null rather than back to the empty strings they started with.
     */
    public void clearAll() {
        email = null;

        firstName = null;
        lastName = null;

        addressLine1 = null;
        addressLine2 = null;
        town = null;
        postcode = null;

        telephone = null;
        country = null;

        deliveryAddressLine1 = null;
        deliveryAddressLine2 = null;
        deliveryTown = null;
        deliveryPostcode = null;
    }

    /**
     * Takes the email as its own argument and ignores the email inside details, unlike
     * setBillingDetails; the delivery fields are kept.
     */
    public void setFromDetails(String email, JBasket.JBillingDetails details) {
        this.email = email;

        firstName = details.firstName;
        lastName = details.lastName;

        addressLine1 = details.addressLine1;
        addressLine2 = details.addressLine2;
        town = details.town;
        postcode = details.postcode;

        telephone = details.telephone;
        country = details.country;
    }

    public boolean hasDeliveryAddress() {
        return isFilled(deliveryAddressLine1) && isFilled(deliveryTown) && isFilled(deliveryPostcode);
    }

    public boolean isFilled(String detail) {
        return detail != null && !detail.isEmpty();
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getFirstName() {
        return firstName;
    }

    public synchronized String getLastName() {
        return lastName;
    }

    /**
     * Both names must be present: first "A" and last "B" give "A B", while a missing or empty
     * surname gives null rather than the first name alone.
     */
    public synchronized String getFullName() {
        if(firstName ==null || firstName.isEmpty() || lastName ==null || lastName.isEmpty()){
            return null;
        }else{
            return firstName + " " + lastName;
        }
    }

    public synchronized String getAddressLine1() {
        return addressLine1;
    }

    public synchronized String getAddressLine2() {
        return addressLine2;
    }

    public synchronized String getTown() {
        return town;
    }

    public synchronized String getPostcode() {
        return postcode;
    }

    public synchronized String getCountry() {
        return country;
    }

    public synchronized String getTelephone() {
        return telephone;
    }

    public synchronized String getDeliveryAddressLine1() {
        return deliveryAddressLine1;
    }

    public synchronized String getDeliveryAddressLine2() {
        return deliveryAddressLine2;
    }

    public synchronized String getDeliveryTown() {
        return deliveryTown;
    }

    public synchronized String getDeliveryPostcode() {
        return deliveryPostcode;
    }

    /**
     * Leaves names, telephone, country, email and the delivery fields as they were.
     */
    public synchronized void setAddressLines(String line1, String line2, String town, String postcode) {
        addressLine1 = line1;
        addressLine2 = line2;
        this.town = town;
        this.postcode = postcode;
    }

    /**
     * Replaces the billing group and the email from details; the delivery fields stay as they
     * were.
     */
    public synchronized void setBillingDetails(JBasket.JBillingDetails details) {
        this.firstName = details.firstName;
        this.lastName = details.lastName;
        this.addressLine1 = details.addressLine1;
        this.addressLine2 = details.addressLine2;
        this.town = details.town;
        this.postcode = details.postcode;
        this.telephone = details.telephone;
        this.country = details.country;
        this.email = details.email;
    }

    /**
     * Called by BasketState when an update asks for delivery details; only the four delivery
     * fields change.
     */
    public synchronized void setDeliveryDetails(JBasket.JDeliveryDetails details) {
        this.deliveryAddressLine1 = details.addressLine1;
        this.deliveryAddressLine2 = details.addressLine2;
        this.deliveryTown = details.town;
        this.deliveryPostcode = details.postcode;
    }

    /**
     * Overwrites every field, so a null value in the request replaces whatever was stored before.
     */
    public synchronized void setFromRequest(UCBasketSetAddress.Request request) {
        this.firstName = request.firstName;
        this.lastName = request.lastName;
        this.addressLine1 = request.addressLine1;
        this.addressLine2 = request.addressLine2;
        this.town = request.town;
        this.postcode = request.postcode;
        this.country = request.country;

        this.telephone = request.telephone;
        this.email = request.email;

        this.deliveryAddressLine1 = request.deliveryAddressLine1;
        this.deliveryAddressLine2 = request.deliveryAddressLine2;
        this.deliveryTown = request.deliveryTown;
        this.deliveryPostcode = request.deliveryPostcode;
    }

    /**
     * Changes only the four delivery fields, the same set that hasDeliveryAddress checks.
     */
    public synchronized void setDeliveryAddressLines(String line1, String line2, String town, String postcode) {
        deliveryAddressLine1 = line1;
        deliveryAddressLine2 = line2;
        deliveryTown = town;
        deliveryPostcode = postcode;
    }
}
