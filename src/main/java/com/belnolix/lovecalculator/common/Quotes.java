/*
 * A fixed list of quote strings that QuotesFragment shows, one row per entry.
 */
package com.belnolix.lovecalculator.common;

/**
 * The quotes that QuotesFragment lists.
 */
public class Quotes {
    /**
     * Row i shows entry i; HistoryQuotesTest checks each visible row against its index and checks
     * the text shared from row 1.
     */
    public static final String[] quotes = {
            "Love is the smallest word with the biggest meaning.",
            "Every day with you is my favourite day.",
            "You are the reason I look forward to tomorrow.",
            "Two hearts, one rhythm.",
            "Home is wherever you are.",
            "A little love makes a long day short.",
            "I choose you, today and every day.",
            "Where there is love, there is laughter."
    };
}
