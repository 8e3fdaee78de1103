/*
 * Language picker that highlights the entry for the current configuration locale's language.
 * Tapping an entry switches the language, stores a site name, saves the language code, posts
 * EBChangeLanguage and closes the screen.
 */
package com.telbevio.customer.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbevio.customer.R;
import com.telbevio.customer.bean.settings.EBChangeLanguage;
import com.telbevio.customer.utils.UserUtil;
import com.telbevio.customer.view.base.ACBaseCustomer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.ac_language)
public class ACLanguage extends ACBaseCustomer {
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_back)
    ImageView iv_back;
    @ViewById(R.id.tv_chinese)
    TextView tv_chinese;
    @ViewById(R.id.tv_english)
    TextView tv_english;
    @ViewById(R.id.tv_japanese)
    TextView tv_japanese;

    @AfterViews
    void afterViews() {
        tv_title.setText(getString(R.string.language));
        iv_back.setVisibility(View.VISIBLE);
        // Any language other than "zh" or "en" highlights the Japanese entry; for example, a
        // locale of "fr" marks Japanese.
        String language = getResources().getConfiguration().locale.getLanguage();
        if (language.equals("zh")) {
            tv_chinese.setBackground(getResources().getDrawable(R.drawable.bg_yellow_corners_line));
            tv_chinese.setTextColor(getResources().getColor(R.color.yellow));
        } else if (language.equals("en")) {
            tv_english.setBackground(getResources().getDrawable(R.drawable.bg_yellow_corners_line));
            tv_english.setTextColor(getResources().getColor(R.color.yellow));
        } else {
            tv_japanese.setBackground(getResources().getDrawable(R.drawable.bg_yellow_corners_line));
            tv_japanese.setTextColor(getResources().getColor(R.color.yellow));
        }
    }

    @Click({R.id.iv_back, R.id.tv_chinese, R.id.tv_english, R.id.tv_japanese})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chinese:
                // The stored code is "zh-CN", while afterViews compares only the locale language
                // "zh". Chinese stores its own site name, and English and Japanese share one.
                switchLanguage("zh-CN");
                UserUtil.saveSitename(this,"CLIMSCNCustomer");
                saveLanguage("zh-CN");
                break;
            case R.id.tv_english:
                switchLanguage("en");
                UserUtil.saveSitename(this,"CLIMSUSCustomer");
                saveLanguage("en");
                break;
            case R.id.tv_japanese:
                switchLanguage("ja");
                UserUtil.saveSitename(this,"CLIMSUSCustomer");
                saveLanguage("ja");
                break;
        }
    }

    /**
     * Persists the code, broadcasts EBChangeLanguage so subscribers can react, then closes. Each
     * branch calls it after switchLanguage and saveSitename.
     */
    protected void saveLanguage(String lan) {
        UserUtil.saveLanguage(this, lan);
        EventBus.getDefault().post(new EBChangeLanguage());
        finish();
    }
}
