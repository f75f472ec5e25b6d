/*
 * Wires the profile-editing activity to its layout: inject looks up thirteen display views by id
 * and stores them on the activity's fields, then gives each of thirteen row views a click listener
 * that forwards the tap to that row's handler on the activity. reset later drops the stored view
 * references. Every lookup is required, so the layout passed as source must contain all twenty-six
 * ids before inject runs.
 */
package com.sy.shenyue.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Sits in the activity's package because the fields it assigns and the handlers it calls carry no
 * access modifier and are therefore package-private.
 */
public class EditInfoActivity$$ViewInjector {
    /**
     * finder decides how ids are resolved within source, which may be the activity itself or a
     * view. findRequiredView throws when an id is absent, quoting the description string, so a
     * layout missing any id here fails at once rather than with a null view later. target is final
     * because the anonymous listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final EditInfoActivity target, Object source) {
        // Each cast must match the widget in the layout; a different widget type at one of these
        // ids throws a ClassCastException during inject.
        target.ivUserIcon = (ImageView) finder.findRequiredView(source, R.id.ivUserIcon, "field 'ivUserIcon'");
        target.tvNickName = (TextView) finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
        target.tvUserSing = (TextView) finder.findRequiredView(source, R.id.tvUserSing, "field 'tvUserSing'");
        target.tvSchool = (TextView) finder.findRequiredView(source, R.id.tvSchool, "field 'tvSchool'");
        target.tvMeasurements = (TextView) finder.findRequiredView(source, R.id.tvMeasurements, "field 'tvMeasurements'");
        target.tvBirthday = (TextView) finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
        target.tvHeight = (TextView) finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
        target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvConstellation = (TextView) finder.findRequiredView(source, R.id.tvConstellation, "field 'tvConstellation'");
        target.tvFeeling = (TextView) finder.findRequiredView(source, R.id.tvFeeling, "field 'tvFeeling'");
        target.tvResident = (TextView) finder.findRequiredView(source, R.id.tvResident, "field 'tvResident'");
        target.tvOccupation = (TextView) finder.findRequiredView(source, R.id.tvOccupation, "field 'tvOccupation'");
        target.tvIncome = (TextView) finder.findRequiredView(source, R.id.tvIncome, "field 'tvIncome'");
        // The avatar row calls rlUserIcon, which opens the picture dialog offering
        // camera or album.
        finder.<View>findRequiredView(source, R.id.rlUserIcon, "method 'rlUserIcon'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.rlUserIcon();
            }
        });
        // The nickname, signature and school rows lead to handlers that open a separate text
        // editor, whose answer comes back through the activity's onActivityResult.
        finder.<View>findRequiredView(source, R.id.rlNickName, "method 'rlNickName'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onNickNameClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlUserSing, "method 'rlUserSing'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onUserSingClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlSchool, "method 'rlSchool'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onSchoolClick();
            }
        });
        // The measurements, height, weight, feeling, resident, occupation and income rows open
        // picker dialogs that write the chosen value straight into the matching text view.
        finder.<View>findRequiredView(source, R.id.rlMeasurements, "method 'rlMeasurements'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onMeasurementsClick();
            }
        });
        // The birthday and constellation rows reach handlers with identical bodies, both opening
        // the date picker and setting the two text views together.
        finder.<View>findRequiredView(source, R.id.rlBirthday, "method 'rlBirthday'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onBirthdayClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlConstellation, "method 'rlConstellation'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onConstellationClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlHeight, "method 'rlHeight'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onHeightClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlWeight, "method 'rlWeight'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onWeightClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlFeeling, "method 'rlFeeling'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onFeelingClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlResident, "method 'rlResident'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onResidentClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlOccupation, "method 'rlOccupation'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onOccupationClick();
            }
        });
        finder.<View>findRequiredView(source, R.id.rlIncome, "method 'rlIncome'").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target.onIncomeClick();
            }
        });
    }

    /**
     * Nulls only the thirteen field references; the click listeners set by inject stay on the row
     * views and keep holding target.
     */
    public static void reset(EditInfoActivity target) {
        target.ivUserIcon = null;
        target.tvNickName = null;
        target.tvUserSing = null;
        target.tvSchool = null;
        target.tvMeasurements = null;
        target.tvBirthday = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvConstellation = null;
        target.tvFeeling = null;
        target.tvResident = null;
        target.tvOccupation = null;
        target.tvIncome = null;
    }
}
