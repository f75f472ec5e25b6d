/*
 * Shows a bottom-anchored dialog with two linked wheels. The first wheel lists parent names parsed
 * from a JSON object, and the second is refilled with the chosen parent's children each time the
 * first wheel's selection changes. The constructor builds the window, binds the views and wires
 * the adapters and listeners, in that order. setTitleAndData or setTitleAndJson must run before
 * the dialog is used, so that firstItems and the parent-to-children map exist. When a fling ends
 * on either wheel, the combined "first-second" text goes into the title. The set button passes the
 * same text and both positions to the listener, but only once neither wheel is scrolling.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoubleWheelDialog extends Dialog implements View.OnClickListener, TosAdapterView.OnItemSelectedListener,
        TosGallery.OnEndFlingListener {

    private TextView cancelButton, setButton, titleView;
    private WheelView firstWheel, secondWheel;
    private LinearLayout contentView2;
    private Context context;

    /**
     * screenWidth is read once in initWindow and sizes both the window and each half-width wheel;
     * contentView only records the last position passed to onItemSelected.
     */
    private int screenWidth, contentView;

    /**
     * Parent names in JSON order, so index i here is position i on the first wheel.
     */
    private String[] firstItems;
    /**
     * Scratch values rewritten by updateSecondWheel and buildSelectedText on every call.
     */
    private String selectedFirst, selectedSecond;

    private WheelAdapter firstAdapter, secondAdapter;

    private SelectSecondLevelDataListener listener;
    /**
     * Maps each parent name to its child array, which starts with "全部". Parents without a child
     * array get no entry. A repeated parent name keeps only the last parent's children, because
     * put overwrites.
     */
    private Map<String, String[]> secondLevelItems = new HashMap<String, String[]>();

    /**
     * Holds the source object only between loading and parseLevels, which sets it back to null.
     */
    private JSONObject json;
    /**
     * The stream and reader are fields so that the finally block in loadJsonFromAssets can close
     * whichever ones were opened.
     */
    private InputStream inputStream;
    private BufferedReader reader;
    private int unusedIndex;

    /**
     * The order matters: initWindow inflates contentView2, bindViews looks up views inside it, and
     * initWheels needs the bound wheels and buttons.
     */
    public DoubleWheelDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;

        initWindow();
        bindViews();
        initWheels();
    }

    /**
     * Passes a null JSON object, so the data always comes from the asset file that filedName
     * names.
     */
    public void setTitleAndData(String title, FiledName filedName) {
        setTitleAndJson(title, filedName, null);
    }

    /**
     * Uses the caller's JSON when it is given and otherwise loads the asset, then parses it with
     * the four keys from filedName. firstItems must hold at least one name, because
     * updateSecondWheel(0) indexes it directly.
     */
    public void setTitleAndJson(String title, FiledName filedName, JSONObject json) {
        titleView.setText(title);

        if (json == null) {
            loadJsonFromAssets(filedName.getFileName());
        } else {
            this.json = json;
        }

        parseLevels(filedName.getFirstArrayKey(), filedName.getSecondArrayKey(), filedName.getFirstNameKey(), filedName.getSecondNameKey());

        firstWheel.setSelection(0);
        firstAdapter.setData(firstItems);

        // Fills the second wheel with the first parent's children, matching the first wheel's
        // reset to position 0.
        updateSecondWheel(0);
    }

    /**
     * Anchors the window at the bottom and stretches it to the full screen width.
     */
    private void initWindow() {
        this.screenWidth = Utils.getScreenWidth(this.context);

        this.contentView2 = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.double_wheel, null);
        getWindow().setContentView(this.contentView2);
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        localLayoutParams.width = this.screenWidth;
        getWindow().setAttributes(localLayoutParams);
        getWindow().setWindowAnimations(R.style.persondialog);
    }

    private void bindViews() {
        this.cancelButton = (TextView) this.contentView2.findViewById(R.id.tv_cancel);
        this.setButton = (TextView) this.contentView2.findViewById(R.id.tv_set);
        this.titleView = (TextView) this.contentView2.findViewById(R.id.tv_title);

        this.firstWheel = (WheelView) this.contentView2.findViewById(R.id.wheel);
        this.secondWheel = (WheelView) this.contentView2.findViewById(R.id.wheel2);
    }

    /**
     * The first wheel's LayoutParams object is applied to both wheels, so each gets half the
     * screen width. Only the first wheel gets the item-selected listener, so only it drives the
     * refill of the second wheel. Both wheels update the title when a fling ends.
     */
    private void initWheels() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.firstWheel.getLayoutParams();
        params.width = (this.screenWidth / 2);
        this.firstWheel.setLayoutParams(params);
        this.secondWheel.setLayoutParams(params);

        this.firstAdapter = new WheelAdapter(this.context);
        this.firstWheel.setAdapter(this.firstAdapter);
        this.secondAdapter = new WheelAdapter(this.context);
        this.secondWheel.setAdapter(this.secondAdapter);

        this.cancelButton.setOnClickListener(this);
        this.setButton.setOnClickListener(this);
        this.firstWheel.setOnItemSelectedListener(this);
        this.secondWheel.setOnEndFlingListener(this);
        this.firstWheel.setOnEndFlingListener(this);
    }

    /**
     * Cancel dismisses without calling the listener. Set is ignored while either wheel is still
     * scrolling, so the positions reported are those of settled wheels.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_set:
                if ((!this.firstWheel.isScrolling()) && (!this.secondWheel.isScrolling())) {
                    if (this.listener != null) {
                        this.listener.onSelected(buildSelectedText(), this.firstWheel.getSelectedItemPosition(), this.secondWheel
                                .getSelectedItemPosition());
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public void setSelectListener(SelectSecondLevelDataListener paramSelectSecondLevelDataListener) {
        this.listener = paramSelectSecondLevelDataListener;
    }

    /**
     * Each change on the first wheel replaces the second wheel's data and resets it to 0. Example:
     * moving to position 2 loads secondLevelItems.get(firstItems[2]).
     */
    @Override
    public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int position, long id) {
        this.contentView = position;
        updateSecondWheel(position);
    }

    @Override
    public void onNothingSelected(TosAdapterView<?> paramAdapterView) {
    }

    /**
     * A parent with no children gets a single empty-string entry, so the second wheel is never
     * empty. buildSelectedText then leaves out the "-" suffix for it.
     */
    private void updateSecondWheel(int paramInt) {
        this.selectedFirst = this.firstItems[paramInt];
        String[] arrayOfString = this.secondLevelItems.get(this.selectedFirst);
        if (arrayOfString == null)
            arrayOfString = new String[]{""};

        this.secondAdapter.setData(arrayOfString);
        this.secondWheel.setSelection(0);
    }

    /**
     * fArray names the parent array, fParent each parent's name key, sArray the child array inside
     * a parent, and sParent each child's name key. Example with keys "p", "name", "list", "n": a
     * parent {name:"A", list:[{n:"x"},{n:"y"}]} adds "A" to firstItems and maps A to
     * ["全部","x","y"].
     */
    private void parseLevels(String fArray, String sArray, String fParent, String sParent) {
        try {
            // Clearing first stops children from earlier data surviving a second call.
            secondLevelItems.clear();
            JSONArray jsonParents = json.getJSONArray(fArray);
            firstItems = new String[jsonParents.length()];
            for (int i = 0; i < jsonParents.length(); i++) {
                JSONObject jsonParent = jsonParents.getJSONObject(i);

                String parentValue = jsonParent.getString(fParent);
                firstItems[i] = parentValue;

                JSONArray jsonChilds;
                // If the child array is missing or not an array, only that parent's children are
                // skipped; its name is already in firstItems.
                try {
                    jsonChilds = jsonParent.getJSONArray(sArray);
                } catch (Exception e) {
                    continue;
                }
                // The array is one slot longer than the child list. Slot 0 holds the fixed "全部"
                // entry, so second-wheel position k shows child k-1.
                String[] childsArray = new String[jsonChilds.length() + 1];
                childsArray[0] = "全部";
                for (int j = 0; j < jsonChilds.length(); j++) {
                    childsArray[(j + 1)] = jsonChilds.getJSONObject(j).getString(sParent);
                }
                secondLevelItems.put(parentValue, childsArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed object is dropped once firstItems and the map are built, so each later call
        // must supply or reload JSON.
        json = null;
    }

    /**
     * Reads the whole asset line by line and joins the lines without separators, which JSON
     * parsing tolerates since newlines are only whitespace. On a read or parse error it prints the
     * stack trace, and json keeps its previous value.
     */
    private void loadJsonFromAssets(String assetFileName) {
        try {
            StringBuffer sb = new StringBuffer();
            inputStream = context.getAssets().open(assetFileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String lineContent = null;
            while ((lineContent = reader.readLine()) != null) {
                sb.append(lineContent);
            }
            json = new JSONObject(sb.toString());

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one still lets the other be
            // attempted.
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

    /**
     * The title is overwritten with the current selection, replacing the title set earlier.
     */
    @Override
    public void onEndFling(TosGallery gallery) {
        String text = buildSelectedText();
        titleView.setText(text);
    }

    /**
     * Reads the displayed text of each selected view, which requires the adapter's item views to
     * be TextViews. Example: "A" and "x" give "A-x"; "A" with the empty child entry gives "A";
     * choosing "全部" gives "A-全部".
     */
    private String buildSelectedText() {
        selectedFirst = ((TextView) firstWheel.getSelectedView()).getText().toString();
        if (secondWheel.getSelectedView() != null) {
            selectedSecond = ((TextView) secondWheel.getSelectedView()).getText().toString();
        } else {
            selectedSecond = "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(selectedFirst);
        if (!"".equals(selectedSecond)) {
            sb.append("-").append(selectedSecond);
        }
        return sb.toString();
    }
}
