/*
 * Builds SQL text, without executing it, for the dorolist, gunmulnmlist, iris and icis tables by
 * pasting escaped caller values into quoted literals. Builders write their statement to lastSql
 * and return it. iris rows are keyed by Tab_Gb and come in four column shapes. Each shape has an
 * insert, an update that matches on Tab_Gb, and a read through queryIrisByMode, while
 * queryIrisTabGb and queryIrisTabBdsGb read only the key columns. icis rows are keyed by Option_Cd
 * in the same way, and the two list tables hold one name column each.
 */
package unnamed;

import android.util.Log;

public class SqlQueryBuilder {
    /**
     * Starts empty and is overwritten by each builder, so reading the field gives only the latest
     * statement built on this instance.
     */
    public String lastSql = "";
    public String optionSelectQuery = "SELECT Option_Cd FROM icis WHERE Option_Cd=";

    // Dorolist queries
    public String queryDoroNames() {
        Log.e("************", "SELECT Do_Ro_Nm FROM dorolist");
        this.lastSql = "SELECT Do_Ro_Nm FROM dorolist";
        return this.lastSql;
    }

    /**
     * Exact match on the road name; see escape for how quotes and null are rendered.
     */
    public String queryDoroByName(final String pDoroNm) {
        String MySQLQuery = "SELECT Do_Ro_Nm FROM dorolist WHERE Do_Ro_Nm='" + escape(pDoroNm) + "'";
        Log.e("************", MySQLQuery);
        this.lastSql = MySQLQuery;
        return this.lastSql;
    }

    // Iris queries
    public String queryIrisByMode(final String pTabGb, String pMode) {
        Log.e("************", "pMode: " + pMode);
        if (pMode.equals("1")) {
            this.lastSql = "SELECT Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Ri_Dong, Ji_Bun  FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        } else if (pMode.equals("2")) {
            this.lastSql = "SELECT Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Ri_Dong, Ji_Bun_Gun_Mul_Nm, Dong, Ho, Ji_Bun_Gun_Mul_Nm_Flag, Dong_Ho_Flag FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        } else if (pMode.equals("3")) {
            this.lastSql = "SELECT Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Do_Ro_Nm, Gun_Mul_Nb FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        } else if (pMode.equals("4")) {
            this.lastSql = "SELECT Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Dong, Ho, Do_Ro_Nm, Gun_Mul_Nb, Dong_Ho_Flag FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        }
        return this.lastSql;
    }

    /**
     * Shape 3 insert; pGunMulNm is stored in Gun_Mul_Nb, the column that shapes 3 and 4 read back.
     */
    public String insertIrisDoroGunMul(String pTabGb, String pBDSGubun, String pSiDo,
                                       String pSiGunGu, String pDoroNm, String pGunMulNm) {
        this.lastSql = "INSERT INTO iris(Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Do_Ro_Nm, Gun_Mul_Nb) " +
                "VALUES ('" + escape(pTabGb) + "','" + escape(pBDSGubun) + "','" + escape(pSiDo) + "','" + escape(pSiGunGu) + "','" + escape(pDoroNm) + "','" + escape(pGunMulNm) + "')";
        return this.lastSql;
    }

    /**
     * Shape 4 insert; values follow the column list order, with pDongHoFlag last.
     */
    public String insertIrisFull(String pTabGb, String pBDSGubun, String pSiDo,
                                 String pSiGunGu, String pDong, String pHo,
                                 String pDoroNm, String pGunMulNm, String pDongHoFlag) {
        this.lastSql = "INSERT INTO iris(Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Dong, Ho, Do_Ro_Nm, Gun_Mul_Nb, Dong_Ho_Flag) " +
                "VALUES ('" + escape(pTabGb) + "','" + escape(pBDSGubun) + "','" + escape(pSiDo) + "','" + escape(pSiGunGu) + "','" + escape(pDong) + "','" + escape(pHo) + "','" + escape(pDoroNm) + "','" + escape(pGunMulNm) + "','" + escape(pDongHoFlag) + "')";
        return this.lastSql;
    }

    /**
     * Arguments come in name/code pairs in column order: pSeal to Dung_Gi_So, pCourt to Bub_In,
     * pStats to Status, pMidnt to Ji_Gb and pOption to Option; Option_Cd is the value the icis
     * lookups and updateIcis match on.
     */
    public String insertIcis(String pSeal_Nm, String pSeal_Cd,
                             String pCourt_Nm, String pCourt_Cd,
                             String pStats_Nm, String pStats_Cd,
                             String pMidnt_Nm, String pMidnt_Cd,
                             String pOption_Nm, String pOption_Cd) {
        this.lastSql = "INSERT INTO icis(Dung_Gi_So_Nm, Dung_Gi_So_Cd, Bub_In_Nm, Bub_In_Cd," +
                " Status_Nm, Status_Cd, Ji_Gb_Nm, Ji_Gb_Cd, Option_Nm, Option_Cd) " +
                "VALUES ('" + escape(pSeal_Nm) + "','" + escape(pSeal_Cd) + "','" + escape(pCourt_Nm) + "','" + escape(pCourt_Cd) + "','" +
                escape(pStats_Nm) + "','" + escape(pStats_Cd) + "','" + escape(pMidnt_Nm) + "','" + escape(pMidnt_Cd) + "','" +
                escape(pOption_Nm) + "','" + escape(pOption_Cd) + "')";
        return this.lastSql;
    }

    /**
     * Reads every name in gunmulnmlist, without filter or order.
     */
    public String queryGunMulNames() {
        Log.e("************", "SELECT Gun_Mul_Nm FROM gunmulnmlist");
        this.lastSql = "SELECT Gun_Mul_Nm FROM gunmulnmlist";
        return this.lastSql;
    }

    /**
     * Adds a row on each call; nothing here checks for an existing name, which queryDoroByName can
     * look up separately.
     */
    public String insertDoro(String pDoroNm) {
        this.lastSql = "INSERT INTO dorolist(Do_Ro_Nm) VALUES ('" + escape(pDoroNm) + "')";
        return this.lastSql;
    }

    /**
     * Shape 3 update: Tab_Gb is set to the value it is matched on, so the key never changes, and
     * columns of other shapes, such as Ri_Dong, keep their values.
     */
    public String updateIrisDoroGunMul(String pTabGb, String pBDSGubun, String pSiDo,
                                           String pSiGunGu, String pDoroNm, String pGunMulNm) {
        this.lastSql = "UPDATE iris SET Tab_Gb='" + escape(pTabGb)
                + "', Bu_Dong_San_Gb='" + escape(pBDSGubun) + "', Si_Do='" + escape(pSiDo) + "', Si_Gun_Gu='" + escape(pSiGunGu)
                + "', Do_Ro_Nm='" + escape(pDoroNm) + "', Gun_Mul_Nb='" + escape(pGunMulNm)
                + "' WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Shape 4 update, matching and rewriting Tab_Gb as updateIrisDoroGunMul does.
     */
    public String updateIrisFull(String pTabGb, String pBDSGubun, String pSiDo,
                                     String pSiGunGu, String pDong, String pHo,
                                     String pDoroNm, String pGunMulNm, String pDongHo) {
        this.lastSql = "UPDATE iris SET Tab_Gb='" + escape(pTabGb)
                + "', Bu_Dong_San_Gb='" + escape(pBDSGubun) + "', Si_Do='" + escape(pSiDo) + "', Si_Gun_Gu='" + escape(pSiGunGu)
                + "', Dong='" + escape(pDong) + "', Ho='" + escape(pHo)
                + "', Do_Ro_Nm='" + escape(pDoroNm) + "', Gun_Mul_Nb='" + escape(pGunMulNm)
                + "', Dong_Ho_Flag='" + escape(pDongHo) + "'"
                + "WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Matches on Option_Cd and writes the same code back, so this cannot change a row's option
     * code; arguments pair with columns as in insertIcis.
     */
    public String updateIcis(String pSealNm,
                                 String pSealCd,
                                 String pCourtNm,
                                 String pCourtCd,
                                 String pStatsNm,
                                 String pStatsCd,
                                 String pMidntNm,
                                 String pMidntCd,
                                 String pOptionNm,
                                 String pOptionCd) {
        this.lastSql = "UPDATE icis SET Dung_Gi_So_Nm='" + escape(pSealNm) + "', Dung_Gi_So_Cd='" + escape(pSealCd) + "'"
                + ", Bub_In_Nm='" + escape(pCourtNm) + "', Bub_In_Cd='" + escape(pCourtCd) + "'"
                + ", Status_Nm='" + escape(pStatsNm) + "', Status_Cd='" + escape(pStatsCd) + "'"
                + ", Ji_Gb_Nm='" + escape(pMidntNm) + "', Ji_Gb_Cd='" + escape(pMidntCd) + "'"
                + ", Option_Nm='" + escape(pOptionNm) + "', Option_Cd='" + escape(pOptionCd) + "'"
                + "WHERE Option_Cd='" + escape(pOptionCd) + "'";
        return this.lastSql;
    }

    /**
     * Adds a row on each call; queryGunMulNameByName is the separate lookup for an existing name.
     */
    public String insertGunMulName(String gunMulNmStr) {
        this.lastSql = "INSERT INTO gunmulnmlist(Gun_Mul_Nm) VALUES ('" + escape(gunMulNmStr) + "')";
        return this.lastSql;
    }

    /**
     * Shape 1 insert, pairing with updateIrisRiDong and mode 1.
     */
    public String insertIrisRiDong(String pTabGb, String pBDSGubun, String pSiDo,
                                         String pSiGunGu, String pRiDong, String pJiBun) {
        this.lastSql = "INSERT INTO iris(Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu, Ri_Dong, Ji_Bun) " +
                        "VALUES ('" + escape(pTabGb) + "','" + escape(pBDSGubun) + "','" + escape(pSiDo) + "','" + escape(pSiGunGu)
                + "','" + escape(pRiDong) + "','" + escape(pJiBun) + "')";
        return this.lastSql;
    }

    /**
     * Shape 2 insert; pJiBunNm fills Ji_Bun_Gun_Mul_Nm, pJiBunNmFlag its flag column and pDongHo
     * Dong_Ho_Flag.
     */
    public String insertIrisJiBunFull(String pTabGb, String pBDSGubun, String pSiDo, String pSiGunGu,
                                          String pRiDong, String pJiBunNm, String pDong, String pHo,
                                          String pJiBunNmFlag, String pDongHo) {
        this.lastSql = "INSERT INTO iris(Tab_Gb, Bu_Dong_San_Gb, Si_Do, Si_Gun_Gu" +
                ", Ri_Dong, Ji_Bun_Gun_Mul_Nm, Dong, Ho, Ji_Bun_Gun_Mul_Nm_Flag, Dong_Ho_Flag) " +
                "VALUES ('" + escape(pTabGb) + "','" + escape(pBDSGubun) + "','" + escape(pSiDo) + "','" + escape(pSiGunGu)
                + "','" + escape(pRiDong) + "','" + escape(pJiBunNm) + "','" + escape(pDong) + "','" + escape(pHo)
                + "','" + escape(pJiBunNmFlag) + "','" + escape(pDongHo) + "')";
        return this.lastSql;
    }

    /**
     * Selects only Option_Cd, so whether any row comes back tells if the code exists; the log line
     * shows the raw value and lastSql the escaped one, and they differ when the code holds a
     * quote.
     */
    public String queryOptionCode(String pOptionCd) {
        Log.e("************", "SELECT Option_Cd FROM icis WHERE Option_Cd='" + pOptionCd + "'");
        this.lastSql = "SELECT Option_Cd FROM icis WHERE Option_Cd='" + escape(pOptionCd) + "'";
        return this.lastSql;
    }

    /**
     * Shape 1 update, with the same key rule as updateIrisDoroGunMul.
     */
    public String updateIrisRiDong(String pTabGb, String pBDSGubun, String pSiDo,
                                         String pSiGunGu, String pRiDong, String pJiBun) {
        this.lastSql = "UPDATE iris SET Tab_Gb='" + escape(pTabGb)
                + "', Bu_Dong_San_Gb='" + escape(pBDSGubun) + "', Si_Do='" + escape(pSiDo) + "', Si_Gun_Gu='" + escape(pSiGunGu)
                + "', Ri_Dong='" + escape(pRiDong) + "', Ji_Bun='" + escape(pJiBun)
                + "' WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Shape 2 update; Tab_Gb and Bu_Dong_San_Gb are logged before the statement is built.
     */
    public String updateIrisJiBunFull(String pTabGb, String pBDSGubun, String pSiDo, String pSiGunGu,
                                          String pRiDong, String pJiBunNm, String pDong, String pHo,
                                          String pJiBunNmFlag, String pDongHo) {
        Log.e("************", "쿼리 pBDSSoOrDo: " + pTabGb);
        Log.e("************", "쿼리 pBDSGuBun: " + pBDSGubun);
        this.lastSql = "UPDATE iris SET Tab_Gb='" + escape(pTabGb)
                + "', Bu_Dong_San_Gb='" + escape(pBDSGubun) + "', Si_Do='" + escape(pSiDo) + "', Si_Gun_Gu='" + escape(pSiGunGu)
                + "', Ri_Dong='" + escape(pRiDong) + "', Ji_Bun_Gun_Mul_Nm='" + escape(pJiBunNm) + "', Dong='" + escape(pDong) + "', Ho='" + escape(pHo)
                + "', Ji_Bun_Gun_Mul_Nm_Flag='" + escape(pJiBunNmFlag) + "', Dong_Ho_Flag='" + escape(pDongHo)
                + "'WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Reads every icis column except Option_Cd, which the caller already supplies.
     */
    public String queryIcisByOption(String pOptionCd) {
        Log.e("************", "abc: " + pOptionCd);
        this.lastSql = "SELECT Dung_Gi_So_Nm, Dung_Gi_So_Cd, Bub_In_Nm, Bub_In_Cd, " +
                        "Status_Nm, Status_Cd, Ji_Gb_Nm, Ji_Gb_Cd, Option_Nm " +
                        "FROM icis WHERE Option_Cd='" + escape(pOptionCd) + "'";
        return this.lastSql;
    }

    /**
     * Reads only the key and Bu_Dong_San_Gb of rows for that Tab_Gb.
     */
    public String queryIrisTabBdsGb(String pTabGb) {
        Log.e("************", "getIrisChkBDSGb()");
        Log.e("************", "pTabGb: " + pTabGb);
        this.lastSql = "SELECT Tab_Gb, Bu_Dong_San_Gb FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Selects only Tab_Gb, so the row count alone shows whether an iris row for that tab already
     * exists.
     */
    public String queryIrisTabGb(String pTabGb) {
        Log.e("************", "부동산 중복체크: " + pTabGb);
        this.lastSql = "SELECT Tab_Gb FROM iris WHERE Tab_Gb='" + escape(pTabGb) + "'";
        return this.lastSql;
    }

    /**
     * Existence check for a name in gunmulnmlist; as in queryOptionCode, the log shows the
     * unescaped value.
     */
    public String queryGunMulNameByName(String pGun_Mul_Nm_Str) {
        Log.e("************", "SELECT Gun_Mul_Nm FROM gunmulnmlist WHERE Gun_Mul_Nm='" + pGun_Mul_Nm_Str + "'");
        this.lastSql = "SELECT Gun_Mul_Nm FROM gunmulnmlist WHERE Gun_Mul_Nm='" + escape(pGun_Mul_Nm_Str) + "'";
        return this.lastSql;
    }

    // Doubles single quotes so a value cannot leave its SQL string literal
    private static String escape(String value) {
        // For example Ma'ru-ro becomes Ma''ru-ro; null stays null and, once concatenated by the
        // callers, turns into the quoted text 'null'.
        return value == null ? null : value.replace("'", "''");
    }
}
