package com.example.yiyaoguan111.entity;

import java.io.Serializable;

/**
 * Reply of GetPingLunURIService (GetPingLunURIServiceAPI).
 */
public class GetPingLunURIServiceEntity implements Serializable {
}
