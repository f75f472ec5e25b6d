/*
 * Copies each required view of SincereSelectAddressActivity from a layout source into the
 * activity's fields through a ButterKnife finder, and reset later sets the same seven fields back
 * to null.
 */
package com.sy.shenyue.activity.sincere;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

/**
 * Binds the views of SincereSelectAddressActivity by id; only ly_more gets a click listener, which
 * calls onViewClicked.
 */
public class SincereSelectAddressActivity$$ViewInjector
{
    /**
     * Each findRequiredView call fails with an error when its id is absent from source, and the
     * quoted text names the field in that error; the casts assume each id belongs to a widget of
     * the matching type.
     */
    public static void inject(ButterKnife.Finder finder,final SincereSelectAddressActivity target,Object source)
    {
        target.etAddress=(EditText)finder.findRequiredView(source,R.id.et_address,"field 'etAddress'");
        target.tvAddress=(TextView)finder.findRequiredView(source,R.id.tv_address,"field 'tvAddress'");
        target.tvRefurbish=(TextView)finder.findRequiredView(source,R.id.tv_refurbish,"field 'tvRefurbish'");
        target.tv_delete=(TextView)finder.findRequiredView(source,R.id.tv_delete,"field 'tv_delete'");
        target.imgRecyclerView=(RecyclerView)finder.findRequiredView(source,R.id.imgRecyclerView,"field 'imgRecyclerView'");
        target.tvMore=(TextView)finder.findRequiredView(source,R.id.tvMore,"field 'tvMore'");
        View view;
        view=finder.findRequiredView(source,R.id.ly_more,"field 'lyMore' and method 'onViewClicked'");
        target.lyMore=(LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked();
            }

        });

    }

    /**
     * Clears exactly the fields that inject set, so the activity holds no view references
     * afterwards.
     */
    public static void reset(SincereSelectAddressActivity target)
    {
        target.etAddress=null;
        target.tvAddress=null;
        target.tvRefurbish=null;
        target.tv_delete=null;
        target.imgRecyclerView=null;
        target.tvMore=null;
        target.lyMore=null;

    }

}
