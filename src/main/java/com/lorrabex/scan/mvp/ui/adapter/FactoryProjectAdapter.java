/*
 * Binds FactoryProject rows: the project name, and a type label taken from the
 * factory_project_types string array by index.
 */
package com.lorrabex.scan.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.DefaultAdapter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;

import java.util.ArrayList;

public class FactoryProjectAdapter extends DefaultAdapter<FactoryProject> {
    public FactoryProjectAdapter() {
        super(new ArrayList<>());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_factory_project;
    }

    @Override
    protected void bind(View itemView, FactoryProject project, int position) {
        ((TextView) itemView.findViewById(R.id.tv_item_project_name)).setText(project.getProjectName());
        ((TextView) itemView.findViewById(R.id.tv_item_project_type)).setText(itemView.getResources().getStringArray(R.array.factory_project_types)[project.getProjectType()]);
    }
}
