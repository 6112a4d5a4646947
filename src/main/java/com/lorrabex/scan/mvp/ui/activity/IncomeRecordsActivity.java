/*
 * Shows one category of income records as a paged list filtered by a time range, with a day or
 * month picker for changing that range. The "incomeType" extra sets both the title and which
 * presenter query getIncomesByPage calls, and the "dateType" extra sets the starting range through
 * initTimeParam. mStartTime, mEndTime and currPage are shared state: the picker callback and
 * doSearch rewrite them, load-more advances currPage, and setIncomeRecords reads currPage to
 * choose between replacing and appending rows in mList. Each request waits on a network check;
 * without a network the ll_wifi retry bar is shown instead.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerIncomeRecordsComponent;
import com.lorrabex.scan.di.module.IncomeRecordsModule;
import com.lorrabex.scan.dialog.timedialog.TimePopWindow3;
import com.lorrabex.scan.mvp.contract.IncomeRecordsContract;
import com.lorrabex.scan.mvp.presenter.IncomeRecordsPresenter;
import com.lorrabex.scan.mvp.ui.adapter.IncomeRecordsAdapter;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the contract's view for the presenter injected in setupActivityComponent, and as the
 * adapter's item click listener, so row clicks and copy-button clicks arrive in onItemClick.
 */
public class IncomeRecordsActivity extends BaseActivity<IncomeRecordsPresenter>
        implements IncomeRecordsContract.View, IncomeRecordsAdapter.OnItemClickListener {


    /**
     * Number of rows asked for per page; every query in getIncomesByPage sends it.
     */
    public static final int PAGE_SIZE = 16;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.view_boundary)
    View vBoundary;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    /**
     * Created once in initRecyclerview and given mList, so each change to mList below is followed
     * by a notify call on it.
     */
    private IncomeRecordsAdapter mAdapter;
    private ArrayList<IncomeRecBean> mList = new ArrayList<>();
    /**
     * 1-based page of the latest request. doSearch resets it to 1 and load-more advances it.
     * setIncomeRecords reads it to tell a first page (replace the rows) from a later one (append).
     */
    private int currPage = 1;
    /**
     * Picker defaults and label parts set by initTimeParam. The month is 1-based because 1 is
     * added to the 0-based Calendar.MONTH.
     */
    private int mInitYear;
    private int mInitMonth;
    private int mInitDay;
    private TimePopWindow3 mTimeSelector;
    /**
     * Income category from the intent, 0 to 11 in the switches below. Any other value leaves the
     * title unset and makes both getIncomesByPage and detail clicks do nothing.
     */
    private int mIncomeType;
    /**
     * Range bounds sent with each request, in mFormatter's pattern. A day range, for example, runs
     * from 00:00:00 to 23:59:59 of that day.
     */
    private String mStartTime;
    private String mEndTime;
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * True for day ranges (dateType 0 and 1) and false for month ranges (2 and 3). It is fixed
     * after initTimeParam and decides both the picker mode and how a picked date becomes a range.
     */
    private boolean mIsShowDay;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module holding this view, then
        // injects this activity, which supplies the mPresenter used by getIncomesByPage.
        DaggerIncomeRecordsComponent.builder()
                .appComponent(appComponent)
                .incomeRecordsModule(new IncomeRecordsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_incomerecords;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Defaults to 0 when the extra is missing, which shows the first category.
        mIncomeType = getIntent().getIntExtra("incomeType", 0);
        switch (mIncomeType) {
            case 0:
                tvTitle.setText("拍摄设计出售收入");
                break;
            case 1:
                tvTitle.setText("客户定制项目收入");
                break;
            case 2:
                tvTitle.setText("客户租赁空间收入");
                break;
            case 3:
                tvTitle.setText("平台下单拍摄奖励");
                break;
            case 4:
                tvTitle.setText("平台接单拍摄收入");
                break;
            case 5:
                tvTitle.setText("我的广告位置收入");
                break;
            case 6:
                tvTitle.setText("任务推广接单收入");
                break;
            case 7:
                tvTitle.setText("我的商品销售收入");
                break;
            case 8:
                tvTitle.setText("客户商品销售奖励");
                break;
            case 9:
                tvTitle.setText("客户注册购买收入");
                break;
            case 10:
                tvTitle.setText("联盟商品推广收入");
                break;
            case 11:
                tvTitle.setText("企业项目营销收入");
                break;
            default:
                break;
        }
        // initTimeParam must run before initTimeSelector, because the picker is built from the
        // mIsShowDay and mInit* values it sets. The adapter also needs mIncomeType, which is set
        // above.
        initTimeParam(getIntent().getIntExtra("dateType", 0));
        initRefreshLayout();
        initRecyclerview();
        initTimeSelector();
        // The first page is requested only when online; otherwise the retry bar is shown and the
        // tvWifi listener makes the request later.
        if (WiFiUtil.isOpenNetwork(this)) {
            getIncomesByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen ignores the presenter's loading, launch and close calls.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Turns dateType into mStartTime, mEndTime, the picker defaults and the tvTime label. Each
     * case moves calendar to the start of its range and formats it. The shared tail then sets
     * 23:59:59 on whatever day calendar has reached: the same day for day ranges, and the month's
     * last day for month ranges.
     */
    private void initTimeParam(int dateType) {
        Calendar calendar = Calendar.getInstance();
        switch (dateType) {
            case 0:
                mIsShowDay = true;
                /*今天*/
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                break;
            case 1:
                mIsShowDay = true;
                /*昨天*/
                calendar.add(Calendar.DATE, -1);
                // Stepping the date back before clearing the time makes the range start at
                // midnight of the previous day, crossing into the previous month or year when
                // needed.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                break;
            case 2:
                mIsShowDay = false;
                /*本月*/
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                // roll changes only the day field and wraps within the month. From day 1, a roll
                // of -1 therefore lands on the month's last day without moving to the previous
                // month; in a 30-day month, for example, day 1 becomes day 30.
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                break;
            case 3:
                mIsShowDay = false;
                /*上个月*/
                calendar.add(Calendar.MONTH, -1);
                // The month has already been moved back by add, which also carries into the prior
                // year from the first month, so day 1 here is the start of last month.
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                mInitYear = calendar.get(Calendar.YEAR);
                mInitMonth = calendar.get(Calendar.MONTH) + 1;
                mInitDay = calendar.get(Calendar.DATE);
                mStartTime = mFormatter.format(calendar.getTime());
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                break;
            default:
                break;
        }
        // Shared tail: ends the range at 23:59:59 of the day calendar now holds.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        mEndTime = mFormatter.format(calendar.getTime());
        // Day ranges show year, month and day in the label; month ranges show only year and month.
        if ( mIsShowDay ) {
            tvTime.setText(String.format(Locale.CHINA, "%s年%s月%s日", mInitYear, mInitMonth, mInitDay));
        } else {
            tvTime.setText(String.format(Locale.CHINA, "%s年%s月", mInitYear, mInitMonth));
        }
    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off, so new pages come only from load-more, which is disabled while
        // the list does not fill the screen.
        refreshLayout.setEnableRefresh(false);//刷新
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);//在内容不满一页的时候，是否可以上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (WiFiUtil.isOpenNetwork(IncomeRecordsActivity.this)) {
                    // currPage is advanced before the request so that setIncomeRecords sees a
                    // value above 1 and appends. When offline, the load-more is finished as failed
                    // so the footer stops.
                    ++currPage;
                    getIncomesByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showShort("网络连接超时");
                }
            }

        });
        // Retry for the network bar. When online it re-requests the current page without resetting
        // currPage, hides the bar and shows the list.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WiFiUtil.isOpenNetwork(IncomeRecordsActivity.this)) {
                    getIncomesByPage(currPage);
                    llWifi.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    private void initTimeSelector() {
        // Builds the picker once, in day or month mode from mIsShowDay, full screen with a
        // transparent background and preset to the initial date. It is not focusable and ignores
        // outside touches, so it closes through cancel, a second tvTime click or onDestroy.
        mTimeSelector = new TimePopWindow3(this, mIsShowDay);
        mTimeSelector.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mTimeSelector.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mTimeSelector.setBackgroundDrawable(new ColorDrawable(0));
        // 设置默认时间
        mTimeSelector.setDate(mInitYear, mInitMonth, mInitDay);
        mTimeSelector.setFocusable(false);
        mTimeSelector.setOutsideTouchable(false);
        mTimeSelector.setBirthdayListener(new TimePopWindow3.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // Picker values arrive as strings and are parsed here. The month is 1-based, hence
                // the -1 for Calendar.
                Calendar calendar = Calendar.getInstance();
                if (mIsShowDay) {
                    // Day mode: the range spans the picked day from 00:00:00 to 23:59:59.
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 0, 0, 0);
                    mStartTime = mFormatter.format(calendar.getTime());
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 23, 59, 59);
                    mEndTime = mFormatter.format(calendar.getTime());
                    tvTime.setText(String.format(Locale.CHINA, "%s年%s月%s日", year, month, day));
                } else {
                    // Month mode: the start is day 1 at midnight. The end is built on day 1 at
                    // 23:59:59 and rolled back one day, which wraps to the month's last day, for
                    // example day 31 in a 31-day month.
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1, 0, 0, 0);
                    mStartTime = mFormatter.format(calendar.getTime());
                    calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1, 23, 59, 59);
                    calendar.roll(Calendar.DAY_OF_MONTH, -1);
                    mEndTime = mFormatter.format(calendar.getTime());
                    tvTime.setText(String.format(Locale.CHINA, "%s年%s月", year, month));
                }
                // mStartTime and mEndTime are already updated at this point, so even if doSearch
                // finds no network, a later tvWifi retry uses the new range.
                doSearch(mStartTime, mEndTime);
            }

            @Override
            public void onCancel() {
                mTimeSelector.dismiss();
            }
        });
        // Clears the selected state that onClick set on tvTime and ivTime when it opened the
        // picker.
        mTimeSelector.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTime.setSelected(false);
                ivTime.setSelected(false);
            }
        });
    }



    /**
     * Starts a new query from page 1 and clears the no-more-data flag, so load-more works again
     * for the new range. The request is made only when online.
     */
    private void doSearch(String startTime, String endTime) {
        refreshLayout.setNoMoreData(false);
        currPage = 1;
        if (WiFiUtil.isOpenNetwork(this)) {
            mStartTime = startTime;
            mEndTime = endTime;
            getIncomesByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps mIncomeType to its presenter query, giving each the same range, page and PAGE_SIZE.
     * Results come back through setIncomeRecords.
     */
    private void getIncomesByPage(int page) {
        switch (mIncomeType) {
            case 0:
                mPresenter.getProjectIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 1:
                mPresenter.getProjectPromotionIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 2:
                mPresenter.getFlowPromotionIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 3:
                mPresenter.getMiddleSaleIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 4:
                mPresenter.getReceiptSaleIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 5:
                mPresenter.getAdTotalIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 6:
                mPresenter.getAdPromotionTaskIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 7:
                mPresenter.getGoodsSaleIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 8:
                mPresenter.getMerchantPromotionIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 9:
                mPresenter.getGoodsPromotionIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 10:
                mPresenter.getUnionGoodsPromotionIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            case 11:
                mPresenter.getEnterpriseProjectIncomes(mStartTime, mEndTime, page, PAGE_SIZE);
                break;
            default:
                break;
        }
    }

    private void initRecyclerview() {
        // The null check keeps a single adapter bound to mList even if this method runs again.
        if (mAdapter == null) {
            mAdapter = new IncomeRecordsAdapter(mList, mIncomeType);
            mAdapter.setOnItemClickListener(this);
        }
//初始化一个LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
//设置成纵向的RecyclerView
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Callback for every query. noMoreData can only turn the no-more-data flag on; doSearch is
     * what turns it off. Which branch runs depends on the currPage value set before the request.
     */
    @Override
    public void setIncomeRecords(List<? extends IncomeRecBean> list, boolean noMoreData) {
        if (noMoreData) {
            refreshLayout.setNoMoreData(true);
        }
        // Later page: ends the load-more footer, then appends the rows and notifies only the
        // inserted range, starting at the old size. For example, 16 existing rows plus 16 new ones
        // gives an insert at position 16 of 16 rows. An empty later page only shows a toast.
        if (currPage > 1) {
            refreshLayout.finishLoadMore(true);
            if (list == null || list.size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                int size = mList.size();
                mList.addAll(list);
                mAdapter.notifyItemRangeInserted(size, list.size());
            }
        } else {
            // First page: replaces all rows, shows the empty view when nothing came back, and
            // scrolls to the top so a new range starts at its first row.
            mList.clear();
            if (list != null && list.size() > 0) {
                mList.addAll(list);
                rlEmpty.setVisibility(View.GONE);
            } else {
                rlEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            if ( mList.size() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int postion) {
        // Returns early when ToolUtils.isInvalidClick reports true or the position is negative.
        if (ToolUtils.isInvalidClick() || postion < 0) return;
        if (itemView.getId() == R.id.item) {
            // 跳转到详情
            switch (mIncomeType) {
                // Categories 0 to 4 share one detail screen, while 5 and 7 each have their own;
                // other categories open nothing. The row's bean and the category are passed along
                // as extras.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    startActivity(
                            new Intent(this, IncomeDetailActivity.class)
                                    .putExtra("type", mIncomeType)
                                    .putExtra("bean", mList.get(postion)));
                    break;
                case 5:
                    startActivity(
                            new Intent(IncomeRecordsActivity.this, IncomeDetailAdActivity.class)
                                    .putExtra("type", mIncomeType)
                                    .putExtra("bean", mList.get(postion)));
                    break;
                case 7:
                    startActivity(
                            new Intent(IncomeRecordsActivity.this, IncomeDetailGoodsSaleActivity.class)
                                    .putExtra("type", mIncomeType)
                                    .putExtra("bean", mList.get(postion)));
                    break;
                default:
                    break;
            }
        } else if (itemView.getId() == R.id.tv_order_num_copy) {
            // 复制单号
            if (mList.get(postion) instanceof IncomeRecordBean) {
                // Reached only for IncomeRecordBean rows, which carry the order number that gets
                // copied; rows of other bean types ignore this click.
                ToolUtils.copy(this, ((IncomeRecordBean) mList.get(postion)).getOutTradeNo());
                showMessage("复制成功");
            }
        }
    }

    /**
     * Bound to the back button and the time label. The label toggles the picker below vBoundary
     * and marks tvTime and ivTime selected while the picker is open.
     */
    @OnClick({R.id.btn_back, R.id.tv_time})
    public void onClick(View view) {
        if (ToolUtils.isInvalidClick()) return;
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();  // 处理点击事件
                break;
            case R.id.tv_time:
                // 选择时间
                if (mTimeSelector.isShowing()) {
                    mTimeSelector.dismiss();
                } else {
                    ToolUtils.showAsDropDown(mTimeSelector, vBoundary, 0, 0);
                    tvTime.setSelected(true);
                    ivTime.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the picker if it is still showing before the activity goes away, then drops
        // the reference.
        if (mTimeSelector != null) {
            if (mTimeSelector.isShowing()) {
                mTimeSelector.dismiss();
            }
            mTimeSelector = null;
        }
        super.onDestroy();
    }

}
