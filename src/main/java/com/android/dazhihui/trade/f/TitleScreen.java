package com.android.dazhihui.trade.f;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.widget.CustomTitle;
import com.huaanzq.dzh.R;

/**
 * A screen that shows only its title: the "name_Mark" extra, else the title it is built with.
 */
public class TitleScreen extends WindowsManager {
    private final String defaultTitle;

    protected TitleScreen(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    @Override
    public final void initViews() {
        setContentView(R.layout.trademenu_layout);
        String title = getIntent().getStringExtra("name_Mark");
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(title != null ? title : defaultTitle);
    }
}
