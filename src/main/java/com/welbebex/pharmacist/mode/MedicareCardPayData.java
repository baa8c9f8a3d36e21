/*
 * Pairs a medicare card code with a recipe id in one Serializable object; both start null, and
 * setters store values without checks.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;

public class MedicareCardPayData  implements Serializable {
    private String medicareCode;//医保卡码
    private String recipeId;

    public String getMedicareCode() {
        return medicareCode;
    }

    public String getRecipeId() {
        return recipeId;
    }

    public void setMedicareCode(String medicareCode) {
        this.medicareCode = medicareCode;
    }

    public void setRecipeId(String recipeId) {
        this.recipeId = recipeId;
    }
}
