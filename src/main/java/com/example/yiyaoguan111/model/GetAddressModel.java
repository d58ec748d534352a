/*
 * Builds a GetAddressService from the context, passes one area id to its getGetAddress method, and
 * returns the GetAddress entity directly.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.GetAddress;
import com.example.yiyaoguan111.service.GetAddressService;

public class GetAddressModel extends Model {
    GetAddressService getAddressSrvice;

    public GetAddressModel(Context context) {
        this.context = context;
        getAddressSrvice = new GetAddressService(context);
    }

    public GetAddress RequestGetAddress(
            String areaId) {
        return getAddressSrvice.getGetAddress(areaId);
    }
}
