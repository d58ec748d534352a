/*
 * Empty Serializable type with no fields or methods of its own.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class DetailPrescription_V2_DstPrescription_ImgUrlListEntity implements
		Serializable {

}
