/*
 * Builds a FindPwdService from the context, forwards a single mobile string to its getFindPwd
 * method, and returns the entity directly.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.FindPwdEntity;
import com.example.yiyaoguan111.service.FindPwdService;

public class FindPwdModel extends Model {
    FindPwdService findPwdService;

    public FindPwdModel(Context context) {
        this.context = context;
        findPwdService = new FindPwdService(context);
    }

    public FindPwdEntity RequestFindPwdInfo(

            String mobile) {
        return findPwdService.getFindPwd(mobile);
    }
}
