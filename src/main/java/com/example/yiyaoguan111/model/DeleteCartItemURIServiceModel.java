/*
 * Forwards a session id, uuid and product id to a DeleteCartItemURIServiceService created from the
 * context and returns the entity it gives back.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.DeleteCartItemURIServiceEntity;
import com.example.yiyaoguan111.service.DeleteCartItemURIServiceService;

public class DeleteCartItemURIServiceModel extends Model {
    DeleteCartItemURIServiceService deleteCartItemURIServiceService;

    public DeleteCartItemURIServiceModel(Context context) {
        this.context = context;
        deleteCartItemURIServiceService = new DeleteCartItemURIServiceService(context);
    }

    /**
     * Arguments go to getDeleteCartItemURIService in the order session id, uuid, product id.
     */
    public DeleteCartItemURIServiceEntity RequestAddMemberFavoriteBrandInfo(String sessionId, String uuid, String productId) {
        return deleteCartItemURIServiceService.getDeleteCartItemURIService(sessionId, uuid, productId);
    }


}
