/*
 * Wraps a BarCodeScanService built once from the context; each lookup hands the barcode number
 * string to it and returns its entity.
 */
package com.example.yiyaoguan111.model;

import android.content.Context;

import com.example.yiyaoguan111.entity.BarCodeScanEntity;
import com.example.yiyaoguan111.service.BarCodeScanService;

public class BarCodeScanModel extends Model {
    public BarCodeScanModel(Context context) {
        this.context = context;
        barCodeScanService = new BarCodeScanService(context);
    }

    BarCodeScanService barCodeScanService;

    public BarCodeScanEntity RequestBarCodeScanEntity(String barCodeNo){
        return barCodeScanService.getBarCodeScanEntity(barCodeNo);
    }
}
