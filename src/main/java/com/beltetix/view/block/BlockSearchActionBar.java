/*
 * A search action bar with a back button, a text input and a search button. Each constructor
 * inflates block_search_action_bar into this view, binds the annotated widgets and paints the
 * theme color. Back closes the app's current page, while search posts an EventBase with code 11005
 * on the default EventBus; the typed text stays reachable through getvInput.
 */
package com.beltetix.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.App;

import lib.frame.bean.EventBase;
import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索
 */

public class BlockSearchActionBar extends RelativeLayout implements View.OnClickListener {

    @BindView(id = R.id.block_search_action_bar_back, click = true)
    private ImageButton vBack;
    @BindView(id = R.id.block_search_action_bar_input)
    private EditText vInput;
    @BindView(id = R.id.block_search_action_bar_search, click = true)
    private TextView vSearch;

    private String searchKey;

    private Context mContext;
    private App mApp;

    public EditText getvInput() {
        return vInput;
    }

    /**
     * Relies on vInput already being bound, which every constructor does through initThis.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
        vInput.setText(searchKey);
    }

    private void initThis() {
        // The application context is cast to App, so the app must run with App as its Application
        // class.
        mApp = (App) mContext.getApplicationContext();
        LayoutInflater.from(mContext).inflate(R.layout.block_search_action_bar, this);
        // Binding runs after inflation so the ids it resolves are present in this view.
        AnnotateUtil.initBindWidget(this);
        setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
    }

    public BlockSearchActionBar(Context context) {
        super(context);
        this.mContext = context;
        initThis();
    }

    public BlockSearchActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initThis();
    }

    public BlockSearchActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initThis();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound fields; any other view is ignored.
        if (v == vBack) {
            mApp.getCurActivity().finishPage();
        } else if (v == vSearch) {
            EventBus.getDefault().post(new EventBase(11005));
        }
    }

}
