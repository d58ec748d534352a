package com.amap.api.services.poisearch;

/** Stand-in for the AMap search SDK: the details of one point of interest (no detail search is offered). */
public class PoiItemDetail {
}
