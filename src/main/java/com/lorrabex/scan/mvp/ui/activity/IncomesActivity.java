/*
 * Shows income in four swipeable tabs for today, yesterday, this month and last month. Each tab is
 * an IncomesSubFragment given its date key. The tab strip is linked to the pager, so tapping a tab
 * and swiping stay in sync.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.fragment.IncomesSubFragment;

public class IncomesActivity extends AppCompatActivity {
    /**
     * DATES and TITLES are index-aligned: position i uses DATES[i] for its fragment and TITLES[i]
     * for its tab, so both arrays must change together.
     */
    private static final String[] DATES = {IncomesSubFragment.DATE_TODAY, IncomesSubFragment.DATE_YESTERDAY,
            IncomesSubFragment.DATE_CURRENT_MONTH, IncomesSubFragment.DATE_LAST_MONTH};
    private static final String[] TITLES = {"今日", "昨日", "本月", "上月"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomes);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The date is set on each new fragment here; FragmentPagerAdapter calls getItem
                // only when no fragment exists yet for that position.
                IncomesSubFragment fragment = new IncomesSubFragment();
                fragment.setDate(DATES[position]);
                return fragment;
            }

            @Override
            public int getCount() {
                return DATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}
