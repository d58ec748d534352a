package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of barCodeScan-V2 (BarCodeScanAPI).
 */
public class BarCodeScanEntity implements Serializable {
}
