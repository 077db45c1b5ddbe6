/*
 * Lets the user pick a province and then a city from two spinners. loadProvinces fills the first;
 * a province pick runs loadCities; the select listeners record names in province and city. Confirm
 * needs both names, saves the choice on AppActivity and CompIndexActivity, which it casts the host
 * to, then removes the fragment; cancel only removes it.
 */
package net.elnonix.main.fragment;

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
 * 选择城市
 * A simple {@link Fragment} subclass.
 * Use the {@link ChooseCityFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChooseCityFragment extends Fragment implements ApiEndpoints {
    // the fragment initialization parameter
    private static final String CITY_NAME_ARG = "cityName";


    private String cityName;


    Spinner provinceSpinner;
    Spinner citySpinner;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Stays "" until a row after the placeholder is picked, and confirm treats "" as not chosen.
     */
    String province = "";
    /**
     * Holds the row map of the current province pick, replaced by each load and each selection.
     */
    Map<String, Object> provinceItem = new HashMap<String, Object>();

    /**
     * Reset to "" on every province change, so confirm cannot pair a new province with an old
     * city.
     */
    String city = "";
    Map<String, Object> cityItem = new HashMap<String, Object>();

    /**
     * Spinner data: a placeholder at index 0, then the loaded rows with pname and provinceid keys.
     */
    ArrayList<Map<String, Object>> provinceList = new ArrayList<Map<String, Object>>();
    /**
     * Laid out the same way with city and cityid keys, and cleared on each province change before
     * reloading.
     */
    ArrayList<Map<String, Object>> cityList = new ArrayList<Map<String, Object>>();


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param cityName city name.
     * @return A new instance of fragment ChooseCityFragment.
     */
    public static ChooseCityFragment newInstance(String cityName) {
        // Passing the name in the arguments lets the system restore it when it recreates the
        // fragment through the empty constructor.
        ChooseCityFragment fragment = new ChooseCityFragment();
        Bundle args = new Bundle();
        args.putString(CITY_NAME_ARG, cityName);
        fragment.setArguments(args);
        return fragment;
    }

    public ChooseCityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cityName = getArguments().getString(CITY_NAME_ARG);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_comp_choose_city, container, false);

        provinceSpinner = (Spinner)view.findViewById(R.id.sp_province_choose);
        citySpinner=(Spinner)view.findViewById(R.id.sp_city_choose);

        confirmButton = (Button)view.findViewById(R.id.confirm_city);
        cancelButton = (Button)view.findViewById(R.id.cancel_city);

        //加载省份
        loadProvinces();


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(province.equals("")||city.equals(""))
                {
                    Toast.makeText(getActivity(),"未选择城市或者选择城市信息不完整",Toast.LENGTH_SHORT).show();
                }else{
                    Log.d("TAG","保存的城市名称为"+city);

                    // For these two city names the province name is saved and shown in place of
                    // the city.
                    if(city.equals("市辖区")||city.equals("县"))
                    {
                        //直辖市情况
                        Log.d("TAG", "直辖市：" + province);

                        ((AppActivity)getActivity().getApplication()).setCity(province);
                        ((CompIndexActivity) getActivity()).locationText.setText(province);
                    }
                    else
                    {
                        ((AppActivity)getActivity().getApplication()).setCity(city);
                        ((CompIndexActivity) getActivity()).locationText.setText(city);

                    }

                    getFragmentManager().beginTransaction().remove(ChooseCityFragment.this).commit();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().remove(ChooseCityFragment.this).commit();
            }
        });
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * 加载省份
     */
    public String loadProvinces(){
        // 显示网络上的Json数据

        Log.d("TAG", "http://www.jobsite.example/app/index.php?m=api&c=user&a=getProvince");

        // The reply is handled by ProvinceLoadCallback; the return value is province as it stands
        // at call time.
        httpClient.get("http://www.jobsite.example/app/index.php?m=api&c=user&a=getProvince", new ProvinceLoadCallback(this));
        return province;
    }

    /**
     * 加载城市数据
     *
     * @param provinceId
     * 省份id
     */
    public String loadCities(String provinceId){
        // provinceId is appended to the query as given. Callers pass the provinceid of the chosen
        // province.
        String citiesURL = "http://www.jobsite.example/app/index.php?m=api&c=user&a=getCity&pro=" + provinceId;

        Log.d("TAG", "url:::" + citiesURL);
        // CityLoadCallback adds its own placeholder before the rows, so callers clear cityList
        // first.
        httpClient.get(citiesURL, new CityLoadCallback(this));
        return city;
    }





}
