/*
 * Gson model of a pushed driver update: a status code as text and optional coordinates.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import com.google.gson.annotations.SerializedName;

public class DriverLocationPayload {

    @SerializedName("s")
    public String status;

    @SerializedName("lt")
    public Double lat;

    @SerializedName("lg")
    public Double lng;
}
