/*
 * Sends a session id and area id through AddressApi and returns the handled GetAreaEntity, or null
 * if the post fails or throws. The request list is the two arguments followed by nine client
 * fields read from CacheUtils, built fresh on each call.
 */
package com.example.yiyaoguan111.service;

import android.content.Context;

import com.example.yiyaoguan111.api.AddressApi;
import com.example.yiyaoguan111.api.BaseAPI;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.GetAreaEntity;
import com.example.yiyaoguan111.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class GetAreaService extends BaseService {

    public GetAreaService(Context context) {
        super(context);
    }

    /**
     * The returned entity comes from AddressApi's result handling; the cast inside the try turns a
     * mismatched type into a null return rather than an uncaught exception.
     */
    public GetAreaEntity getGetArea(String sessionId, String areaId) {

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Keys here are "sessionId" and "areaId", the same names DelUserAreaService sends.
        nameValuePairs.add(getValue("sessionId", sessionId));
        nameValuePairs.add(getValue("areaId", areaId));
        nameValuePairs.add(getValue("phone_type",
                CacheUtils.getString(context, StringUtil.PHONE_TYPE, "")));
        nameValuePairs.add(getValue("net_type",
                CacheUtils.getString(context, StringUtil.NET_TYPE, "")));
        nameValuePairs.add(getValue("system_type",
                CacheUtils.getString(context, StringUtil.SYSTEM_TYPE, "")));
        nameValuePairs.add(getValue("client_type",
                CacheUtils.getString(context, StringUtil.CLIENT_TYPE, "")));
        nameValuePairs.add(getValue("channel_sn",
                CacheUtils.getString(context, StringUtil.CHANNEL_SN, "")));
        nameValuePairs.add(getValue("channel_name",
                CacheUtils.getString(context, StringUtil.CHANNEL_NAME, "")));
        nameValuePairs.add(getValue("resolution",
                CacheUtils.getString(context, StringUtil.RESOLUTION, "")));
        nameValuePairs.add(getValue("uuid",
                CacheUtils.getString(context, StringUtil.UUID, "")));
        nameValuePairs.add(getValue("client_version",
                CacheUtils.getString(context, StringUtil.CLIENT_VERSION, "")));
        BaseAPI api = new AddressApi(context, nameValuePairs);
        try {
            if (api.doPost())
                return (GetAreaEntity) api.getHandleResult();
        } catch (Exception e) {
            // Exceptions are printed to standard error and not rethrown.
            e.printStackTrace();
        }
        return null;
    }

}
