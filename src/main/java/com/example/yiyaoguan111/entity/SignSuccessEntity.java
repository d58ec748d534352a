/*
 * Holds a status code, a point sum and a tomorrow-point value, all kept as strings rather than
 * numbers, plus a list of SignSuccessListEntity items. It is built whole by the four-argument
 * constructor, or empty and then filled through setters.
 */
package com.example.yiyaoguan111.entity;

import java.io.Serializable;
import java.util.List;

public class SignSuccessEntity implements Serializable {
    private String statusCode;
    private String pointSum;
    private String tomorrowPoint;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getPointSum() {
        return pointSum;
    }

    public void setPointSum(String pointSum) {
        this.pointSum = pointSum;
    }

    public String getTomorrowPoint() {
        return tomorrowPoint;
    }

    public void setTomorrowPoint(String tomorrowPoint) {
        this.tomorrowPoint = tomorrowPoint;
    }

    public List<SignSuccessListEntity> getList() {
        return list;
    }

    public void setList(List<SignSuccessListEntity> list) {
        this.list = list;
    }

    /**
     * The constructor and setList store the caller's list reference itself, so later changes to
     * that list show through getList.
     */
    private List<SignSuccessListEntity> list;

    public SignSuccessEntity(String statusCode, String pointSum, String tomorrowPoint, List<SignSuccessListEntity> list) {
        this.statusCode = statusCode;
        this.pointSum = pointSum;
        this.tomorrowPoint = tomorrowPoint;
        this.list = list;
    }

    public SignSuccessEntity() {
        super();
    }
}
