/*
 * A list of recipe summaries plus the shared Disease type. Both nested classes are Serializable,
 * so a Recipe can be passed between screens together with its diagnoses. ElectronicRecipeResponse
 * reuses Disease for its own diagnosis list.
 */
package com.welbebex.pharmacist.mode;

import java.io.Serializable;
import java.util.ArrayList;

public class RecipeResponse {

    private ArrayList<Recipe> list;

    public ArrayList<Recipe> getList() {
        return list;
    }

    /**
     * recipeSource: 0 electronic recipe, 1 image recipe.
     */
    public static class Recipe implements Serializable {

        private int id;
        private String code;
        private String officinaName;
        /**
         * createTime, auditTime and updateTime are raw longs that callers must format before
         * showing them.
         */
        private long createTime;
        /**
         * recipeImage is only a string here; nothing in this class loads or checks it.
         */
        private String recipeImage;
        private int auditState;
        private String auditName;
        private long auditTime;
        private String recipeDocName;
        private String nickname;
        private ArrayList<Disease> diseList;
        /**
         * Callers branch on this value as the class comment describes; this class attaches no
         * meaning to any other number.
         */
        private int recipeSource;
        private long updateTime;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getOfficinaName() {
            return officinaName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getRecipeImage() {
            return recipeImage;
        }

        public int getAuditState() {
            return auditState;
        }

        public String getAuditName() {
            return auditName;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public String getRecipeDocName() {
            return recipeDocName;
        }

        public String getNickname() {
            return nickname;
        }

        public ArrayList<Disease> getDiseList() {
            return diseList;
        }

        public int getRecipeSource() {
            return recipeSource;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * Carries only a name. ElectronicRecipeResponse depends on this type too, so changing it
     * affects both responses.
     */
    public static class Disease implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }
}
