package com.lorrabex.scan.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;

import java.util.ArrayList;
import java.util.List;

public class FactoryProjectAdapter extends RecyclerView.Adapter<FactoryProjectAdapter.Holder> {
    private final List<FactoryProject> mProjects = new ArrayList<>();
    private OnProjectClickListener mListener;

    public interface OnProjectClickListener {
        void onProjectClick(FactoryProject project);
    }

    public void setOnProjectClickListener(OnProjectClickListener listener) {
        mListener = listener;
    }

    public void setProjects(List<FactoryProject> projects) {
        mProjects.clear();
        mProjects.addAll(projects);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_factory_project, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FactoryProject project = mProjects.get(position);
        holder.name.setText(project.getProjectName());
        holder.type.setText(holder.itemView.getResources().getStringArray(R.array.factory_project_types)[project.getProjectType()]);
        holder.itemView.setOnClickListener(v -> mListener.onProjectClick(project));
    }

    @Override
    public int getItemCount() {
        return mProjects.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView type;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_item_project_name);
            type = itemView.findViewById(R.id.tv_item_project_type);
        }
    }
}
