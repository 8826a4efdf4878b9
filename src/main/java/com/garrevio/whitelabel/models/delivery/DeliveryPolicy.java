package com.garrevio.whitelabel.models.delivery;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.models.driver.DriverIdType;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks a driver must make when handing over an order from one store. Read from one element
 * of the login / restoreSession "driverAppSettings" array (JDriverAppSettings extends this); the
 * field names are the JSON keys.
 */
@Keep
public class DeliveryPolicy {

    public int storeId;

    /**
     * "always", "proof_of_age" or "none"; see AgeVerificationMode.
     */
    public String ageVerification;

    public boolean signatureRequired;

    public boolean photoRequired;

    /**
     * The minimum age the customer is checked against, e.g. 18.
     */
    public int ageCheck;

    /**
     * The documents the driver may accept as proof of age, in display order.
     */
    public JDriverAppSettings.JDobIDType[] dobIdTypes;

    public AgeVerificationMode getAgeVerificationMode() {
        return AgeVerificationMode.fromKey(ageVerification);
    }

    public boolean isSignatureRequired() {
        return signatureRequired;
    }

    public boolean isPhotoRequired() {
        return photoRequired;
    }

    public int getAgeCheckSetting() {
        return ageCheck;
    }

    /**
     * A new list on every call, empty when the store lists no documents. Null entries are skipped.
     */
    public List<DriverIdType> getProofSetting() {
        List<DriverIdType> result = new ArrayList<>();
        if (dobIdTypes != null) {
            for (JDriverAppSettings.JDobIDType idType : dobIdTypes) {
                if (idType != null) {
                    result.add(new DriverIdType(idType));
                }
            }
        }
        return result;
    }
}
