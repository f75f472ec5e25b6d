package com.sy.shenyue.activity.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.sy.shenyue.R;

public class Demo1Activity$$ViewInjector
{
    public static void inject (final ButterKnife.Finder finder, final Demo1Activity target, Object source)
    {
        View view;

        // Only a click listener is bound, and it calls btass. No fields are set.
        view = finder.findRequiredView(source, R.id.btaas, "method \'btass\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick (View v)
            {
                target.btass();
            }
        });
    }


    /**
     * Nothing to clear, since inject stores no references on target.
     */
    public static void reset (Demo1Activity target) {
    }
}
