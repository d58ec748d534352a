/*
 * Empty Serializable type with no fields, methods or declared constructors.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;

public class SearchCategorypListbigListbigListEntity implements Serializable {
}
