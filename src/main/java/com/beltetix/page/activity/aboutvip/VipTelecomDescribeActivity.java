/*
 * Shows the telecom variant of the membership description screen. onCreate inflates
 * activity_vip_telecom_describe, binds its views with ButterKnife, shows the back and title
 * containers and sets the same fixed title as the other description screen. Tapping the back area
 * closes it.
 */
package com.beltetix.page.activity.aboutvip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.R;

/**
 * 会员介绍界面
 */
public class VipTelecomDescribeActivity extends Activity {
    @BindView(R.id.tvTitleLeft)
    TextView                         tvTitleLeft;
    @BindView(R.id.llTitleLeft)
    LinearLayout                     llTitleLeft;
    @BindView(R.id.tvTitle)
    TextView                         tvTitle;
    @BindView(R.id.llTitle)  
    LinearLayout                     llTitle;
    @BindView(R.id.etTitleSearch)
    EditText                         etTitleSearch;
    @BindView(R.id.tvTitleClear)
    TextView                         tvTitleClear;
    @BindView(R.id.tvTitleSearch)
    TextView                         tvTitleSearch;
    @BindView(R.id.llSearch)
    LinearLayout                     llSearch;
    @BindView(R.id.llInSearch)
    LinearLayout                     llInSearch;
    @BindView(R.id.tvTitleRight)
    TextView                         tvTitleRight;
    @BindView(R.id.llTitleRight)
    LinearLayout                     llTitleRight;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_telecom_describe);
        // The bind call must come after setContentView, since the views it looks up exist only
        // once the layout is inflated.
        ButterKnife.bind(this);


        // The back button and title are shown explicitly; the bound search and right-hand views
        // keep the visibility given in the layout.
        llTitleLeft.setVisibility(View.VISIBLE);
        llTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("迷笛会员");
    }
    


    @OnClick({R.id.llTitleLeft})
    public void onClick(View v) {
        // Only llTitleLeft is handled, and it is also the only view the binding attaches to this
        // method, so any click here ends in finish().
        switch (v.getId()) {
            case R.id.llTitleLeft:
                finish();
        }
    }
}
