/*
 * Plain holder of four public string fields, with no behaviour.
 */
package valsazo.book.tool.model;

public class TiktokBean {
    public String smallUrl, title, authorName, statDataTypeKey;
}
