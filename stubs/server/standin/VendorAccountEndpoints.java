/*
 * Stand-in for the backend's vendor account endpoints (api/vendor/..., part of the stand-in server,
 * not the real one): the vendor's monthly attendance and route calendar, computed from the
 * dispatches of the vendor's taxis (dispatches.vendor_sap_code = the vendor's SAP code) and their
 * drop punches, with the regularisation requests of missed drops (vendor_misspunch_requests); the
 * vendor's contracts (vendor_contracts) and their monthly bills (vendor_bills), as JSON and as a PDF
 * made here; the KYC record, which is the vendor's row with the documents uploaded at registration.
 * Seed rows: seed/vendor-account.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.Store.row;
import static standin.Store.text;

final class VendorAccountEndpoints {

    private static final String V = "api/vendor/";

    /** The vendor row's document columns, each the name of a file uploaded at registration ("" when none). */
    private static final String[] DOCUMENTS = {"identity_proof", "upload_pan", "upload_photo", "gst_certificate",
            "passbook_cancel_cheque"};

    private VendorAccountEndpoints() {
    }

    static void register(StandInServer s) {
        Store db = s.store;

        // per route of the month: drop punches required (days x drops), made and missed, absences and
        // dispatches made afterwards for their date (status "3")
        s.on(V + "attendanceregularizaion", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            YearMonth month = month(r.field("year"), r.field("month"));
            if (vendor == null || month == null) {
                return fail("Please select month and year");
            }
            Map<String, List<JsonObject>> byRoute = new LinkedHashMap<>();
            for (JsonObject dispatch : dispatches(db, vendor, month, null)) {
                byRoute.computeIfAbsent(text(dispatch, "route_id"), k -> new ArrayList<>()).add(dispatch);
            }
            JsonArray rows = new JsonArray();
            byRoute.forEach((routeId, days) -> {
                JsonObject route = db.find("routes", "id", routeId);
                JsonObject plant = db.find("plants", "id", text(route, "plant_id"));
                JsonObject state = db.find("states", "state_id", text(route, "state_id"));
                List<JsonObject> drops = db.where("drop_points", "route_id", routeId);
                int punched = 0;
                int missed = 0;
                int absent = 0;
                int late = 0;
                for (JsonObject day : days) {
                    if ("4".equals(text(day, "status"))) {
                        absent++;
                        continue;
                    }
                    late += "3".equals(text(day, "status")) ? 1 : 0;
                    for (JsonObject drop : drops) {
                        if (punched(db, day, drop)) {
                            punched++;
                        } else {
                            missed++;
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("route_id", routeId);
                row.addProperty("Route_name", text(route, "route_desc"));
                row.addProperty("Route_code", text(route, "route_code"));
                row.addProperty("Month", month.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                row.addProperty("Year", String.valueOf(month.getYear()));
                row.addProperty("Drop_point", String.valueOf(drops.size()));
                row.addProperty("City_upc", text(route, "city_upc"));
                row.addProperty("Plant_name", plant == null ? "" : text(plant, "plant_full_name"));
                row.addProperty("State_name", state == null ? "" : text(state, "state_name"));
                row.addProperty("Route_type", text(route, "route_type"));
                row.addProperty("Total_punched_required", String.valueOf(days.size() * drops.size()));
                row.addProperty("Punched_till_date", String.valueOf(punched));
                row.addProperty("Missed_dispatch", String.valueOf(late));
                row.addProperty("Missed_drop_point", String.valueOf(missed));
                row.addProperty("Absent", String.valueOf(absent));
                rows.add(row);
            });
            JsonObject data = new JsonObject();
            data.add("data", rows);
            return ok(data);
        });

        // one route's month, day by day: present (drops punched of the route's), absent, each unpunched
        // drop as a missed punch ("dispatchId-dropId"), or as requested once a regularisation was asked for
        s.on(V + "calenderview", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            JsonObject route = db.find("routes", "id", r.field("route_id"));
            YearMonth month = month(r.field("year"), r.field("month"));
            List<JsonObject> days = vendor == null || route == null || month == null ? new ArrayList<>()
                    : dispatches(db, vendor, month, text(route, "id"));
            if (days.isEmpty()) {
                return fail("No attendance for this route and month");
            }
            List<JsonObject> drops = db.where("drop_points", "route_id", text(route, "id"));
            JsonArray present = new JsonArray();
            JsonArray absent = new JsonArray();
            JsonArray missed = new JsonArray();
            JsonArray requested = new JsonArray();
            for (JsonObject day : days) {
                String date = text(day, "publ_date");
                if ("4".equals(text(day, "status"))) {
                    absent.add(row("date", date));
                    continue;
                }
                int punched = 0;
                for (JsonObject drop : drops) {
                    String missedId = text(day, "id") + "-" + text(drop, "id");
                    JsonObject request = db.find("vendor_misspunch_requests", "missed_id", missedId);
                    if (punched(db, day, drop)) {
                        punched++;
                    } else if (request != null) {
                        requested.add(row("id", text(request, "id"), "publ_date", date));
                    } else {
                        missed.add(row("id", missedId, "publ_date", date, "dropping_to", text(drop, "dropping_name")));
                    }
                }
                present.add(row("publ_date", date, "dropping_point", punched + "/" + drops.size()));
            }
            JsonArray reasons = new JsonArray();
            db.table("regularization_reasons").forEach(reason -> reasons.add(row("id", text(reason, "id"),
                    "atten_reason", text(reason, "reason"))));
            JsonObject data = row("month_year", month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH)),
                    "route_name", text(route, "route_code") + " " + text(route, "route_desc"),
                    "month_day_count", String.valueOf(month.lengthOfMonth()));
            data.add("reasonmaster_data", reasons);
            data.add("present_data", present);
            data.add("absent_data", absent);
            data.add("misspunch_m_data", requested);
            data.add("misspunch_data", missed);
            return ok(data);
        });

        // a regularisation request for a missed drop of the vendor's, kept pending ("0")
        s.on(V + "updatemisspunch", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            if (vendor == null || !r.has("missed_id", "punch", "reason", "remark")) {
                return fail("Please select punch, reason and remark");
            }
            String[] ids = r.field("missed_id").split("-");
            JsonObject dispatch = db.find("dispatches", "id", ids[0]);
            JsonObject drop = ids.length == 2 ? db.find("drop_points", "id", ids[1]) : null;
            if (dispatch == null || drop == null || !text(vendor, "vendor_sap_code").equals(text(dispatch, "vendor_sap_code"))) {
                return fail("Missed punch not found");
            }
            if (punched(db, dispatch, drop)) {
                return fail("Drop point already punched");
            }
            if (db.find("vendor_misspunch_requests", "missed_id", r.field("missed_id")) != null) {
                return fail("Regularisation already requested");
            }
            JsonObject request = new JsonObject();
            r.fields.forEach(request::addProperty);
            request.addProperty("dispatch_id", text(dispatch, "id"));
            request.addProperty("drop_id", text(drop, "id"));
            request.addProperty("request_date", LocalDate.now().toString());
            request.addProperty("status", "0");
            db.insert("vendor_misspunch_requests", request);
            return ok("Regularisation request submitted", null);
        });

        // the vendor's contracts billed for the month
        s.on(V + "invoicelist", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            YearMonth month = month(r.field("year"), r.field("month"));
            if (vendor == null || month == null) {
                return fail("Please select month and year");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject contract : db.where("vendor_contracts", "vendor_id", text(vendor, "id"))) {
                if (bill(db, contract, month) != null) {
                    JsonObject route = db.find("routes", "id", text(contract, "route_id"));
                    JsonObject row = contract.deepCopy();
                    row.addProperty("contract_id", text(contract, "id"));
                    row.addProperty("basic_cost", text(contract, "contract_rate"));
                    row.addProperty("vendor_sap_code", text(vendor, "vendor_sap_code"));
                    for (String column : new String[]{"route_code", "route_desc", "city_upc", "route_type", "plant_id"}) {
                        row.addProperty(column, text(route, column));
                    }
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("BillingstartDate", month.atDay(1).toString());
            data.add("data", rows);
            return ok(data);
        });

        // one contract's bill for the month of contractdate; no BillingData while it is not billed
        s.on(V + "invoiceview", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            JsonObject contract = contract(db, vendor, r.field("contractid"));
            YearMonth month = month(r.field("contractdate"));
            if (contract == null || month == null) {
                return fail("Contract not found");
            }
            JsonObject bill = bill(db, contract, month);
            JsonObject data = new JsonObject();
            if (bill != null) {
                data.add("BillingData", billing(db, vendor, contract, bill, month));
            }
            data.addProperty("finencialbillYear", financialYear(month));
            data.addProperty("missPunchDays", bill == null ? "0" : text(bill, "miss_punch_days"));
            data.addProperty("missPunchDedAmt", bill == null ? "0" : text(bill, "miss_punch_ded_amt"));
            data.addProperty("casusalDedDasys", bill == null ? "0" : text(bill, "casual_ded_days"));
            data.addProperty("casusalDedAmt", bill == null ? "0" : text(bill, "casual_ded_amt"));
            return ok(data);
        });

        // the same bill as a PDF; a contract or bill that isn't there is a server error (no PDF)
        s.on(V + "invoicepdf", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            JsonObject contract = contract(db, vendor, r.field("contractid"));
            YearMonth month = month(r.field("contractdate"));
            JsonObject bill = contract == null || month == null ? null : bill(db, contract, month);
            if (bill == null) {
                throw new IllegalArgumentException("No bill for contract " + r.field("contractid") + " of " + r.field("contractdate"));
            }
            JsonObject b = billing(db, vendor, contract, bill, month);
            BigDecimal net = new BigDecimal(text(b, "gross_amount")).subtract(new BigDecimal(text(b, "total_deduction")));
            return pdf(Arrays.asList(
                    "BILL DB/FY" + financialYear(month) + "/" + text(b, "taxi_bill_month_year") + "/" + text(b, "id"),
                    "Date: " + text(b, "created_date"),
                    "Contractor: " + text(b, "taxi_contractor_name") + "  PAN: " + text(b, "pan_no") + "  SAP code: " + text(b, "sap_code"),
                    "Route: " + text(b, "route_code") + " " + text(b, "route_description"),
                    "Taxi: " + text(b, "taxi_number") + " (" + text(b, "taxi_type") + ", " + text(b, "taxi_hire_type") + ")",
                    "Contract: " + text(b, "contract_type") + " " + text(b, "contract_rate") + ", days: " + text(b, "no_of_days"),
                    "Gross amount: " + text(b, "gross_amount"),
                    "Miss punch deduction: " + text(bill, "miss_punch_days") + " days, " + text(bill, "miss_punch_ded_amt"),
                    "Casual taxi deduction: " + text(bill, "casual_ded_days") + " days, " + text(bill, "casual_ded_amt"),
                    "Total deduction: " + text(b, "total_deduction"),
                    "Net bill: " + net.setScale(0, RoundingMode.HALF_UP).toPlainString()));
        });

        // the vendor's record with links to the documents uploaded at registration ("" for none)
        s.on(V + "kyclist", r -> {
            JsonObject vendor = db.find("vendors", "id", r.field("vendorid"));
            if (vendor == null) {
                return fail("Vendor not found");
            }
            JsonObject kyc = vendor.deepCopy();
            for (String document : DOCUMENTS) {
                kyc.addProperty(document, s.fileUrl("vendors/" + text(vendor, "id"), text(vendor, document)));
            }
            JsonObject data = new JsonObject();
            data.add("kyc", kyc);
            return ok(data);
        });
    }

    /** The vendor's dispatches published in the month (of one route, unless null), by date. */
    private static List<JsonObject> dispatches(Store db, JsonObject vendor, YearMonth month, String routeId) {
        String prefix = month + "-";
        List<JsonObject> rows = db.select("dispatches", d -> text(d, "vendor_sap_code").equals(text(vendor, "vendor_sap_code"))
                && text(d, "publ_date").startsWith(prefix) && (routeId == null || routeId.equals(text(d, "route_id"))));
        rows.sort((a, b) -> text(a, "publ_date").compareTo(text(b, "publ_date")));
        return rows;
    }

    private static boolean punched(Store db, JsonObject dispatch, JsonObject drop) {
        return !db.select("drop_punches", p -> text(p, "dispatch_id").equals(text(dispatch, "id"))
                && text(p, "drop_id").equals(text(drop, "id"))).isEmpty();
    }

    private static JsonObject contract(Store db, JsonObject vendor, String contractId) {
        JsonObject contract = db.find("vendor_contracts", "id", contractId);
        return vendor == null || contract == null || !text(contract, "vendor_id").equals(text(vendor, "id")) ? null : contract;
    }

    private static JsonObject bill(Store db, JsonObject contract, YearMonth month) {
        return db.select("vendor_bills", b -> text(b, "contract_id").equals(text(contract, "id"))
                && text(b, "bill_month").equals(month.toString())).stream().findFirst().orElse(null);
    }

    /**
     * The bill's lines: the vendor's, the contract's and the route's data, the gross amount by the
     * contract type (Fixed Monthly: the rate; Per Km: rate x km a day x days; else rate x days) and the
     * total of the bill's deductions.
     */
    private static JsonObject billing(Store db, JsonObject vendor, JsonObject contract, JsonObject bill, YearMonth month) {
        JsonObject route = db.find("routes", "id", text(contract, "route_id"));
        JsonObject city = db.find("cities", "id", text(vendor, "vendor_city"));
        JsonObject state = db.find("states", "state_id", text(vendor, "vendor_state"));
        BigDecimal rate = new BigDecimal(text(contract, "contract_rate"));
        BigDecimal days = new BigDecimal(text(bill, "no_of_days"));
        BigDecimal gross = "Fixed Monthly".equals(text(contract, "contract_type")) ? rate
                : "Per Km".equals(text(contract, "contract_type")) ? rate.multiply(new BigDecimal(text(contract, "km_per_day"))).multiply(days)
                : rate.multiply(days);
        BigDecimal deduction = new BigDecimal(text(bill, "miss_punch_ded_amt")).add(new BigDecimal(text(bill, "casual_ded_amt")));
        JsonObject b = row("id", text(bill, "id"), "created_date", text(bill, "created_date"),
                "taxi_contractor_name", (text(vendor, "first_name") + " " + text(vendor, "last_name")).trim(),
                "pan_no", text(vendor, "pan_number"), "sap_code", text(vendor, "vendor_sap_code"),
                "gst_no", text(vendor, "gstn_number"), "contact_no", text(vendor, "contact_number"),
                "email", text(vendor, "email"), "address1", text(vendor, "address_line_1"),
                "address2", text(vendor, "address_line_2"), "city", city == null ? "" : text(city, "city_name"),
                "state", state == null ? "" : text(state, "state_name"));
        for (String column : new String[]{"taxi_number", "taxi_type", "taxi_hire_type", "contract_type", "contract_rate", "km_per_day"}) {
            b.addProperty(column, text(contract, column));
        }
        b.addProperty("route_code", text(route, "route_code"));
        b.addProperty("route_description", text(route, "route_desc"));
        b.addProperty("taxi_bill_month_year", month.format(DateTimeFormatter.ofPattern("MM-yyyy")));
        b.addProperty("no_of_days", text(bill, "no_of_days"));
        b.addProperty("gross_amount", gross.stripTrailingZeros().toPlainString());
        b.addProperty("total_deduction", deduction.toPlainString());
        return b;
    }

    /** The April-March financial year of the month, e.g. "2024-25" for March 2025. */
    private static String financialYear(YearMonth month) {
        int start = month.getMonthValue() >= 4 ? month.getYear() : month.getYear() - 1;
        return start + "-" + String.format("%02d", (start + 1) % 100);
    }

    /** The month of year "yyyy" and month "MM", or null when they aren't one. */
    private static YearMonth month(String year, String month) {
        return month(year + "-" + month + "-01");
    }

    /** The month of a "yyyy-MM-dd" date, or null. */
    private static YearMonth month(String date) {
        try {
            return YearMonth.from(LocalDate.parse(String.valueOf(date)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A one-page PDF 1.4 that shows the lines in Helvetica: five objects, their offsets, the trailer. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 16 TL 50 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(offset -> pdf.append(String.format("%010d 00000 n \n", offset)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
