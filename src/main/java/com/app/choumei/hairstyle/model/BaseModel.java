/*
 * Base for business models: init stores the business type, callback handle and list parameters in
 * protected fields for subclasses. Those fields stay null until init runs, so it must come before
 * any use.
 */
package com.app.choumei.hairstyle.model;

import cn.com.anaf.inject.FRequestEntity;

import com.app.choumei.hairstyle.business.EBusinessType;
import com.app.choumei.hairstyle.inject.IBusinessHandle;

/**
 * 业务模型基类，由 EBusinessType.createModel 创建
 */
public abstract class BaseModel {
    protected EBusinessType businessType;
    protected IBusinessHandle handle;
    protected FRequestEntity.ListRequestParams listRequestParams;

    public void init(EBusinessType businessType, IBusinessHandle handle, FRequestEntity.ListRequestParams params) {
        this.businessType = businessType;
        this.handle = handle;
        this.listRequestParams = params;
    }
}
