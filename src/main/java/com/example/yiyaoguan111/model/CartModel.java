/*
 * Stores the given context and creates no service; its four cart methods take no arguments.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

public class CartModel extends Model {
    public CartModel(Context context) {
        this.context = context;
    }
    public void addGood(){

    }
    public void delGood(){

    }
    public void modifyGoodCount(){

    }
    public void clearCart(){

    }

}
