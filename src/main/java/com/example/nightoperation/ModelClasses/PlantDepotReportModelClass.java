/*
 * Plain holder for one depot report row: depot id and name, DEPOTPO, DEPOTDISPATCHPO,
 * DepotSoldNps, DepotBalancePo and PlantDepotBalancePo, all strings. Unlike the neighbouring model
 * classes it does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.example.nightoperation.ModelClasses;

public class PlantDepotReportModelClass {

    String DEPOTID;
    String DEPOTNAME;
    String DEPOTPO;
    String DEPOTDISPATCHPO;
    String DepotSoldNps;
    /**
     * Any arithmetic on these values, such as a balance, is left to callers, who must parse the
     * strings first.
     */
    String DepotBalancePo;

    public String getPlantDepotBalancePo() {
        return PlantDepotBalancePo;
    }

    public void setPlantDepotBalancePo(String plantDepotBalancePo) {
        PlantDepotBalancePo = plantDepotBalancePo;
    }

    /**
     * PlantDepotBalancePo is declared after its accessors. Setters for the mixed-case fields
     * assign without this because each parameter starts lowercase.
     */
    String PlantDepotBalancePo;

    public String getDEPOTID() {
        return DEPOTID;
    }

    public void setDEPOTID(String DEPOTID) {
        this.DEPOTID = DEPOTID;
    }

    public String getDEPOTNAME() {
        return DEPOTNAME;
    }

    public void setDEPOTNAME(String DEPOTNAME) {
        this.DEPOTNAME = DEPOTNAME;
    }

    public String getDEPOTPO() {
        return DEPOTPO;
    }

    public void setDEPOTPO(String DEPOTPO) {
        this.DEPOTPO = DEPOTPO;
    }

    public String getDEPOTDISPATCHPO() {
        return DEPOTDISPATCHPO;
    }

    public void setDEPOTDISPATCHPO(String DEPOTDISPATCHPO) {
        this.DEPOTDISPATCHPO = DEPOTDISPATCHPO;
    }

    public String getDepotSoldNps() {
        return DepotSoldNps;
    }

    public void setDepotSoldNps(String depotSoldNps) {
        DepotSoldNps = depotSoldNps;
    }

    public String getDepotBalancePo() {
        return DepotBalancePo;
    }

    public void setDepotBalancePo(String depotBalancePo) {
        DepotBalancePo = depotBalancePo;
    }
}
