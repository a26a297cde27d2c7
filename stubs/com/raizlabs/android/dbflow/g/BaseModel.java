// Stands in for DBFlow's base model: a model that saves itself through its adapter.
package com.raizlabs.android.dbflow.g;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    public void save() {
        j<BaseModel> adapter = (j<BaseModel>) FlowManager.getModelAdapter(getClass());
        adapter.save(this);
    }
}
