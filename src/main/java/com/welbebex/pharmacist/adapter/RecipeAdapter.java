/*
 * Lists prescriptions in a RecyclerView with two row kinds chosen per item by its recipe source: a
 * text row with doctor, patient, number, diagnoses and pharmacy, or an image row that loads the
 * prescription picture with Glide. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills the views according to the holder's
 * class. Both kinds show a relative creation time from DateFormatter and share a click handler
 * that reports the position to an optional listener.
 */
package com.welbebex.pharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.util.DateFormatter;
import com.welbebex.pharmacist.mode.RecipeResponse;

import java.util.ArrayList;

public class RecipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for typeNormal.
     */
    private final int typeNormal = 1;
    private final int typeImage = 2;
    private Context context;
    private ArrayList<RecipeResponse.Recipe> recipes;
    private OnItemClickListener itemClickListener;

    public RecipeAdapter(Context context, ArrayList<RecipeResponse.Recipe> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than typeNormal, including the default 0 from
        // super.getItemViewType, gets the image layout and holder.
        if (viewType == typeNormal) {
            View view =
                LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_item_normal_recipe, parent, false);
            return new ElectronicRecipeHolder(view);
        } else {
            View view =
                LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.adapter_item_image_recipe, parent, false);
            return new ImageRecipeHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(
        RecyclerView.ViewHolder holder,
        final int position) {
        // Dispatch is by holder class rather than by view type, so each branch reads only views
        // its own holder has bound.
        if (holder instanceof ElectronicRecipeHolder) {
            RecipeResponse.Recipe recipe = recipes.get(position);
            ElectronicRecipeHolder recipeHolder = (ElectronicRecipeHolder) holder;
            recipeHolder.tvTime.setText(DateFormatter.formatRelativeTime(recipe.getCreateTime()));
            recipeHolder.tvDoctorName.setText(String.format("医师:  %s", recipe.getRecipeDocName()));
            recipeHolder.tvPatientName.setText(String.format("患者:  %s", recipe.getNickname()));
            recipeHolder.tvRecipeId.setText(String.format("单号:  %s", recipe.getCode()));
            // Diagnoses are joined by buildDiseaseText; with an empty disease list nothing follows
            // the label.
            recipeHolder.tvDiagnose.setText(String.format("诊断:  %s", buildDiseaseText(recipe)));
            recipeHolder.tvPharmacyName.setText(recipe.getOfficinaName());
        } else if (holder instanceof ImageRecipeHolder) {
            RecipeResponse.Recipe recipe = recipes.get(position);
            ImageRecipeHolder recipeHolder = (ImageRecipeHolder) holder;
            recipeHolder.tvPharmacyName.setText(recipe.getOfficinaName());
            recipeHolder.tvTime.setText(DateFormatter.formatRelativeTime(recipe.getCreateTime()));
            recipeHolder.tvRecipeId.setText(String.format("单号:  %s", recipe.getCode()));
            // Glide loads the recipe image asynchronously into the ImageView, and loading into the
            // same target replaces its earlier request, which matters when holders are recycled.
            Glide.with(context)
                 .load(recipe.getRecipeImage())
                 .into(recipeHolder.ivRecipe);
        }
        // The listener receives the position captured at bind time, not the holder's current
        // position, so it refers to where the row was when last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        RecipeResponse.Recipe recipe = recipes.get(position);
        // Source 1 maps to the image row and 0 to the normal row; any other source falls through
        // to super, which returns 0, and since 0 is not typeNormal that also yields an image row.
        if (recipe.getRecipeSource() == 1) {
            return typeImage;
        } else if (recipe.getRecipeSource() == 0) {
            return typeNormal;
        }
        return super.getItemViewType(position);
    }

    /**
     * Joins disease names with commas and no spaces: names A and B give "A,B", a single name gives
     * just that name, and an empty list gives an empty string.
     */
    private String buildDiseaseText(RecipeResponse.Recipe recipe) {
        StringBuilder diseaseText = new StringBuilder();
        boolean hasItem = false;
        for (RecipeResponse.Disease disease : recipe.getDiseList()) {
            if (hasItem) {
                diseaseText.append(",");
            }
            hasItem = true;
            diseaseText.append(disease.getName());
        }
        return diseaseText.toString();
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ElectronicRecipeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDiagnose)
        TextView tvDiagnose;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvDoctorName)
        TextView tvDoctorName;
        @BindView(R.id.tvPatientName)
        TextView tvPatientName;
        @BindView(R.id.tvRecipeId)
        TextView tvRecipeId;
        @BindView(R.id.tvPharmacyName)
        TextView tvPharmacyName;

        public ElectronicRecipeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ImageRecipeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPharmacyName)
        TextView tvPharmacyName;

        @BindView(R.id.ivRecipe)
        ImageView ivRecipe;
        @BindView(R.id.tvRecipeId)
        TextView tvRecipeId;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ImageRecipeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
