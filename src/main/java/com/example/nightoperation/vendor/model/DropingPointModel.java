/*
 * Plain holder for one drop point: an id, a name, a distance from the previous point and a
 * standard time, all kept as Strings.
 */
package com.example.nightoperation.vendor.model;

public class DropingPointModel {

    /**
     * These fields are package-private, so same-package code can set them directly. The values
     * stay text, so distances must be parsed before any arithmetic.
     */
    String id,dropingPointName,distanceFromPre,standardTimeTo;

    public DropingPointModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDropingPointName() {
        return dropingPointName;
    }

    public void setDropingPointName(String dropingPointName) {
        this.dropingPointName = dropingPointName;
    }

    public String getDistanceFromPre() {
        return distanceFromPre;
    }

    public void setDistanceFromPre(String distanceFromPre) {
        this.distanceFromPre = distanceFromPre;
    }

    public String getStandardTimeTo() {
        return standardTimeTo;
    }

    public void setStandardTimeTo(String standardTimeTo) {
        this.standardTimeTo = standardTimeTo;
    }

    /**
     * Assigns all four values in parameter order; the no-argument constructor leaves each one
     * null.
     */
    public DropingPointModel(String id, String dropingPointName, String distanceFromPre, String standardTimeTo) {
        this.id = id;
        this.dropingPointName = dropingPointName;
        this.distanceFromPre = distanceFromPre;
        this.standardTimeTo = standardTimeTo;
    }

}
