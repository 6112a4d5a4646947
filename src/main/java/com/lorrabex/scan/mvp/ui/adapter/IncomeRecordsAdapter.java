/*
 * Lists income records, each with name, signed revenue, trade time and an order-number row. The
 * row is shown only for income types up to 6, and its text is filled only for IncomeRecordBean
 * items. Taps on the row and on its copy view go to one listener with the tapped view and
 * position.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.response.IncomeRecBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;

import java.util.List;
import java.util.Locale;

public class IncomeRecordsAdapter extends RecyclerView.Adapter<IncomeRecordsAdapter.Holder> {
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Kept by reference, so the owner can change the list but must notify the adapter itself.
     */
    private final List<IncomeRecBean> mList;
    private final int mIncomeType;
    private OnItemClickListener mListener;

    public IncomeRecordsAdapter(List<IncomeRecBean> list, int incomeType) {
        mList = list;
        mIncomeType = incomeType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_record, parent, false));
        // One listener serves the whole row and the tv_order_num_copy view, so the receiver tells
        // them apart by the view's id.
        View.OnClickListener click = v -> {
            if (mListener != null) {
                // The position is read at click time so it stays right after insertions or
                // removals.
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.itemView.findViewById(R.id.tv_order_num_copy).setOnClickListener(click);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IncomeRecBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        // Fixed two decimals with a leading plus sign, for example 12.5 becomes "+12.50".
        holder.revenue.setText(String.format(Locale.CHINA, "+%.2f", bean.getRevenue()));
        holder.time.setText(bean.getTradeTime());
        // Types 6 and below show the order-number row; higher values hide it without taking up
        // space.
        holder.orderNum.setVisibility(mIncomeType <= 6 ? View.VISIBLE : View.GONE);
        // Plain IncomeRecBean items leave orderNumText as it was, so a recycled row can still show
        // an earlier order number.
        if (bean instanceof IncomeRecordBean) {
            holder.orderNumText.setText(((IncomeRecordBean) bean).getOutTradeNo());
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView revenue;
        final TextView time;
        final View orderNum;
        final TextView orderNumText;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            revenue = itemView.findViewById(R.id.tv_revenue);
            time = itemView.findViewById(R.id.tv_time);
            orderNum = itemView.findViewById(R.id.ll_order_num);
            orderNumText = itemView.findViewById(R.id.tv_order_num);
        }
    }
}
