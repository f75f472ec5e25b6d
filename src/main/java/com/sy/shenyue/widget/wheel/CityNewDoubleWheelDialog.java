/*
 * Shows a bottom dialog with two wheels: the first lists top-level names, and the second lists the
 * names under the first wheel's current item. setFiledData fills both from a JSON asset in a
 * load-then-parse sequence, and setCityData fills them from a CityListVo tree. Both store the
 * second-level names per first-level name in cityMap, then call updateCityWheel. Selecting in the
 * first wheel refills the second wheel, the end of any fling puts the "first-second" text into the
 * title, and confirm passes that text and both positions to the listener. The constructor must
 * inflate the layout before binding views and before configuring the wheels.
 */
package com.sy.shenyue.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sy.shenyue.R;
import com.sy.shenyue.vo.CityListVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级联动
 */
public class CityNewDoubleWheelDialog extends Dialog implements
        View.OnClickListener, TosAdapterView.OnItemSelectedListener, TosGallery.OnEndFlingListener {

    private LinearLayout contentView;// 布局view
    private WheelView provinceWheel, cityWheel;// 省 // 市
    private TextView cancelButton, confirmButton;// 取消 // 确定
    /**
     * Screen width: the window spans all of it and each wheel takes half.
     */
    private int dialogWidth;// 屏幕宽度
    private String[] provinceNames;
    private SelectSecondLevelDataListener selectListener;
    /**
     * Maps a first-level name to its second-level names. It is never cleared, so a later fill adds
     * to it, and for a repeated name the last entry wins.
     */
    private Map<String, String[]> cityMap = new HashMap<String, String[]>();// 某个省市内容
    private WheelAdapter provinceAdapter, cityAdapter;
    /**
     * Holds the parsed asset only from loadJsonFromAssets until parseCityJson sets it back to
     * null.
     */
    private JSONObject dataJson;
    private BufferedReader assetReader;
    private InputStream assetStream;
    private String selectedProvince, selectedCity;
    private TextView titleView;
    private Context context;
    private int anchorIndex, selectedIndex;

    public CityNewDoubleWheelDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        // The order matters: setupWindow inflates contentView, bindViews finds views in it, and
        // setupWheels uses those views.
        setupWindow();
        bindViews();
        setupWheels();
    }

    /**
     * 初始化二级联动弹窗内容
     *
     * @param cityName
     * @param filedName
     */
    public void setFiledData(String cityName, FiledName filedName) {
        titleView.setText(cityName);
        // The FiledName supplies the asset file name and the four JSON keys that parseCityJson
        // reads.
        loadJsonFromAssets(filedName.getFileName());
        parseCityJson(filedName.getFirstArrayKey(), filedName.getSecondArrayKey(),
                filedName.getFirstNameKey(), filedName.getSecondNameKey());
        provinceWheel.setSelection(0);
        provinceAdapter.setData(provinceNames);
        // Fills the second wheel for index 0 directly rather than waiting for a selection
        // callback.
        updateCityWheel(0);
    }

    public void setCityData(String cityName,CityListVo cityVo ){
        titleView.setText(cityName);
        // Unlike the JSON path, no "全部" entry is added. Example: a top district A with children B
        // and C gives provinceNames [A] and A→[B, C].
        provinceNames = new String[cityVo.getDistrictTree().getDistricts().size()];
        for (int i = 0; i< cityVo.getDistrictTree().getDistricts().size(); i++){
            String province = cityVo.getDistrictTree().getDistricts().get(i).getName();
            provinceNames[i] = province;
            String[] cityName2 = new String[cityVo.getDistrictTree().getDistricts().get(i).getDistricts().size()];
            for (int j = 0; j< cityVo.getDistrictTree().getDistricts().get(i).getDistricts().size(); j++){
                cityName2[j] = cityVo.getDistrictTree().getDistricts().get(i).getDistricts().get(j).getName();
            }
            cityMap.put(province,cityName2);
        }
        provinceWheel.setSelection(0);
        provinceAdapter.setData(provinceNames);
        updateCityWheel(0);
    }

    /**
     * 底部弹窗样式
     */
    private void setupWindow() {
        dialogWidth = Utils.getScreenWidth(context);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.double_wheel, null);
        getWindow().setContentView(contentView);
        // Pins the window to the bottom of the screen at full screen width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = dialogWidth;
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.persondialog);
    }

    /**
     * 获取View
     */
    private void bindViews() {
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_set);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        provinceWheel = (WheelView) contentView.findViewById(R.id.wheel);
        cityWheel = (WheelView) contentView.findViewById(R.id.wheel2);
    }

    private void setupWheels() {
        // Both wheels share this one LayoutParams object, each width being half the dialog width.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) provinceWheel.getLayoutParams();
        params.width = dialogWidth / 2;
        provinceWheel.setLayoutParams(params);
        cityWheel.setLayoutParams(params);
        provinceAdapter = new WheelAdapter(context);
        provinceWheel.setAdapter(provinceAdapter);
        cityAdapter = new WheelAdapter(context);
        cityWheel.setAdapter(cityAdapter);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Only the first wheel refills the other on selection; both wheels refresh the title when
        // a fling ends.
        provinceWheel.setOnItemSelectedListener(this);
        cityWheel.setOnEndFlingListener(this);
        provinceWheel.setOnEndFlingListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_set:
                // 两个滚轮都停止滚动后才确认选择
                if (!provinceWheel.isScrolling()
                        && !cityWheel.isScrolling()) {
                    if (selectListener != null) {
                        // With JSON data, position 0 of the second wheel is the "全部" entry.
                        selectListener.onSelected(getSelectedText(),
                                provinceWheel.getSelectedItemPosition(),
                                cityWheel.getSelectedItemPosition());
                    }
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    public void setSelectListener(SelectSecondLevelDataListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view,
                               int position, long id) {
        // The position indexes provinceNames directly.
        selectedIndex = position;
        //设置地区切换数据
        updateCityWheel(position);
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {
    }

    /**
     * 更新地区数据内容
     *
     * @param index
     */
    private void updateCityWheel(int index) {
        selectedProvince = provinceNames[index];
        String[] cityNames = cityMap.get(selectedProvince);
        if (cityNames == null) {
            cityNames = new String[]{""};
        }
        cityAdapter.setData(cityNames);
        // The second wheel goes back to its first entry each time the first selection changes.
        this.cityWheel.setSelection(0);
    }

    /**
     * 解析json数据
     *
     * @param districtlistName
     * @param itemListName
     * @param districtName
     * @param subDistrictName
     */
    private void parseCityJson(String districtlistName, String itemListName, String districtName, String subDistrictName) {

        // Expects a top object with an array under districtlistName; each element holds its name
        // under districtName and an optional array under itemListName, whose elements hold names
        // under subDistrictName.
        try {
            //解析districtlist集合数据
            JSONArray array = dataJson.getJSONArray(districtlistName);
            provinceNames = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                //解析之下的数据
                JSONObject json = array.getJSONObject(i);
                //获取名字
                String provinceName = json.getString(districtName);
                //放置于集合中
                provinceNames[i] = provinceName;
                JSONArray itemArray;
                try {
                    itemArray = json.getJSONArray(itemListName);
                } catch (Exception e) {
                    // A missing list keeps the name in provinceNames but adds nothing to cityMap.
                    continue;
                }
                // One extra slot for "全部" at index 0. Example: three sub-items give an array of
                // four.
                String[] name = new String[itemArray.length() + 1];
                name[0] = "全部";
                //循环遍历数据,【填充map集合】
                for (int j = 0; j < itemArray.length(); j++) {
                    String cityName = itemArray.getJSONObject(j).getString(subDistrictName);
                    name[j + 1] = cityName;
                }
                cityMap.put(provinceName, name);
            }

        } catch (JSONException e) {
            // A failure partway leaves the rest of provinceNames null.
            e.printStackTrace();
        }

        dataJson = null;
    }

    /**
     * 从assets读取City的JSON数据
     */
    private void loadJsonFromAssets(String name) {
        try {
            StringBuffer sb = new StringBuffer();
            assetStream = context.getAssets().open(name);
            assetReader = new BufferedReader(new InputStreamReader(assetStream));
            String line;
            while ((line = assetReader.readLine()) != null) {
                // Line breaks are dropped, which JSON tolerates because they are only whitespace
                // between tokens.
                sb.append(line);
            }
            dataJson = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Both the stream and the reader are closed in finally, whether reading succeeded or
            // not.
            if (assetStream != null) {
                try {
                    assetStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (assetReader != null) {
                try {
                    assetReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEndFling(TosGallery parent) {
        String selectText = getSelectedText();
        // Replaces the title set by setFiledData or setCityData.
        titleView.setText(selectText);
    }


    /**
     * 获取选中城市名字
     *
     * @return 省-市 形式的名字
     */
    private String getSelectedText() {
        // Relies on the adapter's item views being TextViews.
        selectedProvince = ((TextView) provinceWheel.getSelectedView())
                .getText().toString();
        if (cityWheel.getSelectedView() != null) {
            selectedCity = ((TextView) cityWheel.getSelectedView()).getText()
                    .toString();
        } else {
            selectedCity = "";
        }

        StringBuffer sb = new StringBuffer();
        sb.append(selectedProvince);
        // Example: A with B gives "A-B", and A with an empty second name gives "A".
        if (!"".equals(selectedCity)) {
            sb.append("-").append(selectedCity);
        }

        return sb.toString();
    }
}
