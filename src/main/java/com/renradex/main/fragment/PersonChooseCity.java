/*
 * Fragment that lets the user pick a province and then a city from two spinners, and writes the
 * result to the application and to the host screen. loadProvinces starts the province request.
 * ProvinceCallBack fills the province spinner, and ProvinceSelectListener calls loadCities for a
 * chosen province. CityCallBack and CitySelectListener then fill and read the city spinner. These
 * helpers share state through the package-private fields. Confirm requires both names to be set;
 * confirm and cancel each remove the fragment.
 */
package com.renradex.main.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.renradex.main.CompIndexActivity;
import com.alvino.common.AppActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.elnonix.api.ApiEndpoints;
import net.elnonix.main.R;

/**
 * 企业端，选择城市的fragment
 */
public class PersonChooseCity extends Fragment implements ApiEndpoints {

    /**
     * Argument key under which newInstance stores the city name that onCreate reads back.
     */
    private static final String cityNameKey = "cityName";
    String selectedProvince = "";//选中的省份名称
    Map<String,Object> selectedProvinceItem = new HashMap<>();//选中的map
    /**
     * Name of the chosen city. It stays empty until CitySelectListener records one, and
     * ProvinceSelectListener resets it when a new province is picked after a city.
     */
    String selectedCity = "";
    /**
     * Map of the chosen city row. CityCallBack also uses this same map as the city list's header
     * row.
     */
    Map<String,Object> selectedCityItem = new HashMap<>();

    ArrayList<Map<String,Object>> provinceList = new ArrayList<>();//省份列表
    /**
     * Rows for the city spinner: the header row at index 0, then the parsed cities.
     */
    ArrayList<Map<String,Object>> cityList = new ArrayList<>();

    Spinner provinceSpinner;
    Spinner citySpinner;
    private String cityName;
    private Button confirmButton;
    private Button cancelButton;

    public PersonChooseCity() {

    }

    /**
     * Passes the city name through the arguments Bundle, so the fragment can be re-created with
     * it.
     */
    public static PersonChooseCity newInstance(String cityName) {
        PersonChooseCity fragment = new PersonChooseCity();
        Bundle args = new Bundle();
        args.putString(cityNameKey, cityName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cityName = getArguments().getString(cityNameKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_comp_choose_city, container, false);

        //绑定控件
        provinceSpinner = (Spinner) rootView.findViewById(R.id.sp_province_choose);
        citySpinner = (Spinner) rootView.findViewById(R.id.sp_city_choose);

        confirmButton = (Button)rootView.findViewById(R.id.confirm_city);
        cancelButton = (Button)rootView.findViewById(R.id.cancel_city);

        //加载省份数据
        loadProvinces();

        // Both names must be non-empty. Each is set only when a row past its spinner's header is
        // picked.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //将城市参数更新
                if(!selectedProvince.equals("") && !selectedCity.equals("")){
                    Log.d("TAG","保存的城市名称为" + selectedCity);
                    // For the city names 市辖区 and 县, the province name is saved and shown instead,
                    // so province X with city 县 saves X. The host must be a CompIndexActivity and
                    // the application an AppActivity, because both are cast.
                    if(selectedCity.equals("市辖区") || selectedCity.equals("县")){//直辖市
                        Log.d("TAG","直辖市：" + selectedProvince);
                        ((AppActivity)getActivity().getApplication()).setCity(selectedProvince);
                        ((CompIndexActivity)getActivity()).locationText.setText(selectedProvince);
                    }else {
                        ((AppActivity) getActivity().getApplication()).setCity(selectedCity);
                        ((CompIndexActivity)getActivity()).locationText.setText(selectedCity);
                    }
                    //销毁fragment
                    getFragmentManager().beginTransaction().remove(PersonChooseCity.this).commit();
                }else{
                    Toast.makeText(getActivity(), "未选择城市或者选择城市信息不完整", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //取消事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //销毁fragment
                getFragmentManager().beginTransaction().remove(PersonChooseCity.this).commit();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //加载省份列表数据
    public String loadProvinces() {
        // The province list request carries no parameters. Results arrive through
        // ProvinceCallBack.
        String url = "http://www.app.example/api/index.php?m=api&c=user&a=getProvince";
        Log.d("TAG", url);

        // httpClient comes from ApiEndpoints. The callback keeps this fragment and checks
        // getActivity before touching its views.
        httpClient.get(url, new ProvinceCallBack(this));

        // Returns the province name held at call time. The request itself does not set it.
        return selectedProvince;

    }

    //加载城市列表
    public String loadCities(String province) {
        // province is the provinceid of the chosen row, appended unchanged as the pro value; an id
        // of 11 ends the URL with pro=11.
        String url = "http://www.app.example/api/index.php?m=api&c=user&a=getCity&pro=" + province;
        Log.d("TAG", "url:::" + url);
        httpClient.get(url, new CityCallBack(this));

        // Returns the city name held at call time. The request itself does not set it.
        return selectedCity;

    }

}
