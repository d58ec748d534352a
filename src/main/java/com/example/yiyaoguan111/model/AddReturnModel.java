/*
 * Creates an AddReturnService once from the context and delegates each request to it, returning
 * the service's entity with no processing here.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.AddReturnEntity;
import com.example.yiyaoguan111.service.AddReturnService;

public class AddReturnModel extends Model {
    public AddReturnModel(Context context) {
        this.context = context;
        addReturnService = new AddReturnService(context);
    }

    AddReturnService addReturnService;

    /**
     * All nine strings, including the four photo slots, are forwarded in declared order; nothing
     * is checked or trimmed before the call.
     */
    public AddReturnEntity RequestAddReturnInfo(String sessionId,String orderId, String serviceType, String content, String products,String photo1,
                                                String photo2, String photo3, String photo4) {
        return addReturnService.getAddReturn(sessionId,orderId, serviceType, content, products,photo1,photo2,photo3,photo4);
    }
}
