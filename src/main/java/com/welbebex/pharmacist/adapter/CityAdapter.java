/*
 * Shows a list of cities as single-line text rows in a RecyclerView and tracks one highlighted
 * row. Each bind sets the row text from the city's back name and paints it selected or plain by
 * comparing the row position with selectedIndex. Clicks are reported to an optional listener by
 * position, and the highlight is changed through setSelectedIndex, which stores the index and
 * rebinds every row.
 */
package com.welbebex.pharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.mode.CityInfoResponse;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<CityInfoResponse.CityInfo> cities;
    private OnCityClickListener clickListener;

    public interface OnCityClickListener {
        void onCityClick(int position);
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView cityName;

        CityHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.tvContent);
        }
    }

    public CityAdapter(Context context, ArrayList<CityInfoResponse.CityInfo> cities) {
        this.context = context;
        this.cities = cities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityHolder((CityHolder) holder, position);
    }

    public CityHolder createCityHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.adapter_item_text, parent, false);
        return new CityHolder(view);
    }

    /**
     * Position of the highlighted row; -1 matches no position, so at first every row is drawn
     * plain.
     */
    private int selectedIndex = -1;

    public void bindCityHolder(CityHolder holder, int position) {
        holder.cityName.setText(cities.get(position).getBackName());
        // Both branches set background and text colour, because a recycled holder keeps whatever
        // colours its previous binding left on it.
        if (selectedIndex == position) {
            holder.cityName.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.white_color));
        } else {
            holder.cityName.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.cityName.setTextColor(ContextCompat.getColor(context, R.color.text_black_color));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reads the holder's position at click time instead of the bound value, so the
                    // index stays current after inserts or moves; it may be
                    // RecyclerView.NO_POSITION for a row being removed.
                    int position = holder.getAdapterPosition();
                    clickListener.onCityClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setOnCityClickListener(OnCityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedIndex(int index) {
        // notifyDataSetChanged rebinds all rows, so the previously highlighted row is repainted
        // plain as the new one is highlighted.
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
