/*
 * Declares no fields or methods and only marks itself Serializable.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class Prescription_V2_PrescriptionList_ImgUrlListEntity implements Serializable {

}
