/*
 * A three-level region picker. The province list loads on start; tapping a province loads its
 * cities, tapping a city loads its districts, and tapping a district returns the three choices as
 * a "region" array extra with RESULT_OK. Each level is a CityAdapter over a list field that
 * network callbacks fill in place, and getSelectedRegions reads the adapters' selected indexes to
 * build the result.
 */
package com.welbebex.pharmacist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.adapter.CityAdapter;
import com.welbebex.pharmacist.base.BaseActivity;
import com.welbebex.pharmacist.mode.CityInfoResponse;
import com.welbebex.pharmacist.network.BaseObserver;
import com.welbebex.pharmacist.network.RetrofitClient;
import com.welbebex.pharmacist.network.SchedulerTransformers;

import java.util.ArrayList;

/**
 * 地区选择
 */
public class RegionSelectActivity extends BaseActivity {
    @BindView(R.id.province)
    RecyclerView province;
    @BindView(R.id.city)
    RecyclerView city;
    @BindView(R.id.district)
    RecyclerView district;
    /**
     * These lists are shared with their adapters, so they are changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<CityInfoResponse.CityInfo> provinces;
    private CityAdapter provinceAdapter;
    private ArrayList<CityInfoResponse.CityInfo> cities;
    private CityAdapter cityAdapter;
    private ArrayList<CityInfoResponse.CityInfo> districts;
    private CityAdapter districtAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_select);
    }

    @Override
    protected void initViews() {
        initToolbar();
        provinces = new ArrayList<>();
        provinceAdapter = new CityAdapter(activity, provinces);
        provinceAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int pos) {
                // The province is read before the request starts; the highlight moves at once
                // while the cities arrive later.
                CityInfoResponse.CityInfo selectedProvince = provinces.get(pos);
                loadCities(selectedProvince.getId());
                provinceAdapter.setSelectedIndex(pos);
            }
        });
        province.setLayoutManager(new LinearLayoutManager(activity));
        province.setAdapter(provinceAdapter);
        loadProvinces();

        cities = new ArrayList<>();
        cityAdapter = new CityAdapter(activity, cities);
        cityAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int pos) {
                // The districts of the previous city stay listed until loadDistricts replaces
                // them.
                CityInfoResponse.CityInfo city = cities.get(pos);
                loadDistricts(city.getId());
                cityAdapter.setSelectedIndex(pos);
            }
        });
        city.setLayoutManager(new LinearLayoutManager(activity));
        city.setAdapter(cityAdapter);

        districts = new ArrayList<>();
        districtAdapter = new CityAdapter(activity, districts);
        districtAdapter.setOnCityClickListener(new CityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int pos) {
                // The selection must be set before getSelectedRegions reads the indexes, or the
                // tapped district would not be counted.
                districtAdapter.setSelectedIndex(pos);
                // null when any level still has index -1, and that null is then put in the extra
                // as it is.
                CityInfoResponse.CityInfo[] regions = getSelectedRegions();
                Intent data = getIntent();
                data.putExtra("region", regions);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
        district.setLayoutManager(new LinearLayoutManager(activity));
        district.setAdapter(districtAdapter);

    }

    private void loadProvinces() {
        RetrofitClient.getInstance().getApi().getProvinceList(0)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<CityInfoResponse>(activity, false) {
                    @Override
                    protected void onSuccess(CityInfoResponse data) {
                        provinces.addAll(data.getList());
                        provinceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    /**
     * Example: with province 2, city 0 and district 5 selected, the result is provinces[2],
     * cities[0] and districts[5] in that order.
     */
    private CityInfoResponse.CityInfo[] getSelectedRegions() {
        int proIndex = provinceAdapter.getSelectedIndex();
        int cityIndex = cityAdapter.getSelectedIndex();
        int districtIndex = districtAdapter.getSelectedIndex();
        if (proIndex == -1 || cityIndex == -1 || districtIndex == -1) {
            return null;
        }
        return new CityInfoResponse.CityInfo[]{provinces.get(proIndex),
                cities.get(cityIndex), districts.get(districtIndex)};
    }

    private void loadCities(int proId) {
        RetrofitClient.getInstance().getApi().getCityList(proId, 0)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<CityInfoResponse>(activity, false) {
                    @Override
                    protected void onSuccess(CityInfoResponse data) {
                        // Cleared first so the new province's cities replace the old list rather
                        // than adding to it; the old city choice and its districts go with them.
                        cities.clear();
                        cities.addAll(data.getList());
                        cityAdapter.notifyDataSetChanged();
                        // -1 marks that no city is chosen, so getSelectedRegions yields null until
                        // a city is picked again.
                        cityAdapter.setSelectedIndex(-1);
                        districts.clear();
                        districtAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }

    private void loadDistricts(int cityId) {
        RetrofitClient.getInstance().getApi().getDistrictList(cityId, 0)
                .compose(SchedulerTransformers.getTransformer())
                .subscribe(new BaseObserver<CityInfoResponse>(activity, false) {
                    @Override
                    protected void onSuccess(CityInfoResponse data) {
                        // Replaces the previous city's districts instead of appending to them.
                        districts.clear();
                        districts.addAll(data.getList());
                        districtAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String msg) {

                    }
                });
    }
}
