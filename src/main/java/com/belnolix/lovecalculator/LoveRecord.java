/*
 * Holds one saved result: the two names, a percent, a quote and a date string, which match the
 * columns of the LOVE table. The names are fixed at construction, while percent, quote and date
 * can change, as findRecord does when it fills in a stored row.
 */
package com.belnolix.lovecalculator;

public class LoveRecord {
    private String name;
    private String partnerName;
    private int percent;
    private String quote;
    private String date;

    LoveRecord(String name, String partnerName, int percent, String quote, String date) {
        this.name = name;
        this.partnerName = partnerName;
        this.percent = percent;
        this.quote = quote;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public int getPercent() {
        return percent;
    }

    public String getDate() {
        return date;
    }

    void setPercent(int percent) {
        this.percent = percent;
    }

    void setQuote(String quote) {
        this.quote = quote;
    }

    void setDate(String date) {
        this.date = date;
    }

    String getQuote() {
        return quote;
    }
}
