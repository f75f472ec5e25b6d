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
 * Three-level cascading picker filled from a JSON asset. The second wheel's rows depend on the
 * first wheel's choice, and the third's on the second's.
 */
public class TripleWheelDialog extends Dialog implements View.OnClickListener,
        TosAdapterView.OnItemSelectedListener, TosGallery.OnEndFlingListener {
    private LinearLayout contentView;
    private TextView cancelView, setView;
    private TextView titleView;
//标题
    private WheelView firstWheel, secondWheel, thirdWheel;
    private String[] firstItems;
    private String firstValue, secondValue, thirdValue = "";
    /**
     * Keyed by item name; thirdLevelMap is keyed by the first- and second-level names together.
     * A repeated key overwrites the earlier entry.
     */
    private Map<String, String[]> secondLevelMap = new HashMap<String, String[]>();
    private Map<String, String[]> thirdLevelMap = new HashMap<String, String[]>();
    private JSONObject dataJson;
    private InputStream inputStream;
    private BufferedReader reader;
    private WheelAdapter firstAdapter, secondAdapter, thirdAdapter;
    private Context context;
    private int screenWidth;
    /**
     * Order matters: initView inflates contentView, bindViews finds views in it, and setupWheels
     * needs the bound wheels.
     */
    public TripleWheelDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        initView();
        bindViews();
        setupWheels();
    }
    /**
     * Fills the wheels but does not call Dialog.show(). Each call refills the maps from scratch.
     */
    public void show(String title, FiledName fileName) {
        titleView.setText(title);
        loadJsonFromAsset(fileName.getFileName());
        parseCascadeData(fileName.getFirstArrayKey(), fileName.getSecondArrayKey(), fileName.getThirdArrayKey(),
                fileName.getFirstNameKey(), fileName.getSecondNameKey(), fileName.getThirdNameKey());
        firstWheel.setSelection(0);
        firstAdapter.setData(firstItems);
        // Fills the second and third wheels for the first entry. This needs at least one
        // first-level item.
        onFirstSelected(0);
    }
    private void initView() {
        screenWidth = Utils.getScreenWidth(context);
        contentView =  (LinearLayout)LayoutInflater.from(context).inflate(R.layout.triple_wheel, null);
        getWindow().setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width = screenWidth;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.persondialog);
    }

    private void bindViews() {
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        setView = (TextView) contentView.findViewById(R.id.tv_set);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        firstWheel = (WheelView) contentView.findViewById(R.id.wheel);
        secondWheel = (WheelView) contentView.findViewById(R.id.wheel2);
        thirdWheel = (WheelView) contentView.findViewById(R.id.wheel3);
    }

    /**
     * 设置wheel的参数
     */
    private void setupWheels() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstWheel.getLayoutParams();
        params.width = screenWidth / 3;
        firstWheel.setLayoutParams(params);
        secondWheel.setLayoutParams(params);
        thirdWheel.setLayoutParams(params);
        firstAdapter = new WheelAdapter(context);
        firstWheel.setAdapter(firstAdapter);
        secondAdapter = new WheelAdapter(context);
        secondWheel.setAdapter(secondAdapter);
        thirdAdapter = new WheelAdapter(context);
        thirdWheel.setAdapter(thirdAdapter);
        cancelView.setOnClickListener(this);
        setView.setOnClickListener(this);
        // The third wheel is a leaf, so only the first two cascade on selection.
        firstWheel.setOnItemSelectedListener(this);
        secondWheel.setOnItemSelectedListener(this);
        firstWheel.setOnEndFlingListener(this);
        secondWheel.setOnEndFlingListener(this);
        thirdWheel.setOnEndFlingListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_set:
            	// Set is ignored while any wheel is still moving, so the result is read from
            	// settled rows.
            	if(firstWheel.isScrolling()||secondWheel.isScrolling()||thirdWheel.isScrolling())
            		return;
                if (selectDataListener != null)
        			selectDataListener.onSelected(getResultText(),type);
				dismiss();
                break;
        }
    }
	private SelectDataListener selectDataListener;
	private int type;
	public void setOnSelectDataListener(SelectDataListener selectDataListener){
		this.selectDataListener=selectDataListener;

	}
    @Override
    public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
        if (parent == firstWheel) {
            onFirstSelected(position);
        } else if (parent == secondWheel) {
            onSecondSelected(position);
        }
    }
    @Override
    public void onNothingSelected(TosAdapterView<?> parent) {

    }
    private void onFirstSelected(int position) {
        firstValue = firstItems[position];
        String[] secondItems = secondLevelMap.get(firstValue);
        // not null
        String[] secondArray = secondItems == null ? new String[]{WheelConstants.EMPTY} : secondItems;
        secondAdapter.setData(secondArray);
        secondWheel.setSelection(0);
        onSecondSelected(0);
    }
    private void onSecondSelected(int position) {
        String[] secondItems = secondLevelMap.get(firstValue);
        // entries without a second level have no map entry
        secondValue = secondItems == null ? WheelConstants.EMPTY : secondItems[position];
        String[] thirdItems = thirdLevelMap.get(keyOfThird(firstValue, secondValue));
        String[] thirdArray = thirdItems == null ? new String[]{WheelConstants.EMPTY} : thirdItems;
        thirdAdapter.setData(thirdArray);
        // Every second-level change resets the third wheel to its first row.
        thirdWheel.setSelection(0);
    }
    private static String keyOfThird(String first, String second) {
        return first + "\u0000" + second;
    }
    /**
     * 解析JSON地址
     * @param firstLevelKey
     * @param secondLevelKey
     * @param thirdLevelKey
     * @param firstKey
     * @param secondKey
     * @param thirdKey
     */
    private void parseCascadeData(String firstLevelKey, String secondLevelKey,
                                  String thirdLevelKey, String firstKey, String secondKey, String thirdKey) {
        // Expected shape: firstLevelKey maps to an array of objects. Each object has firstKey, and
        // optionally a secondLevelKey array of objects with secondKey, and optionally a
        // thirdLevelKey array of objects with thirdKey.
        try {
            secondLevelMap.clear();
            thirdLevelMap.clear();
            JSONArray firstJson = dataJson.getJSONArray(firstLevelKey);
            firstItems = new String[firstJson.length()];
            for (int i = 0; i < firstJson.length(); i++) {
                JSONObject firstObj = firstJson.getJSONObject(i);
                String _firstItem = firstObj.getString(firstKey);
                firstItems[i] = _firstItem;

                // add all <firtItem, second[]> into map
                JSONArray secondJson = null;
                try {
                    // If the key is missing or not an array, the item stays in firstItems but gets
                    // no secondLevelMap entry.
                    secondJson = firstObj.getJSONArray(secondLevelKey);
                } catch (Exception ex) {
                    continue;
                }
                String[] secondItems = new String[secondJson.length()];
                for (int j = 0; j < secondJson.length(); j++) {
                    JSONObject secondObj = secondJson.getJSONObject(j);
                    String _secondItem = secondObj.getString(secondKey);
                    secondItems[j] = _secondItem;

                    // add <secondItem, third[]> into map
                    JSONArray thirdJson = null;
                    try {
                        // Same for the third level: the second-level name is kept with no
                        // thirdLevelMap entry.
                        thirdJson = secondObj.getJSONArray(thirdLevelKey);
                    } catch (Exception ex) {
                        continue;
                    }
                    String[] thirdItems = new String[thirdJson.length()];
                    for (int k = 0; k < thirdJson.length(); k++) {
                        thirdItems[k] = thirdJson.getJSONObject(k).getString(
                                thirdKey);
                    }
                    thirdLevelMap.put(keyOfThird(_firstItem, _secondItem), thirdItems);

                }
                secondLevelMap.put(_firstItem, secondItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dropped after each parse, so every show call reads the asset again.
        dataJson = null;
    }
    private void loadJsonFromAsset(String jsonsrc) {
        try {
            StringBuffer temp = new StringBuffer();
            inputStream = context.getAssets().open(jsonsrc);
            // Uses the platform default charset, which is UTF-8 on Android. Lines are joined
            // without separators, which JSON whitespace rules allow.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String data = null;
            while ((data = reader.readLine()) != null) {
                temp.append(data);
            }
            // On an IOException or JSONException, dataJson stays null.
            dataJson = new JSONObject(temp.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onEndFling(TosGallery v) {
        String result = getResultText();
        titleView.setText(result);

    }

    private String getResultText() {
        // Values are read from the selected views and overwrite the fields set by the selection
        // handlers.
        firstValue = ((TextView) firstWheel.getSelectedView()).getText().toString();
        secondValue = ((TextView) secondWheel.getSelectedView()).getText().toString();
        thirdValue = ((TextView) thirdWheel.getSelectedView()).getText().toString();
        StringBuffer result = new StringBuffer();
        result.append(firstValue);
        // Blank placeholder rows are omitted, so "A", "B", "" gives "A-B".
        if (!WheelConstants.EMPTY.equals(secondValue)) {
            result.append(WheelConstants.SEPARATOR).append(secondValue);
        }
        if (!WheelConstants.EMPTY.equals(thirdValue)) {
            result.append(WheelConstants.SEPARATOR).append(thirdValue);
        }
        return result.toString();
    }
}
