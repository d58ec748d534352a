package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of list.php (ListAPI).
 */
public class NewsListEntity implements Serializable {
}
