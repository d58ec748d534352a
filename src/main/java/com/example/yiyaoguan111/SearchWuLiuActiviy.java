/*
 * Delivery-tracking screen that inflates a layout with a title bar and a WebView and binds those
 * views in setupView. This activity is set as the click listener for the left title button only.
 */
package com.example.yiyaoguan111;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchWuLiuActiviy extends BaseNewActivity implements View.OnClickListener {

    TextView title_center_tv;
    ImageButton title_left_ib;
    LinearLayout title_right_ll ;
    Button title_right_tijiao_btn;
    WebView self_center_searchwuliu_webview;
    String url ;
    Intent intent ;


    @Override
    public void setContent() {
        setContentView(R.layout.search_wuliu);
    }


    @Override
    public void setupView() {
          initView();
          onClickModle();
    }

    private void onClickModle(){
        title_left_ib.setOnClickListener(this);
    }

    @Override
    public void setModel() {

    }

    /**
     * Returns false where the search screen returns true.
     */
    @Override
    public boolean getIntentValue() {
        return false;
    }

    private void initView(){
        title_center_tv = getTextView(R.id.title_center_tv);
        title_left_ib = getImageButton(R.id.title_left_ib);
        title_right_ll = getLinearLayout(R.id.title_right_ll);
        title_right_tijiao_btn = getButton(R.id.title_right_tijiao_btn);

        self_center_searchwuliu_webview = (WebView) findViewById(R.id.self_center_searchwuliu_webview);
    }

    @Override
    public void onClick(View v) {

    }
}
