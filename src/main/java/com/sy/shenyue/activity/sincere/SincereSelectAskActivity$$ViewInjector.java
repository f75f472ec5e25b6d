/*
 * Fills the view fields of SincereSelectAskActivity from a layout source and routes clicks on
 * eight of them to its onViewClicked(View), which tells them apart by the clicked view's id. txNum
 * is the only field bound without a listener. reset sets all nine fields back to null.
 */
package com.sy.shenyue.activity.sincere;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class SincereSelectAskActivity$$ViewInjector
{
    /**
     * Each findRequiredView fails with an error naming the quoted field when its id is missing
     * from source; the casts assume the layout holds a TextView or ImageView for each id as
     * declared.
     */
    public static void inject(ButterKnife.Finder finder,final SincereSelectAskActivity target,Object source)
    {
        // One local is reused for every clickable view: look it up, store it in its field, then
        // attach a listener to it.
        View view;
        view=finder.findRequiredView(source,R.id.tvUnlimite,"field 'tvUnlimite' and method 'onViewClicked'");
        target.tvUnlimite=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                // p1 is the view that was clicked, so the activity's switch on its id picks the
                // action for all eight listeners.
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.tvWomen,"field 'tvWomen' and method 'onViewClicked'");
        target.tvWomen=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.tvMen,"field 'tvMen' and method 'onViewClicked'");
        target.tvMen=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.imgNumberMinus,"field 'imgNumberMinus' and method 'onViewClicked'");
        target.imgNumberMinus=(ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        // Bound without a listener because the activity only writes the current count into it.
        target.txNum=(TextView)finder.findRequiredView(source,R.id.txNum,"field 'txNum'");
        view=finder.findRequiredView(source,R.id.imgNumberAdd,"field 'imgNumberAdd' and method 'onViewClicked'");
        target.imgNumberAdd=(ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.tvAA,"field 'tvAA' and method 'onViewClicked'");
        target.tvAA=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.tvMePay,"field 'tvMePay' and method 'onViewClicked'");
        target.tvMePay=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });
        view=finder.findRequiredView(source,R.id.tvYouPay,"field 'tvYouPay' and method 'onViewClicked'");
        target.tvYouPay=(TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View p1)
            {
                target.onViewClicked(p1);
            }

        });

    }

    /**
     * Nulls the same nine fields that inject set; the listeners stay attached to the views
     * themselves.
     */
    public static void reset(SincereSelectAskActivity target)
    {
        target.tvUnlimite=null;
        target.tvWomen=null;
        target.tvMen=null;
        target.imgNumberMinus=null;
        target.txNum=null;
        target.imgNumberAdd=null;
        target.tvAA=null;
        target.tvMePay=null;
        target.tvYouPay=null;

    }

}
