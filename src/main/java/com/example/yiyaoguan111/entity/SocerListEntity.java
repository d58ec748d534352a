package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of socerList.php (SocerListAPI).
 */
public class SocerListEntity implements Serializable {
}
